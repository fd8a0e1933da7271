package com.lanvilia.ibuhamil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Starts each test as a fresh install: the shipped database, and the host's part of starting the
 * library providers that Robolectric leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Context context;

    @Before
    public void freshInstall() throws Exception {
        // DatabaseAccess is a static singleton that would keep the previous test's context.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The app's own database gateway, opened. */
    protected DatabaseAccess db() {
        DatabaseAccess db = DatabaseAccess.getInstance(context);
        db.open();
        return db;
    }

    protected void sql(String statement) {
        db().updatedata(statement);
    }

    /** A stored user with the given language and first day of the last period. */
    protected void user(String bahasa, String hpht) {
        db().setAgreement("1", "Sari", hpht, bahasa);
    }

    /** How many databases are open now, whoever opened them. */
    protected static int openDatabases() {
        List<?> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return open.size();
    }

    /** Every view of the given type under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view of a list row as its screen lays it out, scrolled into view with the list's own scroll. */
    protected static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = list.findViewHolderForAdapterPosition(position);
        }
        if (row == null) throw new AssertionError("row " + position + " is not shown; the list is "
                + list.getWidth() + " x " + list.getHeight());
        return row.itemView;
    }

    /** The intent the main grid's tile sends when tapped, as a user of the given language opens it. */
    protected Intent tap(String bahasa, String namaMenu) {
        user(bahasa, hpht(-100));
        MenuUtamaActivity grid = Robolectric.buildActivity(MenuUtamaActivity.class).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.dataRV);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = item(tiles, i);
            if (text(tile, R.id.sr_nama_menu).equals(namaMenu)) {
                tile.findViewById(R.id.kotak_klik).performClick();
                return shadowOf(grid).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + namaMenu);
    }

    /** The first day of the last period, days from today, as the app stores it. */
    protected static String hpht(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date.getTime());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

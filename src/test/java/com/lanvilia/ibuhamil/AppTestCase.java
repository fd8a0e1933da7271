package com.lanvilia.ibuhamil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity settings;

    private void open() {
        user("en", "01-06-2026");
        MenuUtamaActivity grid = Robolectric.buildActivity(MenuUtamaActivity.class).setup().get();
        shadowOf(grid).clickMenuItem(R.id.pengaturan);
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
    }

    private EditText field(int id) {
        return settings.findViewById(id);
    }

    @Test
    public void saveStoresNameDateAndLanguageAndRestartsTheGridInIt() {
        open();
        assertEquals("Sari", field(R.id.sr_username).getText().toString());
        assertEquals("01-06-2026", field(R.id.sr_hpht).getText().toString());
        // The date takes no typing: a delete at its end leaves it whole for the picker.
        field(R.id.sr_hpht).setSelection(10);
        field(R.id.sr_hpht).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field(R.id.sr_hpht).performClick();
        assertEquals("01-06-2026", field(R.id.sr_hpht).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        settings.findViewById(R.id.rb_in).performClick();
        assertEquals("Bahasa", text(settings.getWindow().getDecorView(), R.id.sr_lang));
        assertEquals("Simpan", text(settings.getWindow().getDecorView(), R.id.btn_save));
        field(R.id.sr_username).setText("Dewi");
        field(R.id.sr_hpht).setText("15-07-2026");
        settings.findViewById(R.id.btn_save).performClick();

        DatabaseAccess db = db();
        assertEquals("Dewi", db.getUsername("1"));
        assertEquals("15-07-2026", db.getHpht("1"));
        assertEquals("in", db.getBahasa("1"));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        assertTrue(settings.isFinishing());
        MenuUtamaActivity grid = Robolectric.buildActivity(MenuUtamaActivity.class, restart).setup().get();
        assertEquals("Panduan Ibu Hamil", grid.getTitle().toString());
    }

    @Test
    public void saveRefusesAShortNameAndAnEmptyDate() {
        open();
        field(R.id.sr_username).setText("Sa");
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("3 Digit User Name", ShadowToast.getTextOfLatestToast());
        field(R.id.sr_username).setText("Sarah");
        field(R.id.sr_hpht).setText("");
        settings.findViewById(R.id.btn_save).performClick();
        assertEquals("First Day of Last Menstruation", ShadowToast.getTextOfLatestToast());
        assertEquals("Sari", db().getUsername("1"));
    }
}

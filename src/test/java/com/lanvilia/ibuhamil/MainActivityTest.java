/*
 * Covers the launch screen under Robolectric. This includes the first-run agreement dialog with
 * its language radios, name and last-period fields and date picker, and the splash shown on later
 * starts in the saved language. It also covers the online and offline continue paths, and the
 * database version check that deletes the database and restarts the process. start lets the main
 * looper run 100 ms of posted work. startFirstTime then finds the dialog's radios and fields by
 * position, so it relies on English coming before Indonesian and the name field before the date
 * field.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivityTest extends AppTestCase {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper 100 ms, so work the activity posts with a short delay at
        // startup has run before the test looks for dialogs or views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Filled by startFirstTime; tests that use start alone leave these null.
     */
    private AlertDialog agreement;
    private RadioButton english, indonesian;
    private EditText name, hpht;

    private MainActivity startFirstTime() {
        MainActivity activity = start();
        agreement = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Views are taken in layout order: the first radio is English and the second Indonesian,
        // as the tests that click them rely on.
        List<RadioButton> radios = views(agreement.getWindow().getDecorView(), RadioButton.class);
        english = radios.get(0);
        indonesian = radios.get(1);
        List<EditText> fields = views(agreement.getWindow().getDecorView(), EditText.class);
        name = fields.get(0);
        hpht = fields.get(1);
        return activity;
    }

    private String title() {
        // The title is the first non-empty TextView that is not a Button, because buttons are
        // TextViews too and would otherwise match.
        return views(agreement.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> !(v instanceof Button) && v.length() > 0).findFirst().get().getText().toString();
    }

    private void agree() {
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void firstStartSavesTheAgreementAndShowsNext() {
        MainActivity activity = startFirstTime();
        assertEquals("Term and Condition", title());
        assertEquals("Agree", agreement.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        EditorInfo keyboard = new EditorInfo();
        // Letting the field fill an EditorInfo reads back its input type, which must capitalise
        // each word of the name.
        name.onCreateInputConnection(keyboard);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, keyboard.inputType);

        name.setText("Sari");
        // The date is entered in dd-MM-yyyy, the same form the picker writes and the database
        // hands back.
        hpht.setText("01-06-2026");
        agree();

        DatabaseAccess db = db();
        assertEquals("1", db.getAgreement("1"));
        assertEquals("Sari", db.getUsername("1"));
        assertEquals("01-06-2026", db.getHpht("1"));
        // No radio was touched, so English is what gets saved.
        assertEquals("en", db.getBahasa("1"));
        assertFalse(agreement.isShowing());
        // The next button becomes visible once the agreement is saved; the refusing test shows
        // that it stays GONE otherwise.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void languageRadioRelabelsTheDialogAndIsSaved() {
        startFirstTime();
        indonesian.performClick();
        // The two radios act as one group, so checking one clears the other.
        assertFalse(english.isChecked());
        assertEquals("Syarat dan Ketentuan", title());
        assertEquals("Nama", name.getHint().toString());
        assertEquals("Hari Pertama Haid Terakhir", hpht.getHint().toString());
        assertEquals("Setuju", agreement.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Tidak Setuju", agreement.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        english.performClick();
        assertFalse(indonesian.isChecked());
        assertEquals("Term and Condition", title());
        indonesian.performClick();
        name.setText("Sari");
        hpht.setText("01-06-2026");
        agree();
        // The last radio clicked before Agree decides the stored language.
        assertEquals("in", db().getBahasa("1"));
    }

    @Test
    public void agreeRefusesAMissingOrShortNameAndAMissingDate() {
        MainActivity activity = startFirstTime();
        // The checks run in order, each with its own toast: an empty name, then a name under three
        // characters ("Sa" has two), then an empty date.
        agree();
        assertEquals("Name", ShadowToast.getTextOfLatestToast());
        name.setText("Sa");
        agree();
        assertEquals("3 Digit Name", ShadowToast.getTextOfLatestToast());
        name.setText("Sari");
        agree();
        assertEquals("First Day of Last Menstruation", ShadowToast.getTextOfLatestToast());

        // A refused agree keeps the dialog up, leaves the agreement flag at "0" and keeps next
        // hidden.
        assertTrue(agreement.isShowing());
        assertEquals("0", db().getAgreement("1"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void datePickerRunsFromNineMonthsTwentyDaysAgoToTodayAndWritesDayMonthYear() {
        startFirstTime();
        // The date is picked, not typed.
        hpht.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        hpht.performClick();
        assertEquals("", hpht.getText().toString());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are subtracted before days; swapping the order can move the bound by a day near
        // month ends, and the assertion is exact to the day.
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MONTH, -9);
        earliest.add(Calendar.DATE, -20);
        DatePicker datePicker = picker.getDatePicker();
        // Dates are compared as whole days since the epoch (86400000 ms per day), so the
        // milliseconds that pass between the two readings don't matter.
        assertEquals(earliest.getTimeInMillis() / 86400000L, datePicker.getMinDate() / 86400000L);
        assertEquals(System.currentTimeMillis() / 86400000L, datePicker.getMaxDate() / 86400000L);

        Calendar chosen = Calendar.getInstance();
        // Forty days back lies inside the allowed range.
        chosen.add(Calendar.DATE, -40);
        picker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the positive button posted has run before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Locale.US keeps the digits ASCII, so the expected text matches the field's dd-MM-yyyy
        // form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(chosen.getTime()), hpht.getText().toString());
    }

    @Test
    public void notAgreeClosesTheApp() {
        MainActivity activity = startFirstTime();
        agreement.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Not agreeing finishes the activity and leaves the agreement flag at "0".
        assertTrue(activity.isFinishing());
        assertEquals("0", db().getAgreement("1"));
    }

    @Test
    public void laterStartShowsTheSplashInTheSavedLanguageAndContinues() {
        user("in", "01-06-2026");
        MainActivity activity = start();
        assertEquals("Panduan Ibu Hamil", text(activity.getWindow().getDecorView(), R.id.tv_judul_splash));
        assertEquals("Keluar", text(activity.getWindow().getDecorView(), R.id.btn_close));
        Button next = activity.findViewById(R.id.btn_next);
        assertEquals("Selanjutnya", next.getText().toString());
        assertEquals(null, ShadowAlertDialog.getLatestDialog());

        next.performClick();
        // With the default network, next opens the grid and finishes the splash.
        assertEquals(MenuUtamaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueOfflineOpensTheGridButKeepsTheSplash() {
        user("en", "01-06-2026");
        MainActivity activity = start();
        assertEquals("Pregnancy Guide Apps", text(activity.getWindow().getDecorView(), R.id.tv_judul_splash));
        // Clearing the active network info makes the app see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(MenuUtamaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please Turn On Your Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the splash stays open behind the grid and asks for a connection; the close
        // button is what finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherDatabaseVersionDeletesTheDatabaseAndRelaunches() throws Exception {
        user("en", "01-06-2026");
        // Setting the stored version to 3, unlike the shipped 4, starts the reset path.
        sql("update settings set database_version='3'");
        SecurityManager before = System.getSecurityManager();
        // A security manager that allows everything but turns System.exit into a SecurityException
        // lets the test survive the app's exit call and read its status.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        Throwable ended = null;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } catch (RuntimeException e) {
            ended = e;
        } finally {
            // The previous manager is restored in finally, so the override never outlives this
            // test, even if setup throws something else.
            System.setSecurityManager(before);
        }
        while (ended != null && !(ended instanceof SecurityException)) ended = ended.getCause();
        // The app exits with status 0.
        assertEquals("exit 0", ended.getMessage());
        Intent relaunch = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch starts a new task, clearing the old one and anything above MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, relaunch.getFlags());
        // The app's database file is gone by the time it exits.
        assertFalse(context.getDatabasePath("cara_cepat_hamil_6.jpg").exists());

        // The relaunched process copies the shipped database again and asks for the agreement.
        freshInstall();
        startFirstTime();
        assertEquals("Term and Condition", title());
    }
}

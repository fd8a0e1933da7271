/*
 * Checks the pregnancy status screen and the single-week screen against last-period dates set
 * relative to today. It covers the week and age labels, due date, countdown, fetal weight and
 * length, the week card and its text-to-speech buttons, and the late and future-date rows. It also
 * checks that searching and destroying the screens release databases and the speech engine. status
 * saves the user and builds the status screen. show records the controller, the window's root view
 * and the first list card, which every text lookup then reads.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The pregnancy status screen and one week's information. */
public class PregnancyInformationTest extends AppTestCase {

    /**
     * Root view and first list card of the screen last passed to show.
     */
    private View screen, card;
    /**
     * Kept so a test can drive the lifecycle, such as destroy, after reading the screen.
     */
    private ActivityController<? extends AppCompatActivity> shown;

    private void status(String bahasa, int hphtDays) {
        // The menu name follows the language: English for "en", Indonesian for any other code.
        Intent opened = tap(bahasa, bahasa.equals("en") ? "Pregnancy Information" : "Informasi Kehamilan");
        // The user is saved before the activity is built, so the screen reads this date when it is
        // created.
        user(bahasa, hpht(hphtDays));
        show(Robolectric.buildActivity(InformasiKehamilanActivity.class, opened).setup());
    }

    private void show(ActivityController<? extends AppCompatActivity> controller) {
        shown = controller;
        screen = controller.get().getWindow().getDecorView();
        // Card 0 is the current week's row or the out-of-range message.
        card = item(controller.get().findViewById(R.id.dataRV), 0);
    }

    /** Searching the screen's list lets go of each database it reads. */
    private void searchKeepsNoDatabaseOpen() {
        int open = openDatabases();
        ((SearchView) shown.get().findViewById(R.id.searchView)).setQuery("a", false);
        ((SearchView) shown.get().findViewById(R.id.searchView)).setQuery("", false);
        assertEquals(open, openDatabases());
    }

    private static TextToSpeech speech() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    @Test
    public void statusShowsAgeDueDateCountdownWeightAndTheWeeksCard() {
        status("en", -100);
        assertEquals("Pregnancy Information (14 Weeks)", text(screen, R.id.sr_minggu_ke));
        // 100 days is 14 weeks and 2 days, since 14 × 7 = 98.
        assertEquals("14 Weeks 2 Days", text(screen, R.id.sr_umur_kehamilan));
        Calendar due = Calendar.getInstance();
        // The due date is 280 days after the last period: 280 − 100 leaves 180 days, which is also
        // the countdown.
        due.add(Calendar.DATE, 180);
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy").format(due.getTime()), text(screen, R.id.sr_hari_perkiraan_lahir));
        assertEquals("180 Days Left", text(screen, R.id.sr_hitung_mundur));
        // Weight and length come from the week-14 fetal size row.
        assertEquals("43 g, 8.7 cm", text(screen, R.id.sr_berat_bayi));
        assertEquals("Week 14 - Second trimester", text(card, R.id.sr_info));
        assertEquals("The baby can frown and squint.", text(card, R.id.sr_bayi));
        assertEquals("Fetal Condition", text(card, R.id.hr_bayi));

        card.findViewById(R.id.sr_sound_play_bayi).performClick();
        // Speech reads the section heading, a newline, then the text.
        assertEquals("Fetal Condition\nThe baby can frown and squint.", shadowOf(speech()).getLastSpokenText());
        card.findViewById(R.id.sr_sound_stop_bayi).performClick();
        assertTrue(shadowOf(speech()).isStopped());
        searchKeepsNoDatabaseOpen();
    }

    @Test
    public void indonesianStatusAndTheFirstWeek() {
        status("in", -23);
        // 23 days is 3 weeks and 2 days, and 280 − 23 = 257 days remain.
        assertEquals("Informasi Kehamilan Minggu Ke-3", text(screen, R.id.sr_minggu_ke));
        assertEquals("3 Minggu 2 Hari", text(screen, R.id.sr_umur_kehamilan));
        assertEquals("257 Hari Lagi", text(screen, R.id.sr_hitung_mundur));
        assertEquals("Kondisi Ibu", text(card, R.id.hr_ibu));

        status("en", -3);
        // With fewer than seven days, the age shows days alone, while the heading and card still
        // use week 1.
        assertEquals("Pregnancy Information (1 Week)", text(screen, R.id.sr_minggu_ke));
        assertEquals("3 Days", text(screen, R.id.sr_umur_kehamilan));
        assertEquals("Week 1 - First trimester", text(card, R.id.sr_info));
    }

    @Test
    public void lateAndFutureDatesPickTheirOwnRows() {
        // 290 days is 41 weeks and 3 days, past the 280-day due date, so the countdown gives way
        // to a waiting text while the card and size stay at week 40.
        status("en", -290);
        assertEquals("Week 40 - Third trimester", text(card, R.id.sr_info));
        assertEquals("3462 g, 51.2 cm", text(screen, R.id.sr_berat_bayi));
        assertEquals("Waiting for Birth", text(screen, R.id.sr_hitung_mundur));

        // 301 days is exactly 43 weeks, beyond 42, so the card shows the passed message while the
        // size keeps the week-40 figures.
        status("en", -301);
        assertEquals("The pregnancy has passed 42 weeks.", text(card, R.id.sr_info));
        assertEquals("3462 g, 51.2 cm", text(screen, R.id.sr_berat_bayi));

        // A positive offset puts the last period 5 days after today, which gets its own message
        // row.
        status("in", 5);
        assertEquals("Hari pertama haid terakhir berada di masa depan.", text(card, R.id.sr_info));
    }

    @Test
    public void oneWeeksInformationStartedWithItsWeek() {
        user("en", hpht(-100));
        // Rewrites the week-20 English row with HTML tags and an &amp; entity, so the card and
        // speech can be checked against markup.
        sql("update mingguan set info='<b>Week 20</b> - Second trimester', ibu='<b>Backache</b> &amp; heartburn',"
                + " bayi='Halfway: the baby swallows and makes <i>meconium</i>.' where id=20 and language='en'");
        // minggu_pilih carries the week number as a string.
        Intent week = new Intent(context, MingguanActivity.class).putExtra("minggu_pilih", "20");
        show(Robolectric.buildActivity(MingguanActivity.class, week).setup());
        Activity activity = shown.get();
        // The week screen takes the app name as its title, not a menu name.
        assertEquals("Pregnancy Guide Apps", activity.getTitle().toString());
        assertEquals("Pregnancy Information (20)", text(screen, R.id.sr_minggu_ke));
        assertEquals("300 g, 25.6 cm", text(screen, R.id.sr_berat_janin));
        // The card renders the markup, so the tags are absent from the visible text.
        assertEquals("Halfway: the baby swallows and makes meconium.", text(card, R.id.sr_bayi));

        // Stored markup is read as the card shows it.
        card.findViewById(R.id.sr_sound_play_info).performClick();
        assertEquals("Week 20 - Second trimester", shadowOf(speech()).getLastSpokenText());
        card.findViewById(R.id.sr_sound_play_mom).performClick();
        // The &amp; entity comes out as &, which shows speech uses the rendered text, not the raw
        // column.
        assertEquals("Mom's Condition\nBackache & heartburn", shadowOf(speech()).getLastSpokenText());
        card.findViewById(R.id.sr_sound_play_bayi).performClick();
        assertEquals("Fetal Condition\nHalfway: the baby swallows and makes meconium.", shadowOf(speech()).getLastSpokenText());
        card.findViewById(R.id.sr_sound_play_tips).performClick();
        // The tips text was not written by this test, so it comes from the shipped week-20 row.
        assertEquals("Do You Know ?\nAsk about the mid-pregnancy ultrasound scan.", shadowOf(speech()).getLastSpokenText());
        card.findViewById(R.id.sr_sound_stop_tips).performClick();
        assertTrue(shadowOf(speech()).isStopped());
        searchKeepsNoDatabaseOpen();

        // Closed other than by back, as on rotation, the screen still lets the speech engine go.
        shown.destroy();
        assertTrue(shadowOf(speech()).isShutdown());
    }
}

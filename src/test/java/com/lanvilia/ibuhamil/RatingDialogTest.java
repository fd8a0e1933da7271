/*
 * Opens each listed screen with a saved user and weight and drives its rating dialog once per
 * star. One to three stars close the dialog with a thank-you toast. Four and five close it and
 * start the app's store page, pinned to the Play Store package.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The rating dialog that every screen with a rating item opens. */
public class RatingDialogTest extends AppTestCase {

    /**
     * Each screen is built with a bare intent, so it has to start without the extras a tile would
     * pass.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(MenuUtamaActivity.class,
            InformasiKehamilanActivity.class, MingguanActivity.class, BeratBadanActivity.class, ContentActivity.class,
            MenuNamaBayiActivity.class, NamaBayiActivity.class, NamaFavoritActivity.class, SettingActivity.class,
            TentangActivity.class);

    private AlertDialog rate(Activity screen) {
        // Each click on the rating item is expected to show a fresh dialog, which the
        // latest-dialog lookup returns.
        shadowOf(screen).clickMenuItem(R.id.rating);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void oneToThreeStarsThankAndFourOrFiveOpenTheStorePage() {
        user("en", hpht(-100));
        // A stored weight lets the weight screen open without its picker dialog.
        sql("update settings set beratbadan='60'");
        for (Class<? extends Activity> type : SCREENS) {
            // Each screen is built once and reused for all five stars, so its rating dialog has to
            // reopen after every close.
            Activity screen = Robolectric.buildActivity(type).setup().get();
            for (int star : new int[] {R.id.ic_star_1, R.id.ic_star_2, R.id.ic_star_3}) {
                AlertDialog dialog = rate(screen);
                dialog.findViewById(star).performClick();
                // The screen's class name is the assertion message, so a failure names the screen.
                assertEquals(type.getSimpleName(), "Thank You..", ShadowToast.getTextOfLatestToast());
                assertFalse(dialog.isShowing());
            }
            for (int star : new int[] {R.id.ic_star_4, R.id.ic_star_5}) {
                AlertDialog dialog = rate(screen);
                dialog.findViewById(star).performClick();
                Intent store = shadowOf(screen).getNextStartedActivity();
                assertEquals(type.getSimpleName(), "https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil", store.getDataString());
                assertEquals("com.android.vending", store.getPackage());
                assertFalse(dialog.isShowing());
            }
        }
    }
}

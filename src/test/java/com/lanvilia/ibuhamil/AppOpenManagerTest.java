/*
 * Checks the app-open ad flow end to end. The first start only loads an ad. Moving the main grid
 * to the background and back then shows it, and dismissing it loads a different ad for the next
 * return.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class AppOpenManagerTest extends AppTestCase {

    private void toBackgroundAndBack(ActivityController<MenuUtamaActivity> screen) {
        // Pausing and stopping the only activity sends the app to the background, just as pressing
        // home would.
        screen.pause().stop();
        // ProcessLifecycleOwner reports the app stopped 700 ms after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comingToTheForegroundShowsTheAdLoadedAtTheStart() {
        // Robolectric does not start this provider, and without it ProcessLifecycleOwner would
        // send no foreground events to AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        user("en", hpht(-100));
        ActivityController<MenuUtamaActivity> screen = Robolectric.buildActivity(MenuUtamaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start only begins a load, so no ad is shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        toBackgroundAndBack(screen);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // In this environment the shown ad appears as an alert dialog whose message is "Test Ad".
        assertEquals("Test Ad", shadowOf(ad).getMessage().toString());

        // Closing the ad loads the next one, shown at the next return.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        toBackgroundAndBack(screen);
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object shows that a second ad was loaded after dismissal, not the
        // first one shown again.
        assertFalse(next == ad);
        assertEquals("Test Ad", shadowOf(next).getMessage().toString());
    }
}

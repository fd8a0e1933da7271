/*
 * Opens the rotating pregnancy calendar in Indonesian and then in English. It checks that the
 * usage text follows the language, that the WebView has JavaScript on and loads the wheel page
 * bundled in the app's assets, and that the rating menu item sends the user to the app's store
 * page.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

public class KalenderPutarActivityTest extends AppTestCase {

    @Test
    public void calendarShowsTheUsageTextAndLoadsTheBundledWheel() throws Exception {
        KalenderPutarActivity calendar = Robolectric.buildActivity(KalenderPutarActivity.class, tap("in", "Kalender Kehamilan")).setup().get();
        assertTrue(text(calendar.getWindow().getDecorView(), R.id.sr_keterangan).startsWith("Cara menggunakan kalender"));
        WebView page = calendar.findViewById(R.id.webview);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is a file URL inside android_asset, not a network address.
        assertEquals("file:///android_asset/databases/kalenderputer/kalender_kehamilan", url);
        try (InputStream wheel = context.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            String html = new Scanner(wheel, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("menstruasi terakhir") && html.contains("cukup bulan"));
        }

        calendar = Robolectric.buildActivity(KalenderPutarActivity.class, tap("en", "Pregnancy Calendar")).setup().get();
        assertTrue(text(calendar.getWindow().getDecorView(), R.id.sr_keterangan).startsWith("How to use calendar"));
        // On this screen the rating item starts the store intent at once, with no star dialog in
        // between.
        shadowOf(calendar).clickMenuItem(R.id.rating);
        Intent store = shadowOf(calendar).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil", store.getDataString());
    }
}

/*
 * Drives the main grid of tiles. It checks that the title and tile texts follow the saved language
 * and that each tile starts its own screen with its menu name. Online, taps count toward an
 * interstitial ad shown on the third tap. It also covers the back, exit, share and store menu
 * paths. start stores a user before building the grid. tap idles the main looper after each click
 * so that started intents and dialogs are in place before they are read.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuUtamaActivityTest extends AppTestCase {

    /**
     * Expected target for each tile in grid order, relative to the app package; its length is also
     * the expected tile count. Four tiles share ContentActivity, and null marks the tile that
     * opens a store search instead of a screen.
     */
    private static final String[] SCREENS = {"InformasiKehamilanActivity", "KalenderPutarActivity", "BeratBadanActivity",
            "ContentActivity", "ContentActivity", "ContentActivity", "ContentActivity", "MenuNamaBayiActivity",
            "AplikasiLainnya.AplikasiLainnyaActivity", null, "TentangActivity"};

    private MenuUtamaActivity grid;

    private MenuUtamaActivity start(String bahasa) {
        user(bahasa, hpht(-100));
        grid = Robolectric.buildActivity(MenuUtamaActivity.class).setup().get();
        return grid;
    }

    private View tile(int position) {
        return item(grid.findViewById(R.id.dataRV), position);
    }

    private void tap(int position) {
        tile(position).findViewById(R.id.kotak_klik).performClick();
        // Idles the main looper so work posted by the click has run before the test reads intents
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsTheTilesAndTitleOfTheSavedLanguage() {
        start("en");
        assertEquals("Pregnancy Guide Apps", grid.getTitle().toString());
        assertEquals(SCREENS.length, ((RecyclerView) grid.findViewById(R.id.dataRV)).getAdapter().getItemCount());
        assertEquals("Pregnancy Information", text(tile(0), R.id.sr_nama_menu));
        assertEquals("Your pregnancy this week", text(tile(0), R.id.sr_deskripsi_menu));

        // Calling start again saves the user in Indonesian and builds a fresh grid.
        start("in");
        assertEquals("Panduan Ibu Hamil", grid.getTitle().toString());
        assertEquals("Informasi Kehamilan", text(tile(0), R.id.sr_nama_menu));
    }

    @Test
    public void everyTileOpensItsScreenWithItsMenu() {
        start("en");
        for (int i = 0; i < SCREENS.length; i++) {
            String nama = text(tile(i), R.id.sr_nama_menu);
            tap(i);
            Intent opened = shadowOf(grid).getNextStartedActivity();
            // The null entry expects an ACTION_VIEW market search instead of a component, and
            // skips the menu-name check.
            if (SCREENS[i] == null) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("market://search?q=pub:SampleStudio", opened.getDataString());
                continue;
            }
            assertEquals("com.lanvilia.ibuhamil." + SCREENS[i], opened.getComponent().getClassName());
            // Each screen receives the tile's visible title as nama_menu.
            assertEquals(nama, opened.getStringExtra("nama_menu"));
        }
        tap(3);
        // Tile 3 is the first ContentActivity tile, and its menu_content extra names its article
        // group.
        assertEquals("nutrisi", shadowOf(grid).getNextStartedActivity().getStringExtra("menu_content"));
    }

    @Test
    public void onlineTheThirdTapResetsTheCountAndShowsTheAdLoadedOnTheFirst() {
        start("en");
        tap(0);
        // The stored count goes 1, then 2, then back to 0 on the third tap instead of reaching 3.
        assertEquals("1", db().get_interstitialCount());
        tap(0);
        assertEquals("2", db().get_interstitialCount());
        // No ad is shown while the count is below the reset point.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(0);
        assertEquals("0", db().get_interstitialCount());
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Test Ad", shadowOf(ad).getMessage().toString());
    }

    @Test
    public void offlineTapsOpenScreensWithoutAds() {
        start("en");
        // With no active network, the count stays at 0 and no ad dialog appears, though each tap
        // still opens the calendar screen.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int i = 0; i < 3; i++) {
            tap(1);
            assertEquals("com.lanvilia.ibuhamil.KalenderPutarActivity", shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("0", db().get_interstitialCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksBeforeExitAndShareSendsTheLanguagesText() {
        start("in");
        // Back shows a confirm dialog rather than finishing.
        grid.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keluar dari Aplikasi ?", shadowOf(exit).getTitle().toString());
        assertEquals("Tidak", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The exit dialog's neutral button shares the app; the chooser title and the shared text
        // both come from the Indonesian AdsServe constants.
        exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(AdsServe.direct_share_in, chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(AdsServe.text_share_app_in, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Neither sharing nor the negative button closes the grid.
        assertFalse(grid.isFinishing());

        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grid.isFinishing());
    }

    @Test
    public void exitItemClosesTheGrid() {
        start("en");
        shadowOf(grid).clickMenuItem(R.id.exit);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit ?", shadowOf(exit).getTitle().toString());
        // The positive button of the exit dialog is what finishes the grid.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void otherAppsItemOpensTheStore() {
        start("en");
        shadowOf(grid).clickMenuItem(R.id.aplikasi_lainnya2);
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is pinned to the Play Store package rather than left to any handler of
        // the URL.
        assertEquals("com.android.vending", store.getPackage());
    }
}

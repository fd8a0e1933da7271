/*
 * Tests the other-applications screen against a local HTTP server. The test launches
 * stubs/server/AplikasiLainnyaServer.java as a separate Java process on a free port, feeding it a
 * tab-separated data file. The screen's address is set through a system property, and the screen
 * is opened from the main grid. Each test waits for the loading dialog to close before checking
 * the grid, the store intent and sharing. A second test leaves the port unserved, so the screen
 * must still close its dialog and show nothing.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.AplikasiLainnya.AplikasiLainnyaActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The other applications, read from the server stand-in in stubs/server. */
public class AplikasiLainnyaActivityTest extends AppTestCase {

    /**
     * Only the first test starts a server; stopServer destroys it after each test.
     */
    private Process server;

    /**
     * Binding port 0 makes the OS pick a free port. The socket closes before returning, so the
     * port is free again for whoever binds it next.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void pointAt(int port) {
        // stopServer clears this property so no later test inherits the address.
        System.setProperty("aplikasi_lainnya.url", "http://127.0.0.1:" + port + "/exec?action=read");
    }

    /** Opens the screen from the main grid and waits until its loading dialog closes. */
    private AplikasiLainnyaActivity openAndLoad() throws Exception {
        // tap stores an English user, opens the main grid and returns the intent its "Other
        // Applications" tile sends.
        AplikasiLainnyaActivity apps = Robolectric.buildActivity(AplikasiLainnyaActivity.class, tap("en", "Other Applications")).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 200 times, 50 ms apart, about 10 seconds in all. The main looper is idled
        // each time so that results posted back to the main thread are delivered.
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if loading never finished within the limit.
        assertFalse(loading.isShowing());
        return apps;
    }

    @After
    public void stopServer() {
        if (server != null) server.destroy();
        System.clearProperty("aplikasi_lainnya.url");
    }

    @Test
    public void theGridShowsTheServersRecordsAndOpensTheirStorePages() throws Exception {
        File data = File.createTempFile("records", ".tsv");
        data.deleteOnExit();
        // A header and three records. The second record has no package_name column, and only the
        // two records that have one reach the grid.
        Files.write(data.toPath(), ("no\tjudul\turl_gambar\turl_play\tpackage_name\n"
                + "1\tNama Bayi\tfile:///android_asset/databases/nama_bayi.png\thttps://play.google.com/store/apps/details?id=com.example.namabayi\tcom.example.namabayi\n"
                + "2\tTanpa Paket\tfile:///android_asset/databases/toko.png\thttps://play.google.com/store\n"
                + "3\tResep Sehat\tfile:///android_asset/databases/makanan.png\thttps://play.google.com/store/apps/details?id=com.example.resep\tcom.example.resep\n")
                .getBytes(StandardCharsets.UTF_8));
        int port = freePort();
        // Runs the server with the same Java the tests use, as a single-file source program, with
        // stderr merged into stdout.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/AplikasiLainnyaServer.java", String.valueOf(port), data.getPath()).redirectErrorStream(true).start();
        // Blocks until the server prints its first line, so the screen is not pointed at the port
        // before the server is ready.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        pointAt(port);

        AplikasiLainnyaActivity apps = openAndLoad();
        RecyclerView grid = apps.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Nama Bayi", text(item(grid, 0), R.id.judul_aplikasi_lainnya));
        assertEquals("Resep Sehat", text(item(grid, 1), R.id.judul_aplikasi_lainnya));

        // Tapping the second card must open its play URL, addressed to the store package.
        item(grid, 1).findViewById(R.id.kotak_klik).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.resep", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // Sharing wraps its intent in a chooser, so the text is read from the wrapped intent.
        shadowOf(apps).clickMenuItem(R.id.bagikan);
        Intent chooser = shadowOf(apps).getNextStartedActivity();
        assertEquals(ATitleActivity.share_en, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withTheServerDownTheLoadingClosesAndTheGridStaysEmpty() throws Exception {
        // A port that was just freed has no listener, so the request fails. The screen must still
        // close its dialog and leave the grid empty.
        pointAt(freePort());
        AplikasiLainnyaActivity apps = openAndLoad();
        assertEquals(0, ((RecyclerView) apps.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}

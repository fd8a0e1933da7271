package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ContentActivityTest extends AppTestCase {

    private ContentActivity content;

    private RecyclerView list() {
        return content.findViewById(R.id.dataRV);
    }

    private String title(int row) {
        return text(item(list(), row), R.id.sr_judul);
    }

    private void search(String query) {
        ((SearchView) content.findViewById(R.id.searchView)).setQuery(query, false);
    }

    @Test
    public void aContentTileListsItsArticlesAndReadsThemAloud() {
        ActivityController<ContentActivity> screen = Robolectric.buildActivity(ContentActivity.class, tap("en", "Pregnancy Nutrition")).setup();
        content = screen.get();
        assertEquals("Pregnancy Nutrition", text(content.getWindow().getDecorView(), R.id.sr_nama_menu));
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Folic Acid", title(0));

        View row = item(list(), 1);
        row.findViewById(R.id.sr_sound_play).performClick();
        assertEquals("Iron\nIron helps make the extra blood that mother and baby need, and prevents anaemia.",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        Fragment observer = observer(content);
        row.findViewById(R.id.sr_sound_stop).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        // Stopping the speech pauses nothing else on the screen.
        assertTrue(observer.isResumed());

        // Closed other than by back, as on rotation, the screen still lets the speech engine go.
        screen.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void searchMatchesTitlesThenBodiesElseShowsNotFound() {
        content = Robolectric.buildActivity(ContentActivity.class, tap("in", "Yoga Ibu Hamil")).setup().get();
        int open = openDatabases();
        search("pose k");
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Pose Kucing-Sapi", title(0));
        search("duduk");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Pose Kupu-kupu", title(0));
        search("zzz");
        assertEquals("Data Tidak Ditemukan", title(0));
        assertEquals(View.GONE, item(list(), 0).findViewById(R.id.sr_sound_play).getVisibility());
        // Each search lets go of the database it read.
        assertEquals(open, openDatabases());
    }
}

/*
 * Checks the article list screen. Opening it from a content tile lists that tile's articles, and
 * the play and stop buttons drive text-to-speech. The search box narrows the list by title before
 * body text and falls back to a not-found row. Results are read from the RecyclerView through list
 * and title, which need content to have been set by the test first.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ContentActivityTest extends AppTestCase {

    private ContentActivity content;

    private RecyclerView list() {
        return content.findViewById(R.id.dataRV);
    }

    private String title(int row) {
        // Reads the title of the row at the given adapter position.
        return text(item(list(), row), R.id.sr_judul);
    }

    private void search(String query) {
        ((SearchView) content.findViewById(R.id.searchView)).setQuery(query, false);
    }

    @Test
    public void aContentTileListsItsArticlesAndReadsThemAloud() {
        content = Robolectric.buildActivity(ContentActivity.class, tap("en", "Pregnancy Nutrition")).setup().get();
        assertEquals("Pregnancy Nutrition", text(content.getWindow().getDecorView(), R.id.sr_nama_menu));
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Folic Acid", title(0));

        View row = item(list(), 1);
        row.findViewById(R.id.sr_sound_play).performClick();
        // Speech reads the title, a newline, then the body, as one utterance.
        assertEquals("Iron\nIron helps make the extra blood that mother and baby need, and prevents anaemia.",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        row.findViewById(R.id.sr_sound_stop).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
    }

    @Test
    public void searchMatchesTitlesThenBodiesElseShowsNotFound() {
        content = Robolectric.buildActivity(ContentActivity.class, tap("in", "Yoga Ibu Hamil")).setup().get();
        // Records the open-database count before any search; the last assertion compares against
        // this baseline.
        int open = openDatabases();
        search("pose k");
        // "pose k" matches two titles, and the cat-cow pose comes first.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Pose Kucing-Sapi", title(0));
        // The matched title does not contain "duduk", so this match comes from the body text.
        search("duduk");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Pose Kupu-kupu", title(0));
        search("zzz");
        assertEquals("Data Tidak Ditemukan", title(0));
        // The not-found row hides its play button, so there is nothing to read aloud.
        assertEquals(View.GONE, item(list(), 0).findViewById(R.id.sr_sound_play).getVisibility());
        // Each search lets go of the database it read.
        assertEquals(open, openDatabases());
    }
}

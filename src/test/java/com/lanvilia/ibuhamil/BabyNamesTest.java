/*
 * Drives the baby-name screens through their user interface against the shipped database. The
 * tests cover the gender-labelled category list, one category's names with their star toggle, and
 * the favourites list. Each is checked through row text, toasts, the stored favourite flag and
 * whether the favourites button shows. The searches also check that typing narrows the lists, that
 * no match yields a single not-found row, and that searching leaves no database open.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Baby-name categories, the names of one category, and the favourites. */
public class BabyNamesTest extends AppTestCase {

    /**
     * All three screens use the same list id.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.dataRV);
    }

    private static String row(Activity screen, int position, int id) {
        return text(item(list(screen), position), id);
    }

    /**
     * submit is false, so filtering has to happen as the text changes, not on submit.
     */
    private static void search(Activity screen, String query) {
        ((SearchView) screen.findViewById(R.id.searchView)).setQuery(query, false);
    }

    /**
     * The favourites button shows only while at least one favourite exists.
     */
    private static int favouritesButton(Activity screen) {
        return screen.findViewById(R.id.btn_namafav).getVisibility();
    }

    /**
     * The star's state is read from the drawable resource its background was made from.
     */
    private static boolean bright(View star) {
        return shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.star_bright;
    }

    /** The names of the n-th category, opened by tapping it. */
    private NamaBayiActivity open(Activity categories, int n) {
        // Taps the n-th category and builds the names screen from the intent that tap started.
        item(list(categories), n).findViewById(R.id.kotak_klik).performClick();
        Intent names = shadowOf(categories).getNextStartedActivity();
        return Robolectric.buildActivity(NamaBayiActivity.class, names).setup().get();
    }

    @Test
    public void categoriesByGenderOpenTheirNamesWhoseStarMakesAFavourite() {
        // The category screen is opened with the intent sent by the English "Baby Names" tile.
        ActivityController<MenuNamaBayiActivity> menu = Robolectric.buildActivity(MenuNamaBayiActivity.class, tap("en", "Baby Names")).setup();
        MenuNamaBayiActivity categories = menu.get();
        assertEquals(4, list(categories).getAdapter().getItemCount());
        assertEquals("Arabic Childern's Name", row(categories, 0, R.id.sr_kategori));
        assertEquals("Baby Boy", row(categories, 0, R.id.sr_jenis_kelamin));
        assertEquals("Baby Girl", row(categories, 2, R.id.sr_jenis_kelamin));
        // A fresh install has no favourites, so the button is hidden.
        assertEquals(View.GONE, favouritesButton(categories));

        // Category 2 is the girls' Arabic category: 3 names, with Zahra third.
        NamaBayiActivity names = open(categories, 2);
        assertEquals("Arabic Childern's Name", text(names.getWindow().getDecorView(), R.id.sr_judul_nama_bayi));
        assertEquals(3, list(names).getAdapter().getItemCount());
        assertEquals("Zahra", row(names, 2, R.id.sr_nama_bayi));
        assertEquals("Flower, radiant", row(names, 2, R.id.sr_arti_nama));
        assertEquals(View.GONE, favouritesButton(names));

        // The first tap marks Zahra as a favourite. It shows a toast, stores "1", brightens the
        // star and reveals the button on the same screen.
        item(list(names), 2).findViewById(R.id.sr_favorite).performClick();
        assertEquals("Add Zahra to favorite list", ShadowToast.getTextOfLatestToast());
        assertEquals("1", db().cek_fav("6"));
        assertEquals(true, bright(item(list(names), 2).findViewById(R.id.sr_favorite)));
        assertEquals(View.VISIBLE, favouritesButton(names));
        names.findViewById(R.id.btn_namafav).performClick();
        assertEquals(NamaFavoritActivity.class.getName(), shadowOf(names).getNextStartedActivity().getComponent().getClassName());

        // A second tap reverses every effect of the first.
        item(list(names), 2).findViewById(R.id.sr_favorite).performClick();
        assertEquals("Delete Zahra from favorite list", ShadowToast.getTextOfLatestToast());
        assertEquals("0", db().cek_fav("6"));
        assertEquals(false, bright(item(list(names), 2).findViewById(R.id.sr_favorite)));

        // Back on the categories, the button follows the favourites made elsewhere.
        sql("update nama_bayi set favorit='1' where id=1");
        // Pausing and resuming is what makes the category screen check the favourites again.
        menu.pause().resume();
        assertEquals(View.VISIBLE, favouritesButton(categories));
        categories.findViewById(R.id.btn_namafav).performClick();
        assertEquals(NamaFavoritActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchesNarrowCategoriesAndNamesByWhatIsTyped() {
        // A user with language "in" gets the Indonesian tiles and labels.
        MenuNamaBayiActivity categories = Robolectric.buildActivity(MenuNamaBayiActivity.class, tap("in", "Nama Bayi")).setup().get();
        // Baseline for open databases, counted after the screen has loaded.
        int open = openDatabases();
        // "sanse" matches "Nama Anak Sansekerta" despite the capital S, so the search ignores
        // case. It finds two rows, one category for each gender.
        search(categories, "sanse");
        assertEquals(2, list(categories).getAdapter().getItemCount());
        assertEquals("Nama Anak Sansekerta", row(categories, 0, R.id.sr_kategori));
        assertEquals("Laki-laki", row(categories, 0, R.id.sr_jenis_kelamin));
        search(categories, "Jawa");
        assertEquals(1, list(categories).getAdapter().getItemCount());

        // Clearing the query restores the full list, so category 0 is again the Arabic one.
        search(categories, "");
        NamaBayiActivity names = open(categories, 0);
        assertEquals("Nama Bayi Arab", text(names.getWindow().getDecorView(), R.id.sr_judul_nama_bayi));
        search(names, "Ha");
        assertEquals(1, list(names).getAdapter().getItemCount());
        assertEquals("Hakim", row(names, 0, R.id.sr_nama_bayi));
        // With no match, the list holds one row whose name field carries the not-found text.
        search(names, "Bijak");
        assertEquals("Pencarian Tidak Ditemukan", row(names, 0, R.id.sr_nama_bayi));
        // Each search lets go of the database it read.
        assertEquals(open, openDatabases());
    }

    @Test
    public void favouritesOfTheLanguageSearchByNameThenMeaningAndTheStarRemoves() {
        // The favourites screen shows only favourites in the stored user's language, here English.
        user("en", hpht(-100));
        sql("update nama_bayi set favorit='1' where nama_bayi in ('Zahra', 'Puspa', 'Bayu')");
        NamaFavoritActivity favourites = Robolectric.buildActivity(NamaFavoritActivity.class).setup().get();
        int open = openDatabases();
        // Three favourites from different categories, with Bayu first.
        assertEquals(3, list(favourites).getAdapter().getItemCount());
        assertEquals("Bayu", row(favourites, 0, R.id.sr_nama_bayi));
        assertEquals("Baby boy name", row(favourites, 0, R.id.sr_jk));
        assertEquals("Sanskrit", row(favourites, 0, R.id.sr_kategori));

        search(favourites, "Pu");
        assertEquals(1, list(favourites).getAdapter().getItemCount());
        assertEquals("Puspa", row(favourites, 0, R.id.sr_nama_bayi));
        // No name contains "flower", so the two hits come from the meaning, matched without regard
        // to case.
        search(favourites, "flower");
        assertEquals(2, list(favourites).getAdapter().getItemCount());
        assertEquals("Zahra", row(favourites, 1, R.id.sr_nama_bayi));
        assertEquals(open, openDatabases());

        search(favourites, "");
        // Unstarring on the favourites screen removes the row at once and lowers the language's
        // stored count from 3 to 2.
        item(list(favourites), 0).findViewById(R.id.sr_favorite).performClick();
        assertEquals("Delete Bayu from favorite list", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(favourites).getAdapter().getItemCount());
        assertEquals("2", db().get_jml_fav("en"));

        // With every flag cleared, the next search re-reads the table and finds nothing. The
        // not-found row then appears with its star hidden.
        sql("update nama_bayi set favorit='0'");
        search(favourites, "x");
        assertEquals("Favorite Name Not Found", row(favourites, 0, R.id.sr_nama_bayi));
        assertEquals(View.GONE, item(list(favourites), 0).findViewById(R.id.sr_favorite).getVisibility());
    }
}

/*
 * Shows a searchable list of baby names for one category and gender, in the language saved for
 * user "1", with an adaptive banner ad at the bottom. onCreate reads the category and gender from
 * the Intent extras and the language, app titles and favorite count through DatabaseAccess, then
 * fills the list. showValuesFromDatabases is the single path that rebuilds the list; search
 * typing, onResume and refresh_list all go through it, each time with a new adapter. The favorite
 * helpers reuse the databaseAccess field set in onCreate, so they only work after onCreate has
 * run. Only the "en" and "in" language codes get titles, menus and a not-found row.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_NamaBayi;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerNamaBayi;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class NamaBayiActivity extends AppCompatActivity {

    DatabaseRecyclerNamaBayi objDatabaseRecyclerAdapter;
    RecyclerView objRecyclerView;
    ArrayList<ModelClass_NamaBayi> objModelClassArrayList;
    SearchView searchView;
    /**
     * Current search text; an empty string selects the full unfiltered list.
     */
    private String cari;
    public int jml;
    private int search_length = 0;
    /**
     * langmenu holds the language code read in onCreate and is used by every query and label
     * choice afterwards.
     */
    private String langmenu, id_user, cek_jumlah_fav;
    private Button BTNNamafav;
    private DatabaseAccess databaseAccess;
    private String extra_jenis_kelamin, extra_kategori;
    private AdView adView;

    private InterstitialAd interstitialAd;

    private String get_interstisial_count, jml_string;

    String id_iklan;

    String banner;

    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private AdView mAdView;

    private void initial_ad() {

        AdsServe adsServe = new AdsServe();
        // Keeps only the first 38 characters of the unit id from AdsServe; String.substring throws
        // if the value is shorter, which would stop onCreate here.
        banner = adsServe.getBanner().substring(0, 38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nama_bayi);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initial_ad();

        //iklan banner
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is built in code and added to the container, so its unit id and adaptive size
        // can be set before loadBanner runs.
        adView = new AdView(this);
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras are missing, both fields stay null and the queries later bind the text
            // "null" for them.
            extra_kategori = extras.getString("extra_kategori");
            extra_jenis_kelamin = extras.getString("extra_jenis_kelamin");
        }
        TextView sub_judul = findViewById(R.id.sr_judul_nama_bayi);

        // database access
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        id_user = "1";
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_apps_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_apps_in = databaseAccess.getNamaAplikasiIn(id_user);
        cek_jumlah_fav = databaseAccess.get_jml_fav(langmenu);
        databaseAccess.close();

        BTNNamafav = findViewById(R.id.btn_namafav);
        // Any code other than "en" or "in" leaves the title, button text and subtitle as set in
        // the layout.
        if (langmenu.equals("en")) {
            setTitle(nama_apps_en);
            BTNNamafav.setText("Show All Your Favorite Name");
            sub_judul.setText(extra_kategori + " Childern's Name");
        } else if (langmenu.equals("in")) {
            setTitle(nama_apps_in);
            BTNNamafav.setText("Lihat Nama Favorit Anda");
            sub_judul.setText("Nama Bayi " + extra_kategori);
        }

        // Hidden first; cek_favorit_ketersediaan on the next line shows it again when the stored
        // favorite count is not zero.
        BTNNamafav.setVisibility(View.GONE);
        cek_favorit_ketersediaan();

        // recycler data
        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<>();

        searchView = findViewById(R.id.searchView);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes a tap anywhere on the search view expand it, not only a tap on its icon.
                searchView.onActionViewExpanded();
            }

        });

        cari = "";
        showValuesFromDatabases(cari);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                cari = query;
                showValuesFromDatabases(cari);
                // Returning false lets the SearchView also run its own default submit behavior
                // after the list is refreshed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Counts text changes and wraps back to 0 on reaching 130.
                search_length = search_length + 1;

                if (search_length == 130) {
                    search_length = 0;
                }

                // The list refreshes on every keystroke, so clearing the box restores the full
                // list through the empty-text branch.
                cari = newText;
                showValuesFromDatabases(cari);
                return false;
            }
        });
    }

    /**
     * Shows the favorites button only when the favorite count for the current language is not
     * zero. The count comes back as a string; a non-numeric value makes parseInt throw, which
     * inside showValuesFromDatabases ends in its "Error" toast.
     */
    public void cek_favorit_ketersediaan() {
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        cek_jumlah_fav = databaseAccess.get_jml_fav(langmenu);
        int jumlah_val = Integer.parseInt(cek_jumlah_fav);

        if (jumlah_val == 0) {
            BTNNamafav.setVisibility(View.GONE);
        } else {
            BTNNamafav.setVisibility(View.VISIBLE);
        }
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view actually takes focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String get_lang() {
        return langmenu;
    }

    /**
     * Rebuilds the list from the nama_bayi table for the current language, category and gender,
     * optionally filtered by a name prefix. Any exception thrown in the body is caught and
     * reported only by a short "Error" toast.
     */
    public void showValuesFromDatabases(String cari_kata_kunci) {
        try {

            DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(this);
            SQLiteDatabase sqLiteDatabase = databaseOpenHelper.getWritableDatabase();
            Cursor cursor;
            String query1;

            if (sqLiteDatabase != null) {

                if (cari_kata_kunci.equals("")) {
                    // With no search text, rows come in id order.
                    query1 = "select id,nama_bayi,arti,kategori,jk,favorit from nama_bayi where language=? and kategori=? and jk=? order by id asc ";
                    cursor = sqLiteDatabase.rawQuery(query1, new String[]{String.valueOf(langmenu), String.valueOf(extra_kategori), String.valueOf(extra_jenis_kelamin)});
                } else {
                    // the search text is bound as a parameter
                    query1 = "select id,nama_bayi,arti,kategori,jk,favorit from nama_bayi where nama_bayi like ? and language=? and kategori=? and jk=?  order by nama_bayi asc ";
                    // Appending "%" gives a prefix match: typing "Al" matches "Alya" and "Aldi"
                    // but not "Kalila". Results are sorted by name instead of id.
                    cursor = sqLiteDatabase.rawQuery(query1, new String[]{cari_kata_kunci + "%", String.valueOf(langmenu), String.valueOf(extra_kategori), String.valueOf(extra_jenis_kelamin)});
                }

                // An empty result becomes one placeholder row with id 0 and empty fields, so the
                // user sees a message instead of a blank list.
                if (cursor.getCount() == 0) {
                    objModelClassArrayList.clear();

                    if (langmenu.equals("en")) {
                        objModelClassArrayList.add(new ModelClass_NamaBayi(0, "Search Not Found", "", "", "", ""));
                    } else if (langmenu.equals("in")) {
                        objModelClassArrayList.add(new ModelClass_NamaBayi(0, "Pencarian Tidak Ditemukan", "", "", "", ""));
                    }

                } else {
                    objModelClassArrayList.clear();
                    while (cursor.moveToNext()) {
                        objModelClassArrayList.add(new ModelClass_NamaBayi(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                                cursor.getString(4), cursor.getString(5)));
                    }
                }
                cursor.close();
                databaseOpenHelper.close();
                // A new adapter on each call resets the list's scroll position, which is why
                // refresh_list scrolls back afterwards.
                objDatabaseRecyclerAdapter = new DatabaseRecyclerNamaBayi(objModelClassArrayList, getApplicationContext());
                objRecyclerView.hasFixedSize();
                objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);

                // Rechecked after every reload, so the button follows favorites changed since the
                // last load.
                cek_favorit_ketersediaan();
            } else {
                Toast.makeText(this, "Database is null", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, and the fade animation then replaces the
        // default exit transition.
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    /**
     * Returns the favorite status text for one name id, opening and closing the shared
     * DatabaseAccess around the single call.
     */
    public String cek_favorite(String id_nama_bayi) {
        this.databaseAccess.open();
        String msg = this.databaseAccess.cek_fav(id_nama_bayi);
        this.databaseAccess.close();
        return msg;
    }

    /**
     * Writes the given favorite flag for one name id; the list is not reloaded here, refresh_list
     * does that.
     */
    public void rubah_status_fav(String id_nama_bayi, String fav) {
        this.databaseAccess.open();
        this.databaseAccess.rubah_status_fav(id_nama_bayi, fav);
        this.databaseAccess.close();
    }

    /**
     * Reloads the unfiltered list and scrolls to the given adapter position. The SearchView's own
     * text is not changed here.
     */
    public void refresh_list(Integer position_adapter) {
        cari = "";
        showValuesFromDatabases(cari);
        objRecyclerView.scrollToPosition(position_adapter);
    }

    public void lihat_favorit(View v) {
        startActivity(new Intent(NamaBayiActivity.this, NamaFavoritActivity.class));
    }

    public String ambil_bahasa() {
        return langmenu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up favorites changed in another screen, such as the favorites
        // activity started from lihat_favorit.
        cari = "";
        showValuesFromDatabases(cari);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu file is chosen by language; any other code inflates nothing but still shows an
        // empty menu.
        if (langmenu.equals("en")) {
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        } else if (langmenu.equals("in")) {
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.aplikasi_lainnya2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            // Restricting the intent to this package opens the link in that store app;
            // startActivity throws if the package is not installed.
            intent.setPackage("com.android.vending");
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.pengaturan) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        } else if (item.getItemId() == R.id.rating) {
            Rating();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;

    /**
     * Shows a full-width rating dialog with five stars. Stars one to three only thank the user and
     * close; four and five open this app's store page.
     */
    void Rating() {
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        show = dialog.show();

        // A transparent window background lets only the inflated layout's own background show.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(show.getWindow().getAttributes());
        // FILL_PARENT widens the dialog to the window width; the attributes are copied first so
        // the other window settings are kept.
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        show.getWindow().setAttributes(layoutParams);
        ImageView star1, star2, star3, star4, star5;

        star1 = dialogView.findViewById(R.id.ic_star_1);
        star2 = dialogView.findViewById(R.id.ic_star_2);
        star3 = dialogView.findViewById(R.id.ic_star_3);
        star4 = dialogView.findViewById(R.id.ic_star_4);
        star5 = dialogView.findViewById(R.id.ic_star_5);

        star1.setOnClickListener(v -> {
            Toast.makeText(NamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        star2.setOnClickListener(v -> {
            Toast.makeText(NamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star3.setOnClickListener(v -> {
            Toast.makeText(NamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star4.setOnClickListener(v -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent.setPackage("com.android.vending");
            startActivity(intent);

            // The fade replaces the default transition into the store page before the dialog
            // closes.
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
        star5.setOnClickListener(v -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent.setPackage("com.android.vending");
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();

        });

    }


    /**
     * The size must be set before loadAd; the request is built without extra options.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The int cast drops the fraction, so the ad width never exceeds the screen.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}

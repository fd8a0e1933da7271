/*
 * Shows the content items of one menu from the local SQLite table konten in a RecyclerView,
 * filtered by menu key and interface language, with a search box, a text-to-speech reader, an
 * adaptive banner ad and an options menu with a rating dialog. onCreate reads the menu key and
 * heading from the launching intent's extras and the language and app names through
 * DatabaseAccess, then fills the list. The search listener re-runs the query on every change. The
 * language string langmenu, read once in onCreate, selects the speech locale, the activity title,
 * the query filter and the options menu that is inflated. The TextToSpeech instance t1 is shared
 * by the speak and stop methods and is shut down on back navigation and on destroy.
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
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_Content;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerContent;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class ContentActivity extends AppCompatActivity{
    public int jml;

    // Database Fields
    private String cari, menu_content, nama_menu,langmenu,id_user,get_interstisial_count,jml_string;
    private TextView NamaMenu;
    // SQLite
    private DatabaseAccess databaseAccess;
    RecyclerView objRecyclerView;
    DatabaseRecyclerContent objDatabaseRecyclerAdapter;
    ArrayList<ModelClass_Content> objModelClassArrayList;
    SearchView searchView;
    private TextToSpeech t1;
    private AdView adView;
    String id_iklan,interstitial,banner;
    private int search_length = 0;
    private FrameLayout adContainerView;
    // interstitial
    private InterstitialAd interstitialAd;

    // Dialog Rating
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;

    private void initial_ad(){
        AdsServe adsServe = new AdsServe();
        // Keeps only the first 38 characters of the string AdsServe returns; onCreate uses it as
        // the banner ad unit id.
        banner = adsServe.getBanner().substring(0,38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ad_banner
        initial_ad();
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The unit id is set before loadBanner calls loadAd, because the ad view needs it before
        // it can load.
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();

        jml = 0;
        Bundle bundle = getIntent().getExtras();

        // Without extras, menu_content and nama_menu stay null: the heading shows nothing, and
        // String.valueOf turns the null key into the text "null" in the queries.
        if (bundle != null) {
            menu_content = bundle.getString("menu_content");
            nama_menu = bundle.getString("nama_menu");
        }

        //text_menu
        NamaMenu = findViewById(R.id.sr_nama_menu);
        NamaMenu.setText(nama_menu);


        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // The shared DatabaseAccess stays open only for the three settings lookups below;
        // showValuesFromDatabases opens its own DatabaseOpenHelper instead.
        databaseAccess.open();

        // Every settings lookup here uses the fixed user row id "1".
        id_user= "1";

        //ambil dari database
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_aplikasi_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_aplikasi_in = databaseAccess.getNamaAplikasiIn(id_user);

        databaseAccess.close();

        // Initialisation finishes asynchronously, after langmenu has already been set. onInit
        // picks US English for "en" and Indonesian (id_ID) for "in". It keeps the engine default
        // for any other value or when initialisation reports an error.
        t1=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    if(langmenu.equals("en")) {
                        t1.setLanguage(Locale.US);
                    }else if(langmenu.equals("in")){
                        t1.setLanguage(new Locale("id","ID"));
                    }
                }
            }
        });


        //ambil dari db
        if(langmenu.equals("en")) {
            // If the language is neither "en" nor "in", the activity title is left unchanged.
            setTitle(nama_aplikasi_en);
        } else if (langmenu.equals("in")) {
            setTitle(nama_aplikasi_in);
        }


        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<ModelClass_Content>();

        searchView = findViewById(R.id.searchView);

        // The search box starts hidden. A click on it expands it as an action view, so it opens
        // ready for typing.
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });

        cari = "";
        // The first load uses an empty query, which lists every item of the menu. It must come
        // after menu_content and langmenu are assigned above.
        showValuesFromDatabases(cari);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                cari = s;
                showValuesFromDatabases(cari);
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every keystroke, including clearing the box. An emptied query therefore
                // brings back the full list ordered by id.
                search_length = search_length+1;

                if(search_length==130){
                    search_length = 0;
                }

                cari = s;
                showValuesFromDatabases(cari);
                return false;
            }
        });
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually takes focus. Otherwise nothing is
        // shown.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Rebuilds the list from the database for the given query and installs a fresh adapter. Any
     * exception, including a failed database open, is caught and only shows an "Error" toast, so
     * the previous list stays on screen.
     */
    public void showValuesFromDatabases(String caridata) {


        try {
            DatabaseOpenHelper objDatabaseHelper = new DatabaseOpenHelper(ContentActivity.this);
            SQLiteDatabase objSQLiteDatabase = objDatabaseHelper.getWritableDatabase();

            if (objSQLiteDatabase != null) {
                Cursor objCursor;

                if (caridata.equals("")) {
                    // An empty query returns all rows of this menu and language, ordered by id.
                    objCursor = objSQLiteDatabase.rawQuery("select id,menu_konten,judul,isi_konten,language,ico from konten where menu_konten=? and language=? order by id asc ", new String[]{String.valueOf(menu_content), String.valueOf(langmenu)});

                }else{
                    // A non-empty query is a prefix match on the title: "ke" becomes the pattern
                    // "ke%". SQLite LIKE ignores ASCII case, and any % or _ the user types acts as
                    // a wildcard.
                    objCursor = objSQLiteDatabase.rawQuery("select id,menu_konten,judul,isi_konten,language,ico from konten where menu_konten=? and language=? and judul like ? order by judul asc ", new String[]{String.valueOf(menu_content), String.valueOf(langmenu), caridata + "%"});

                    // When no title starts with the query, the same prefix is tried against the
                    // body text, sorted by body. Titles that match always take priority over body
                    // matches.
                    if(objCursor.getCount()==0){
                        objCursor.close();
                        objCursor = objSQLiteDatabase.rawQuery("select id,menu_konten,judul,isi_konten,language,ico from konten where menu_konten=? and language=? and isi_konten like ? order by isi_konten asc ", new String[]{String.valueOf(menu_content), String.valueOf(langmenu), caridata + "%"});
                    }
                }

                // With no rows, the list holds a single placeholder item with id 0 and empty other
                // fields. The adapter therefore always receives at least one row.
                if (objCursor.getCount() == 0) {
                    objModelClassArrayList.clear();
                    objModelClassArrayList.add(new ModelClass_Content(0,"Data Tidak Ditemukan", "","","",""));
                } else {
                    // The list object is reused and cleared, so the earlier results never mix with
                    // the new ones.
                    objModelClassArrayList.clear();
                    while (objCursor.moveToNext()) {
                        objModelClassArrayList.add(new ModelClass_Content(objCursor.getInt(0),objCursor.getString(1),objCursor.getString(2), objCursor.getString(3),objCursor.getString(4),objCursor.getString(5)));
                    }
                }
                objCursor.close();
                objDatabaseHelper.close();
                // A new adapter and layout manager are created on every query instead of notifying
                // the existing adapter.
                objDatabaseRecyclerAdapter = new DatabaseRecyclerContent(objModelClassArrayList, getApplicationContext());
                objRecyclerView.hasFixedSize();

                objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);

            }else {
                Toast.makeText(ContentActivity.this, "Database is null", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ContentActivity.this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void recycler_text(String isi_konten){
        // QUEUE_FLUSH drops any utterance in progress, so only the most recently requested text is
        // spoken.
        t1.speak(isi_konten,TextToSpeech.QUEUE_FLUSH,null);
    }

    public void recycler_stop(){
        stopSound();
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped and the engine shut down before finish, and the fade animation is
        // applied after finish.
        super.onBackPressed();
        stopSound();
        t1.shutdown();
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    public void stopSound(){
        if(t1 !=null) {
            t1.stop();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Stops speech when the user leaves the activity, for example with the Home button, while
        // keeping the engine alive for a later return.
        stopSound();
        super.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        // Also when the screen goes other than by back, as on rotation.
        t1.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource follows the language. Any other value inflates nothing, yet true is
        // still returned.
        if(langmenu.equals("en")) {
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        }else if(langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // more_app
        if (id == R.id.aplikasi_lainnya2) {
            // Opens the developer page, sent straight to the Play Store app through setPackage.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
            return true;
        }

        // Pengaturan
        if (id == R.id.pengaturan) {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(intent);

            return true;
        }

        // rate_app
        if (id == R.id.rating) {
            Rating();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows the five-star rating dialog. Stars one to three only thank the user and
     * close the dialog; stars four and five open this app's store page.
     */
    void Rating() {
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        show = dialog.show();
        // The window background is made transparent so the layout's own shape shows. The existing
        // attributes are copied first so that only the width changes to full screen width.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(show.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(lp);

        ImageView rating_1 = dialogView.findViewById(R.id.ic_star_1);
        ImageView rating_2 = dialogView.findViewById(R.id.ic_star_2);
        ImageView rating_3 = dialogView.findViewById(R.id.ic_star_3);
        ImageView rating_4 = dialogView.findViewById(R.id.ic_star_4);
        ImageView rating_5 = dialogView.findViewById(R.id.ic_star_5);

        // Low ratings stay inside the app: a toast and a dismiss.
        rating_1.setOnClickListener(v -> {
            Toast.makeText(ContentActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        rating_2.setOnClickListener(v -> {
            Toast.makeText(ContentActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        rating_3.setOnClickListener(v -> {
            Toast.makeText(ContentActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        rating_4.setOnClickListener(v -> {
            // High ratings send the user to this app's listing in the Play Store app before the
            // dialog is dismissed.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });

        rating_5.setOnClickListener(v -> {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
    }

    /**
     * Loads an anchored adaptive banner sized to the current screen width. It is called once, from
     * onCreate.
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

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, which the adaptive size expects. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

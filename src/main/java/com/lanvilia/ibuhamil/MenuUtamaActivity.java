/*
 * Shows the app's main menu: a two-column grid of menu_utama rows in the stored language, which a
 * search box filters by name prefix, with an adaptive banner ad at the bottom container. onCreate
 * reads the language and app names through DatabaseAccess, and the resulting langmenu then drives
 * the list query, the options menu resource and the exit dialog texts. do_activity and
 * do_activity_offline start a target activity whose class is named by a suffix string. do_activity
 * also advances an interstitial counter kept in the database, loading an ad when the counter reads
 * 0 and showing it once it reaches 2. The options menu and the back key lead to a rating dialog,
 * settings, a store page or an exit dialog that can share the app.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_MenuUtama;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerMenuUtama;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class MenuUtamaActivity extends AppCompatActivity {

    /**
     * Grows by one on every query text change and goes back to 0 on reaching 130, so it cycles
     * through 0 to 129.
     */
    private int search_length = 0;
    private FrameLayout adContainerView;
    String banner, interstitial;
    private String ad_interstisial;
    /**
     * Non-null only after a load succeeds and before the ad is dismissed or fails to show, so
     * showAd has something to display only in that window.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    private DatabaseAccess databaseAccess;
    RecyclerView objRecyclerView;
    DatabaseRecyclerMenuUtama objDatabaseRecyclerAdapter;
    ArrayList<ModelClass_MenuUtama> objModelClassArrayList;
    /**
     * langmenu holds the language code read in onCreate; only "en" and "in" get a title, a menu
     * and exit texts, and any other value leaves those steps out. cari holds the current search
     * text.
     */
    private String langmenu , cari;
    /**
     * These texts start empty and are filled by doExit from the AdsServe constants for the current
     * language.
     */
    private String kalimat_share = "", kalimat_direct_share = "", kalimat_btn_bagikan = "", kalimat_btn_no = "", kalimat_btn_exit = "", kalimat_narasi_exit ="", kalimat_dialog_message = "";
    GridLayoutManager gridLayoutManager;
    SearchView searchView;
    private Intent myIntent;
    /**
     * The counter value as a string, read before set_interstitialCount runs, so do_activity
     * decides on the value from before this tap.
     */
    private String get_interstisial_count , id_user;
    /**
     * These four fields belong to the rating dialog; show is kept so each star's listener can
     * dismiss it.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;
    public int jml;
    String id_iklan;

    /**
     * Must run before the AdView gets its unit id in onCreate; only the first 38 characters of
     * each id are kept, and substring throws StringIndexOutOfBoundsException if a returned id is
     * shorter.
     */
    private void initial_ad(){
        AdsServe adsServe = new AdsServe();
        banner = adsServe.getBanner();
        interstitial = adsServe.getInterstisial();
        banner = banner.substring(0,38);
        interstitial = interstitial.substring(0,38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_utama);
        // The database stays open across the counter reset and the three reads below, and is
        // closed only after the app names are fetched.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // Resetting on every creation means the interstitial pacing in do_activity starts again
        // from the reset value each time this screen is built.
        databaseAccess.reset_interstitialCount();
        initial_ad();
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is made in code and added to the container before loadBanner, which sets
        // its size from the screen width and requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();
        id_user = "1";
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_apk_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_apk_in = databaseAccess.getNamaAplikasiIn(id_user);
        databaseAccess.close();

        if (langmenu.equals("en")){
            setTitle(nama_apk_en);
        }else if (langmenu.equals("in")){
            setTitle(nama_apk_in);
        }
        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<>();
        searchView = findViewById(R.id.searchView);
        searchView.setVisibility(View.GONE);
        gridLayoutManager = new GridLayoutManager(this,2);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();

            }
        });
        cari = "";
        // langmenu must already be set here, because the list query uses it as its first argument.
        showValuesFromDatabases(cari);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                cari = query;
                showValuesFromDatabases(cari);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false from both callbacks lets the SearchView keep its default
                // handling; each change re-runs the full query, so typing "Mu" queries twice,
                // first for "M%" and then for "Mu%".
                search_length = search_length + 1;
                if (search_length == 130){
                    search_length = 0;
                }
                cari = newText;
                showValuesFromDatabases(cari);
                return false;
            }
        });
    }

    /**
     * The keyboard is requested only if the view actually takes focus; SHOW_IMPLICIT asks for it
     * without forcing it open.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Runs a fresh query on each call and replaces the adapter, so the grid always shows the
     * latest result for the search text. An empty search lists every row for the language ordered
     * by number. Any other text becomes a prefix match, where "Mu" is bound as "Mu%". Both text
     * and language go in as bound arguments rather than being joined into the SQL. Any exception
     * is caught and shown only as an "Error" toast.
     */
    public void showValuesFromDatabases(String search) {
        try {
            DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(this);
            SQLiteDatabase sqLiteDatabase = databaseOpenHelper.getWritableDatabase();
            Cursor cursor;
            if (sqLiteDatabase != null) {
                String sqlQuery = "";
                String[] sqlArgs;
                if (search.equals("")){
                    sqlQuery = "select id,nama_menu,deskripsi,icon,direct,menu_content from menu_utama where language=? order by number asc ";
                    sqlArgs = new String[]{langmenu};
                }else{
                    sqlQuery = "select id,nama_menu,deskripsi,icon,direct,menu_content from menu_utama where language=? and nama_menu like ?"+" order by number asc ";
                    sqlArgs = new String[]{langmenu, search + "%"};
                }
                cursor = sqLiteDatabase.rawQuery(sqlQuery, sqlArgs);
                // With no matching rows the grid still gets one entry: a placeholder with id 0 and
                // empty icon, direct and content fields.
                if (cursor.getCount() == 0) {
                    objModelClassArrayList.clear();
                    objModelClassArrayList.add(new ModelClass_MenuUtama(0, "Data Tidak Ditemukan","(Klik disini untuk memberikan\nsaran penambahan kata)", "","",""));
                } else {
                    // The shared list is cleared before filling, so rows from the previous search
                    // never mix with the new ones.
                    objModelClassArrayList.clear();
                    while (cursor.moveToNext()) {
                        objModelClassArrayList.add(new ModelClass_MenuUtama(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5)));
                    }
                }
                cursor.close();
                databaseOpenHelper.close();
                // A new adapter over the same list is attached on each call, and the layout
                // manager is set again each time.
                objDatabaseRecyclerAdapter = new DatabaseRecyclerMenuUtama(objModelClassArrayList, getApplicationContext());
                objRecyclerView.hasFixedSize();
                objRecyclerView.setLayoutManager(gridLayoutManager);
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);
            } else {
                Toast.makeText(this, "Database is null",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, "Error",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the interstitial setting every time the screen returns to the foreground, so
        // changes made elsewhere, such as in settings, are picked up.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        ad_interstisial = databaseAccess.get_ad_interstisial();
        databaseAccess.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (langmenu.equals("en")){
            getMenuInflater().inflate(R.menu.menu_main_en, menu);
        }else if(langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.aplikasi_lainnya2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.pengaturan) {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(intent);

            return true;
        }
        if (itemId == R.id.rating) {
            Rating();
            return true;
        }
        // Exit shows the dialog and then falls through to the superclass result, unlike the other
        // items, which return true.
        if (itemId == R.id.exit) {
            doExit();
        }
        return super.onOptionsItemSelected(item);
    }

    void Rating() {
        // The dialog background is made transparent and its width stretched to the screen so the
        // inflated layout alone defines the look.
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = this.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        show = dialog.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(show.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(lp);

        ImageView star1 = dialogView.findViewById(R.id.ic_star_1);
        ImageView star2 = dialogView.findViewById(R.id.ic_star_2);
        ImageView star3 = dialogView.findViewById(R.id.ic_star_3);
        ImageView star4 = dialogView.findViewById(R.id.ic_star_4);
        ImageView star5 = dialogView.findViewById(R.id.ic_star_5);

        // One to three stars only thank and close; four and five open the app's Play Store page
        // through the store app package.
        star1.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        star2.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        star3.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        star4.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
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
     * Back never closes the screen directly; it always goes through the exit confirmation dialog.
     */
    public void onBackPressed() {
        doExit();
    }

    public void doExit(){
        // Texts are chosen per language each time the dialog opens; with another language code
        // they keep their last values or stay empty.
        if (langmenu.equals("en")){
            kalimat_dialog_message = AdsServe.text_dialog_message_en;
            kalimat_share = AdsServe.text_share_app_en;
            kalimat_direct_share = AdsServe.direct_share_en;
            kalimat_btn_exit = AdsServe.text_btn_exit_en;
            kalimat_btn_no = AdsServe.text_btn_no_en;
            kalimat_btn_bagikan = AdsServe.text_btn_share_en;
            kalimat_narasi_exit = AdsServe.text_naration_exit_en;
        }else if (langmenu.equals("in")){
            kalimat_dialog_message = AdsServe.text_dialog_message_in;
            kalimat_share = AdsServe.text_share_app_in;
            kalimat_direct_share = AdsServe.direct_share_in;
            kalimat_btn_exit = AdsServe.text_btn_exit_in;
            kalimat_btn_no = AdsServe.text_btn_no_in;
            kalimat_btn_bagikan = AdsServe.text_btn_share_in;
            kalimat_narasi_exit = AdsServe.text_naration_exit_in;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(kalimat_narasi_exit);
        builder.setMessage(kalimat_dialog_message);
        builder.setIcon(R.mipmap.ic_launcher);

        // Three choices: the negative button just closes the dialog, the positive one finishes the
        // activity, and the neutral one sends the share text to an app the user picks from a
        // chooser.
        builder.setNegativeButton(kalimat_btn_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(kalimat_btn_exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNeutralButton(kalimat_btn_bagikan, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent direct = new Intent(Intent.ACTION_SEND);
                direct.setType("text/plain");
                direct.putExtra(Intent.EXTRA_TEXT, kalimat_share);
                startActivity(Intent.createChooser(direct, kalimat_direct_share));
            }
        });
        builder.show();
    }

    /**
     * Returns false when there is no active network, and true while it is connected or still
     * connecting.
     */
    public boolean cek_koneksi_internet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public String bahasa(){
        return langmenu;
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner needs its width in dp, which is pixels divided by density; 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loading runs asynchronously, so a showAd call right after loadAd finds the field still null
     * and shows nothing. The field is cleared again after dismissal or a failed show, so each ad
     * is shown at most once.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                interstitial,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {}
                            @Override
                            public void onAdDismissedFullScreenContent() { interstitialAd= null;}
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) { interstitialAd = null; }
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    private void showAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * The target class is looked up as "com.lanvilia.ibuhamil." plus kelas, so kelas
     * "DetailActivity" opens com.lanvilia.ibuhamil.DetailActivity with the menu name and content
     * as extras. The counter is read and advanced before launching, so it moves even when the
     * class lookup fails.
     */
    public void do_activity(String kelas, String nama_menu, String content){
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        get_interstisial_count = databaseAccess.get_interstitialCount();
        databaseAccess.set_interstitialCount();
        // Loading starts when the counter reads 0, leaving the following taps time to finish the
        // load before the ad is due.
        if (get_interstisial_count.equals("0")){
            loadAd();
        }
        try {
            myIntent = new Intent(getApplicationContext(), Class.forName("com.lanvilia.ibuhamil." + kelas));
            myIntent.putExtra("nama_menu", nama_menu);
            myIntent.putExtra("menu_content", content);
            startActivity(myIntent);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Integer.parseInt throws NumberFormatException if the stored count is not numeric. At 2
        // or more the counter is reset and the ad shown over the just-started activity, if it has
        // loaded by then.
        if (get_interstisial_count.equals("2") || (Integer.parseInt(get_interstisial_count) >= 2)){
            databaseAccess.reset_interstitialCount();
            showAd();
        }
    }

    /**
     * Starts the target activity the same way as do_activity but never reads the counter or loads
     * or shows an ad.
     */
    public void do_activity_offline(String kelas, String nama_menu, String content){
        try {
            myIntent = new Intent(getApplicationContext(), Class.forName("com.lanvilia.ibuhamil." + kelas));
            myIntent.putExtra("nama_menu", nama_menu);
            myIntent.putExtra("menu_content", content);
            startActivity(myIntent);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

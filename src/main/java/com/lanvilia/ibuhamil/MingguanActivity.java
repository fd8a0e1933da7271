/*
 * Shows the pregnancy information for one chosen week as a list read from a SQLite table, in the
 * language stored for the user, and holds a text-to-speech engine that other code can drive
 * through public methods. onCreate reads the week from the launching intent and reads the
 * language, app names and fetal weight through DatabaseAccess. It then fills the list through
 * showValuesFromDatabases, which the search box reruns with a prefix filter. recycler_text speaks
 * a given text and recycler_text's counterpart recycler_stop silences it; speech also stops on
 * back and when the user leaves. The options menu and a rating dialog open the Play Store or
 * settings, and an adaptive banner ad is placed in a frame.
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

import com.lanvilia.ibuhamil.Model.ModelClass_InformasiKehamilan;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerMingguan;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class MingguanActivity extends AppCompatActivity {

    /**
     * langmenu is the language code read from the database; only "en" and "in" are handled
     * wherever it is compared. minggu_pilih is the week from the intent extra and stays null when
     * the intent has no extras.
     */
    private String id_user,langmenu,beratjanin,minggu_pilih;
    private AdView adView;
    RecyclerView objRecyclerView;
    DatabaseRecyclerMingguan objDatabaseRecyclerAdapter;
    ArrayList<ModelClass_InformasiKehamilan> objModelClassArrayList;
    SearchView searchView;
    private String cari;
    private int search_length = 0;
    private FrameLayout adContainerView;
    private TextToSpeech textToSpeech;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;
    /**
     * banner holds the ad unit id; initial_ad must fill it before the AdView is given its unit id.
     */
    String banner;

    private void initial_ad(){
        AdsServe adsServe=new AdsServe();
        banner=adsServe.getBanner();
        // Keeps the first 38 characters of the returned value; a shorter string throws
        // StringIndexOutOfBoundsException, which onCreate does not catch.
        banner=banner.substring(0, 38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingguan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here: banner must be set before setAdUnitId, and the AdView must exist
        // before loadBanner sets its size and loads.
        initial_ad();
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();

        Bundle extras = getIntent().getExtras();
        // Without extras minggu_pilih stays null, and String.valueOf later passes it to the query
        // as the text "null".
        if (extras != null) {
            minggu_pilih       = extras.getString("minggu_pilih");
        }

        DatabaseAccess objDbHelper         = DatabaseAccess.getInstance(getApplicationContext());
        objDbHelper.open();

        // Every setting below is read from the row for user "1".
        id_user="1";
        langmenu=objDbHelper.getBahasa(id_user);
        String namaaplikasi_en=objDbHelper.getNamaAplikasiEn(id_user);
        String namaaplikasi_in=objDbHelper.getNamaAplikasiIn(id_user);
        beratjanin=objDbHelper.getBeratJanin(minggu_pilih,langmenu);
        // The connection is closed once these reads are done; the list queries open their own
        // helper.
        objDbHelper.close();

        // onInit runs asynchronously, after langmenu has been read above; any status other than
        // ERROR is taken as ready, and the locale follows the same two language codes.
        textToSpeech      = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    if(langmenu.equals("en")){
                        textToSpeech.setLanguage(Locale.US);
                    }
                    else if(langmenu.equals("in")){
                        textToSpeech.setLanguage(new Locale("id", "ID"));
                    }
                }
            }
        });

        TextView sr_minggu_ke      = findViewById(R.id.sr_minggu_ke);
        TextView hr_berat_janin    = findViewById(R.id.hr_berat_janin);
        TextView sr_berat_janin    = findViewById(R.id.sr_berat_janin);
        sr_berat_janin.setText(beratjanin);

        // Titles and headings use the same two codes, so for week "12" the heading is "Pregnancy
        // Information (12)" in English or "Informasi Kehamilan Minggu Ke-12" in Indonesian.
        if(langmenu.equals("en")){
            this.setTitle(namaaplikasi_en);
            sr_minggu_ke.setText("Pregnancy Information" +" ("+minggu_pilih+")");
            hr_berat_janin.setText("Fetal Weight & Length");
        }
        else if(langmenu.equals("in")){
            this.setTitle(namaaplikasi_in);
            sr_minggu_ke.setText("Informasi Kehamilan Minggu Ke-"+minggu_pilih);
            hr_berat_janin.setText("Berat & Panjang Janin");
        }
        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<>();
        searchView=findViewById(R.id.searchView);
        // The search box starts hidden, and the list is first loaded with an empty filter.
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });
        cari="";
        // An empty string selects the unfiltered query branch.
        showValuesFromDatabases(cari);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                cari=query;
                showValuesFromDatabases(cari);
                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Counts text changes and wraps to 0 on reaching 130, so it stays within 0 to 129.
                search_length++;
                if(search_length==130){
                    search_length=0;
                }
                cari=newText;
                showValuesFromDatabases(cari);
                return false;
            }
        });
    }
    /**
     * The keyboard is requested only when the view actually takes focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Rebuilds the list for the current week and language, optionally filtered by a prefix on
     * nama_menu. It uses a fresh DatabaseOpenHelper on each call, and any exception ends in a
     * generic toast that leaves the list as it was.
     */
    public void showValuesFromDatabases(String cari) {
        try {
            DatabaseOpenHelper dbOpenHelperALAllData = new DatabaseOpenHelper(this);
            SQLiteDatabase sqLiteDb = dbOpenHelperALAllData.getWritableDatabase();
            Cursor cursor;
            if (sqLiteDb != null) {
                if(cari.equals("")){
                    cursor = sqLiteDb.rawQuery("select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan "
                            + "where id=? and language=? order by id asc ",
                            new String[]{String.valueOf(minggu_pilih), String.valueOf(langmenu)});
                }else{
                    // The parameter cari+"%" makes this a prefix match; for example "ma" matches
                    // any nama_menu that starts with "ma".
                    cursor = sqLiteDb.rawQuery("select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan "
                            + "where id=? and language=? and nama_menu like ? order by id asc ",
                            new String[]{String.valueOf(minggu_pilih), String.valueOf(langmenu), cari+"%"});
                }
                // With no rows, a single placeholder item with id 0 and a fixed Indonesian message
                // is shown, whatever the language.
                if(cursor.getCount()==0){
                    objModelClassArrayList.clear();
                    String info="Data Tidak Ditemukan";
                    String ibu="(Klik disini untuk memberikan\nsaran penambahan kata)";
                    String bayi="";
                    String tip="";
                    String ico="";
                    String berat_bayi="";
                    String language="";
                    objModelClassArrayList.add(new ModelClass_InformasiKehamilan(0,info, ibu,bayi,tip,ico,berat_bayi,language));
                }else{
                    // The shared list is cleared before refilling so that repeated searches do not
                    // append to earlier results.
                    objModelClassArrayList.clear();
                    while (cursor.moveToNext()) {
                        int id          = cursor.getInt(0);
                        String info     = cursor.getString(1);
                        String ibu      = cursor.getString(2);
                        String bayi     = cursor.getString(3);
                        String tip      = cursor.getString(4);
                        String ico      = cursor.getString(5);
                        String berat_bayi= cursor.getString(6);
                        String language = cursor.getString(7);
                        objModelClassArrayList.add(new ModelClass_InformasiKehamilan(id,info, ibu,bayi,tip,ico,berat_bayi,language));
                    }
                }
                // The cursor and helper are closed before the adapter is set, since the rows have
                // already been copied into the list.
                cursor.close();
                dbOpenHelperALAllData.close();
                // A new adapter is built over the same list on every call and then attached.
                objDatabaseRecyclerAdapter = new DatabaseRecyclerMingguan(objModelClassArrayList,getApplicationContext());
                objRecyclerView.hasFixedSize();
                objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);
            } else {
                Toast.makeText(this, "Database is null", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Public hook that only stops current speech and keeps the engine alive.
     */
    public void recycler_stop() {
        stopSound();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so both paths stop speech and play the fade
        // transition.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default handling, speech is stopped and the engine shut down before finishing,
        // and the fade animation replaces the default exit transition.
        super.onBackPressed();
        stopSound();
        textToSpeech.shutdown();
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    /**
     * The null check lets this run whether or not the engine has been created.
     */
    public void stopSound() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void recycler_text(String kata_baca) {
        // QUEUE_FLUSH drops anything being spoken or queued and starts this text at once.
        textToSpeech.speak(kata_baca, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving by the home button stops speech but keeps the engine, so it can speak again on
        // return.
        stopSound();
        super.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        // Also when the screen goes other than by back, as on rotation.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu is inflated only for "en" or "in"; with any other code the menu is left empty but
        // still reported as shown.
        if(langmenu.equals("en")){
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        }
        else if(langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The intent is bound to the Play Store package; startActivity throws
        // ActivityNotFoundException if no activity can handle it.
        if (id == R.id.aplikasi_lainnya2) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
            return true;
        }
        if (id == R.id.pengaturan) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        }
        if (id == R.id.rating) {
            Rating();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a rating dialog whose one to three stars only thank the user and close, while four
     * and five stars open the app's store page.
     */
    void Rating(){
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = this.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        show = dialog.show();
        // The existing window attributes are copied first so that only the width changes to full
        // screen width, over a transparent background.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(show.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(wmlp);

        ImageView star_1=dialogView.findViewById(R.id.ic_star_1);
        ImageView star_2=dialogView.findViewById(R.id.ic_star_2);
        ImageView star_3=dialogView.findViewById(R.id.ic_star_3);
        ImageView star_4=dialogView.findViewById(R.id.ic_star_4);
        ImageView star_5=dialogView.findViewById(R.id.ic_star_5);

        star_1.setOnClickListener(v -> {
            Toast.makeText(MingguanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star_2.setOnClickListener(v -> {
            Toast.makeText(MingguanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star_3.setOnClickListener(v -> {
            Toast.makeText(MingguanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star_4.setOnClickListener(v -> {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
            MingguanActivity.this.overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
        star_5.setOnClickListener(v -> {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
            MingguanActivity.this.overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
    }

    /**
     * Needs adView to exist and have its unit id; the size is computed from the current screen
     * width before loading.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392.7, truncated to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}

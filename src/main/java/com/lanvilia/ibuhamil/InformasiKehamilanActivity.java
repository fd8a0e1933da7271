/*
 * Shows a pregnancy summary built from the hpht date stored for user "1": weeks and days elapsed,
 * a due date 280 days after hpht, the days left, and the fetal weight and length text for the
 * current week. Labels follow the stored language, "en" or "in". onCreate reads the settings
 * through DatabaseAccess and derives selisih_hari, minggu and hari. Those fields then steer
 * showValuesFromDatabases, which fills the RecyclerView with rows from the mingguan table. A
 * TextToSpeech engine made in onCreate speaks through recycler_text, is stopped when the user
 * leaves, and is shut down on back and on destroy; an adaptive banner ad is loaded into its
 * container.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

import com.lanvilia.ibuhamil.Date.MenambahMengurangDate;
import com.lanvilia.ibuhamil.Model.ModelClass_InformasiKehamilan;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerInformasiKehamilan;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class InformasiKehamilanActivity extends AppCompatActivity {

    private DatabaseAccess databaseAccess;
    /**
     * langmenu holds the stored language code; only "en" and "in" select labels, menus and a
     * speech locale, and with any other code those steps are skipped.
     */
    private String id_user, langmenu,hpht,beratjanin,pola,cari;
    /**
     * selisih_hari is the whole days from hpht to now, truncated toward zero; bedaHari is the same
     * span in milliseconds.
     */
    private long selisih_hari,bedaHari;
    /**
     * minggu and hari split selisih_hari into whole weeks and leftover days, so 23 days gives 3
     * and 2; minggu is raised to 1 afterwards when fewer than 7 days have passed.
     */
    private int minggu,hari;
    private TextView SRumurkehamilan, SRhariperkiraan_lahir, SRhitungmundur, SRberatbayi;
    private TextView HRumurkehamilan, HRhariperkiraan_lahir, HRhitungmundur, HRberatbayi;
    private TextView  SRMingguKe;
    private TextToSpeech t1;
    View dialogView;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    AlertDialog show;
    RecyclerView objRecyclerView;
    DatabaseRecyclerInformasiKehamilan objDatabaseRecyclerAdapter;
    ArrayList<ModelClass_InformasiKehamilan> objModelClassArrayList;
    SearchView searchView;
    private int search_length = 0;

/* ADMOB */
    private AdView adView;
    private FrameLayout adContainerView;
    /* GET ID IKLAN */
    String banner, interstitial;
    private String get_interstisial_count;
    private InterstitialAd interstitialAd;
    String id_iklan;

    /**
     * Keeps only the first 38 characters of each ad unit string from AdsServe, and a shorter
     * string makes substring throw; this must run before the AdView is given its unit id.
     */
    private void initial_ad() {
        AdsServe ads = new AdsServe();
        banner=ads.getBanner().substring(0,38);
        interstitial = ads.getInterstisial().substring(0,38);
    }
/* ADMOB */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informasi_kehamilan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* ADMOB */
        initial_ad();
        // The banner view is built in code and added to the container, and its unit id is set
        // before loadBanner requests an ad.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();

        // Reads the language, the hpht string and both app titles for the fixed user id "1",
        // closing the connection before anything else runs.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        id_user = "1";
        langmenu = databaseAccess.getBahasa(id_user);
        hpht = databaseAccess.getHpht(id_user);
        String namaen = databaseAccess.getNamaAplikasiEn(id_user);
        String namain = databaseAccess.getNamaAplikasiIn(id_user);
        databaseAccess.close();

        // The locale can only be set once the engine reports it is ready, so this happens in the
        // callback; on ERROR, or with a language other than "en" or "in", the engine keeps its
        // default locale.
        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    if (langmenu.equals("en")) {
                        t1.setLanguage(Locale.US);
                    }else if(langmenu.equals("in")){
                        t1.setLanguage(new Locale("id", "ID"));
                    }
                }
            }
        });
        HRumurkehamilan = findViewById(R.id.hr_umur_kehamilan);
        HRhariperkiraan_lahir = findViewById(R.id.hr_hari_perkiraan_lahir);
        HRhitungmundur = findViewById(R.id.hr_hitung_mundur);
        HRberatbayi = findViewById(R.id.hr_berat_bayi);
        SRumurkehamilan = findViewById(R.id.sr_umur_kehamilan);
        SRhariperkiraan_lahir = findViewById(R.id.sr_hari_perkiraan_lahir);
        SRhitungmundur = findViewById(R.id.sr_hitung_mundur);
        SRberatbayi = findViewById(R.id.sr_berat_bayi);
        SRMingguKe = findViewById(R.id.sr_minggu_ke);

        /*Hitung selisih hari*/
        Date tanggalsekarang, tanggalawal = null;
        // hpht must be in dd-MM-yyyy form; if parsing fails, the catch leaves selisih_hari, minggu
        // and hari at 0, and the week is then forced to 1 below.
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
            tanggalawal = myFormat.parse(hpht);
            tanggalsekarang = new Date();
            bedaHari = tanggalsekarang.getTime() - tanggalawal.getTime();
            // toDays truncates, so 6 days and 23 hours counts as 6; a future hpht gives a negative
            // span, which showValuesFromDatabases handles as its own case.
            selisih_hari = TimeUnit.MILLISECONDS.toDays(bedaHari);
            minggu = (int)selisih_hari / 7;
            hari = (int) selisih_hari % 7 ;
        }catch(Exception e)
        {
            // invalid date format
        }

        // Covers the first week and any negative span, so minggu is at least 1 for the weight
        // lookup and the title.
        if(selisih_hari < 7){
            minggu = 1;
        }
        String minggu_string = String.valueOf(minggu);
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        // Weeks past 40 reuse the week-40 weight row, so every branch assigns beratjanin; week 41
        // and week 45 both query "40".
        if (minggu>42)
        {
            beratjanin = databaseAccess.getBeratJanin("40", langmenu);
        }else if (minggu>40 && minggu<=42)
        {
            beratjanin = databaseAccess.getBeratJanin("40", langmenu);
        } else if (minggu<=40) {
            beratjanin = databaseAccess.getBeratJanin(minggu_string, langmenu);
        }
        databaseAccess.close();
        // Days left to the 280-day term: 100 elapsed days gives 180, and once the term has passed
        // the value is zero or below.
        int perkiraan_lahir =280-(int)selisih_hari;

        // pola stays null for a language other than "en" or "in".
        if (langmenu.equals("en")) {
            pola = "MMMM dd, yyyy";
        }else if(langmenu.equals("in"))
        {
            pola = "dd MMMM yyyy";
        }

        // hpht is parsed again for the due date, which is passed to MenambahMengurangDate with 280
        // and the unit "hari"; the result's milliseconds are then formatted with pola.
        DateFormat formatku = new SimpleDateFormat("dd-MM-yyyy");
        Date tanggal = null;
        try {
            tanggal = formatku.parse(hpht);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date perkiraanlahir  = MenambahMengurangDate.tambahWaktu(tanggal,280,"hari");
        long milisekon = perkiraanlahir.getTime();
        String tanggalperkiraan=  MenambahMengurangDate.tampilkanTanggalDanWaktu(milisekon, pola, null);
        if (langmenu.equals("en")) {
            setTitle(namaen);
            // The title says "Week" only for week 1; minggu is at least 1 here, so one of the two
            // branches always runs.
            if (minggu==1)
            {
                SRMingguKe.setText("Pregnancy Information ("+minggu+" Week)");
            } else if (minggu>1)
            {
                SRMingguKe.setText("Pregnancy Information ("+minggu+" Weeks)");
            }

            HRumurkehamilan.setText("Age of Pregnancy");
            HRhariperkiraan_lahir.setText("Estimated Birth");
            HRhitungmundur.setText("Birth Countdown");
            HRberatbayi.setText("Fetal Weight & Length");

            // A count of 0 reaches the "Days" branch, giving "0 Days". From 14 days on the weeks
            // are plural, e.g. 14 gives "2 Weeks 0 Days" and 23 gives "3 Weeks 2 Days".
            if(selisih_hari==1){
                SRumurkehamilan.setText(hari+" Day");
            }else if(selisih_hari < 7) {
                SRumurkehamilan.setText(hari + " Days");
            }else if(selisih_hari == 7){
                SRumurkehamilan.setText(minggu + " Week");
            }else if (selisih_hari<14 && hari==1) {
                SRumurkehamilan.setText(minggu + " Week " + hari + " Day");
            }else if (selisih_hari<14 && hari>1) {
                SRumurkehamilan.setText(minggu + " Week " + hari + " Days");
            }else if (selisih_hari>14 && hari==1) {
                SRumurkehamilan.setText(minggu + " Weeks " + hari + " Day");
            }else if (selisih_hari>=14) {
                SRumurkehamilan.setText(minggu + " Weeks " + hari + " Days");
            }

            SRhariperkiraan_lahir.setText(tanggalperkiraan);
            // Singular at exactly one day, plural above that, and a fixed waiting message from
            // term on; 280 elapsed days gives 0 and shows the message.
            if (perkiraan_lahir==1)
            {
                SRhitungmundur.setText(perkiraan_lahir+" Day Left");
            } else if (perkiraan_lahir>1)
            {
                SRhitungmundur.setText(perkiraan_lahir+" Days Left");
            }else if (perkiraan_lahir<=0)
            {
                SRhitungmundur.setText( "Waiting for Birth" );
            }

            SRberatbayi.setText(beratjanin);
        }else if(langmenu.equals("in"))
        {
            setTitle(namain);
            SRMingguKe.setText("Informasi Kehamilan Minggu Ke-"+minggu);

            HRumurkehamilan.setText("Umur Kehamilan");
            HRhariperkiraan_lahir.setText("Prediksi Kelahiran");
            HRhitungmundur.setText("Hitung Mundur Kelahiran");
            HRberatbayi.setText("Berat & Panjang Janin");

            // Indonesian needs no plural forms, so only the under-a-week case differs; 23 days
            // shows "3 Minggu 2 Hari".
            if(selisih_hari < 7) {
                SRumurkehamilan.setText(hari + " hari");
            }else if(selisih_hari >= 7) {
                SRumurkehamilan.setText(minggu + " Minggu " + hari + " Hari");
            }

            SRhariperkiraan_lahir.setText(tanggalperkiraan);
            if (perkiraan_lahir>0)
            {
                SRhitungmundur.setText(perkiraan_lahir+" Hari Lagi");
            }else if (perkiraan_lahir<=0)
            {
                SRhitungmundur.setText( "Menunggu Kelahiran" );
            }

            SRberatbayi.setText(beratjanin);
        }
        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<>();
        // The search box is hidden, but its listeners are still wired; the list is first filled
        // with an empty search, so it shows the rows for the current week.
        searchView = findViewById(R.id.searchView);
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.onActionViewExpanded();
            }
        });
        cari = "";
        showValuesFromDatabases(cari);
        // Submitting and each text change both rerun the query with the new text; returning false
        // leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                cari = query;
                showValuesFromDatabases(cari);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search_length = search_length+1;
                if (search_length==130)
                    search_length=0;
                cari = newText;
                showValuesFromDatabases(cari);
                return false;
            }
        });
    }

    /**
     * The keyboard is requested only if the view accepted focus; SHOW_IMPLICIT lets the system
     * decline, since the user did not ask for input directly.
     */
    public void showSoftKeyboard(View view) {
        if(view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Each call rebuilds the list from the mingguan table through its own DatabaseOpenHelper
     * rather than DatabaseAccess, then binds a fresh adapter and layout manager. Any exception,
     * whether from opening, querying or reading, ends in a single "Error" toast and no new adapter
     * is bound.
     */
    public void showValuesFromDatabases(String cari)
    {
        try {
            SQLiteOpenHelper objSQLiteOpenHelper = new DatabaseOpenHelper(InformasiKehamilanActivity.this);
            SQLiteDatabase objSQLiteDatabase = objSQLiteOpenHelper.getWritableDatabase();

            String query ="";
            String[] queryArgs = null;
            if ( objSQLiteDatabase != null )
            {
                /* -- start-select-query -- */
                if(selisih_hari<0){
                    query = "select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan where id='88' and language='"+langmenu+"' order by id asc ";
                }else if(minggu>40 && minggu<=42) {
                    query = "select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan where id='40' and language='" + langmenu + "' order by id asc ";
                }
                else if(minggu>42){
                    query = "select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan where id='99' and language='" + langmenu + "' order by id asc ";
                }
                else if(cari.equals("")) {

                    query = "select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan where id='" + minggu + "' and language='" + langmenu + "' order by id asc ";
                }
                else {
                    // the search text is bound as an argument instead of being pasted into the SQL
                    query = "select id,info,ibu,bayi,tip,ico,berat_bayi,language from mingguan where id='" + minggu + "' and  language='" + langmenu + "' and nama_menu like ? order by id asc ";
                    // Prefix match: typing "ba" finds nama_menu values that start with "ba"; any %
                    // or _ in the text acts as a wildcard.
                    queryArgs = new String[]{cari + "%"};
                }
                /* -- end-select-query -- */
                Cursor objCursor = objSQLiteDatabase.rawQuery(query,queryArgs);

                // An empty result becomes one row with id 0 and fixed Indonesian text, whatever
                // the language, so the list is never blank.
                if ( objCursor.getCount() == 0 )
                {
                    objModelClassArrayList.clear();objModelClassArrayList.add(new ModelClass_InformasiKehamilan(0,"Data Tidak Ditemukan","(Klik disini untuk memberikan\n" +
                            "saran penambahan kata)","","","","",""));
                }
                else
                {
                    objModelClassArrayList.clear();
                    while ( objCursor.moveToNext() )
                    {
                        objModelClassArrayList.add(
                                new ModelClass_InformasiKehamilan(objCursor.getInt(0),objCursor.getString(1),objCursor.getString(2),
                                        objCursor.getString(3),objCursor.getString(4),objCursor.getString(5),objCursor.getString(6),objCursor.getString(7)));
                    }//close-while loop
                }
                // The rows are already copied into the list, so the cursor and helper can close
                // before the adapter is built.
                objCursor.close();
                objSQLiteOpenHelper.close();
                objDatabaseRecyclerAdapter = new DatabaseRecyclerInformasiKehamilan(objModelClassArrayList, getApplicationContext());
                objRecyclerView.hasFixedSize();
                objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);
            }//close-null-check
            else
            {
                Toast.makeText(this, "Database is null", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * QUEUE_FLUSH cuts off any speech still playing or queued before speaking the new text.
     */
    public void recycler_text(String word) {
        t1.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void recycler_stop() {
        stopSound();
    }

    /**
     * Speech is stopped and the engine released here, after the default back handling; the fade
     * pair replaces the default exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSound();
        t1.shutdown();
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    /**
     * The null check covers a call made before t1 is assigned.
     */
    public void stopSound(){
        if(t1!=null){
            t1.stop();
        }

    }
    @Override
    protected void onUserLeaveHint() {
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
        if (langmenu.equals("en")) {
            /* Initialise option menu*/
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);

        }else if (langmenu.equals("in")) {
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        /*noinspection SimplifiableIfStatement*/
        if (id == R.id.aplikasi_lainnya2) {
            Intent aplikasi_lainnya = new Intent(Intent.ACTION_VIEW);
            aplikasi_lainnya.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            aplikasi_lainnya.setPackage("com.android.vending");
            startActivity(aplikasi_lainnya);
            return true;
        }else if (id == R.id.pengaturan) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        }else if (id == R.id.rating) {
            Rating();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* rating pop-up */
    void Rating(){
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        show = dialog.show();

        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // show() has already created the dialog, so its window attributes can be copied and only
        // the width overridden to fill the screen.
        lp.copyFrom(show.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(lp);

        ImageView star1 = dialogView.findViewById(R.id.ic_star_1);
        ImageView star2 = dialogView.findViewById(R.id.ic_star_2);
        ImageView star3 = dialogView.findViewById(R.id.ic_star_3);
        ImageView star4 = dialogView.findViewById(R.id.ic_star_4);
        ImageView star5 = dialogView.findViewById(R.id.ic_star_5);

        star1.setOnClickListener(view -> {
            Toast.makeText(InformasiKehamilanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star2.setOnClickListener(view -> {
            Toast.makeText(InformasiKehamilanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star3.setOnClickListener(view -> {
            Toast.makeText(InformasiKehamilanActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        star4.setOnClickListener(view -> {
            Intent rating = new Intent(Intent.ACTION_VIEW);
            rating.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            rating.setPackage("com.android.vending");
            startActivity(rating);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
        star5.setOnClickListener(view -> {
            Intent rating = new Intent(Intent.ACTION_VIEW);
            rating.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            rating.setPackage("com.android.vending");
            startActivity(rating);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });

    }

    /*ADMOB*/
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width to density-independent pixels for the adaptive banner, so 1080 px
     * at density 3.0 gives 360 dp, and asks for an anchored size that suits the current
     * orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

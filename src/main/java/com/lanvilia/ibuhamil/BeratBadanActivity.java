/*
 * Shows a week-by-week table of expected body weight during pregnancy and highlights the row for
 * the current week. Each row adds a per-week gain, read from the local database, to the user's
 * stored pre-pregnancy weight. onCreate loads settings once (language, the HPHT date string, app
 * names and the stored weight), binds forty rows of views and derives the current week from the
 * days elapsed since the HPHT date. It then either opens the weight picker dialog when the stored
 * weight is "0", or fills the table through set_bbideal, which in turn calls set_warna; saving
 * from the picker writes the weight back and refills the table. The week string, the weight string
 * and the per-week gain strings are fields shared between these steps, and the activity also hosts
 * an adaptive banner ad, an options menu and a star rating dialog.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BeratBadanActivity extends AppCompatActivity {

    /**
     * Row that reopens the weight picker when tapped, so the stored pre-pregnancy weight can still
     * be changed after the first entry.
     */
    LinearLayout BtnEditKG;
    View dialogView;
    LayoutInflater inflater;
    /**
     * Dialog handle used by Rating and read by its star listeners at click time;
     * dialog_cek_beratbadan declares its own local handle with the same name, so this field never
     * holds the weight dialog.
     */
    AlertDialog show;
    /**
     * langmenu holds the language code read from settings; only "en" and "in" change any text, and
     * any other value leaves the layout's own strings and the default title in place.
     */
    private String nama_aplikasi_in, nama_aplikasi_en, langmenu;

    AlertDialog.Builder dialog;

    /**
     * Start date as text from settings, parsed in onCreate with the dd-MM-yyyy pattern; it is the
     * only input to the current week.
     */
    private String hpht;

    /**
     * bedaHari is the elapsed milliseconds from the start date to now, and selisih_hari is the
     * same span in whole days, truncated by TimeUnit.
     */
    private long bedaHari, selisih_hari;
    /**
     * Whole weeks elapsed, later forced to 1 for any span under seven days.
     */
    private int minggu_int;

    /**
     * Pre-pregnancy weight in kilograms, kept as the string read from the settings table. "0"
     * means no weight has been saved yet; any other value must parse as an integer for the picker
     * and as a float for the table.
     */
    private String beratbadan;

    /**
     * Picker inside the weight dialog; the Save listener reads its value only when clicked, so it
     * must be assigned before the dialog can be saved.
     */
    private NumberPicker picker1;

    /**
     * Current week as a string, compared against "1" to "40" in set_warna to choose the
     * highlighted row; it is set once in onCreate and not recomputed.
     */
    private String v_minggu;

    /**
     * Shared database helper. Each method opens it before its queries and closes it afterwards, so
     * any new query must sit between those two calls.
     */
    private DatabaseAccess databaseAccess;

    /**
     * Header labels and the two summary values: the stored weight and the total for the current
     * week.
     */
    private TextView NamaMenu,
            TxBeratBadan,
            BeratBadan,
            TxBeratBadanMingguHamil,
            BeratBadanMingguHamil,
            TxCatatan,
            TxJudulTabel,
            TitleWeek,
            AddWeight,
            TitleBB;

    /**
     * Forty cells for the expected total weight of weeks 1 to 40; cell BBn is filled with bb_n
     * plus beratbadan.
     */
    TextView BB1,
            BB2,
            BB3,
            BB4,
            BB5,
            BB6,
            BB7,
            BB8,
            BB9,
            BB10,
            BB11,
            BB12,
            BB13,
            BB14,
            BB15,
            BB16,
            BB17,
            BB18,
            BB19,
            BB20,
            BB21,
            BB22,
            BB23,
            BB24,
            BB25,
            BB26,
            BB27,
            BB28,
            BB29,
            BB30,
            BB31,
            BB32,
            BB33,
            BB34,
            BB35,
            BB36,
            BB37,
            BB38,
            BB39,
            BB40;

    /**
     * Per-week gain strings read from the berat_ibu_janin table, where index n matches
     * usia_kehamilan n. set_warna reuses them, so set_bbideal must load them before it runs.
     */
    String bb_1,
            bb_2,
            bb_3,
            bb_4,
            bb_5,
            bb_6,
            bb_7,
            bb_8,
            bb_9,
            bb_10,
            bb_11,
            bb_12,
            bb_13,
            bb_14,
            bb_15,
            bb_16,
            bb_17,
            bb_18,
            bb_19,
            bb_20,
            bb_21,
            bb_22,
            bb_23,
            bb_24,
            bb_25,
            bb_26,
            bb_27,
            bb_28,
            bb_29,
            bb_30,
            bb_31,
            bb_32,
            bb_33,
            bb_34,
            bb_35,
            bb_36,
            bb_37,
            bb_38,
            bb_39,
            bb_40;

    /**
     * Forty cells that show each week's raw gain, exactly as the database text reads.
     */
    TextView ADD1,
            ADD2,
            ADD3,
            ADD4,
            ADD5,
            ADD6,
            ADD7,
            ADD8,
            ADD9,
            ADD10,
            ADD11,
            ADD12,
            ADD13,
            ADD14,
            ADD15,
            ADD16,
            ADD17,
            ADD18,
            ADD19,
            ADD20,
            ADD21,
            ADD22,
            ADD23,
            ADD24,
            ADD25,
            ADD26,
            ADD27,
            ADD28,
            ADD29,
            ADD30,
            ADD31,
            ADD32,
            ADD33,
            ADD34,
            ADD35,
            ADD36,
            ADD37,
            ADD38,
            ADD39,
            ADD40;

    /**
     * Container of each week's table row; only the row for the current week gets the highlight
     * background.
     */
    LinearLayout LL1,
            LL2,
            LL3,
            LL4,
            LL5,
            LL6,
            LL7,
            LL8,
            LL9,
            LL10,
            LL11,
            LL12,
            LL13,
            LL14,
            LL15,
            LL16,
            LL17,
            LL18,
            LL19,
            LL20,
            LL21,
            LL22,
            LL23,
            LL24,
            LL25,
            LL26,
            LL27,
            LL28,
            LL29,
            LL30,
            LL31,
            LL32,
            LL33,
            LL34,
            LL35,
            LL36,
            LL37,
            LL38,
            LL39,
            LL40;

    private InterstitialAd interstitialAd;
    /**
     * Both values come from the launching intent's extras and stay null when it has none;
     * nama_menu is shown in the header view.
     */
    private String menu_content, nama_menu;
    private String get_interstisial_count, interstitial;
    /**
     * Banner view created in code and placed into adContainerView in onCreate.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    String banner, id_iklan;

    /**
     * Fetches the banner and interstitial unit ids from AdsServe and keeps the first 38 characters
     * of each. substring throws StringIndexOutOfBoundsException if either value is shorter than
     * that. The method must run before onCreate hands banner to setAdUnitId.
     */
    private void initial_ad() {
        AdsServe ads = new AdsServe();
        banner = ads.getBanner();
        banner = banner.substring(0,38);
        interstitial = ads.getInterstisial();
        interstitial = interstitial.substring(0,38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_berat_badan);

        // Enables the up arrow in the action bar; onSupportNavigateUp handles the tap.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initial_ad runs first because the unit id must be known before setAdUnitId. loadBanner
        // comes last, once the view is attached to its container.
        initial_ad();
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(banner);
        adContainerView.addView(adView);
        loadBanner();

        // Extras are optional. Without them, nama_menu stays null and the header view shows empty
        // text, because TextView treats null text as empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menu_content =  extras.getString("menu_content");
            nama_menu = extras.getString("nama_menu");
        }

        NamaMenu = findViewById(R.id.sr_nama_menu);
        NamaMenu.setText(nama_menu);

        BtnEditKG = findViewById(R.id.btn_edit_kg);
        // Every tap builds and shows a fresh picker dialog, using the weight currently held in
        // beratbadan as its starting value.
        BtnEditKG.setOnClickListener(v -> {
            dialog_cek_beratbadan();
        });

        // All settings are read in one open and close block and cached in fields for the life of
        // this instance. Only the weight is read again later, by set_bbideal.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        // Each getter is passed "1", the same user row that the Save button updates with
        // id_user='1'.
        langmenu = databaseAccess.getBahasa("1");
        hpht = databaseAccess.getHpht("1");
        nama_aplikasi_en = databaseAccess.getNamaAplikasiEn("1");
        nama_aplikasi_in = databaseAccess.getNamaAplikasiIn("1");

        // The weight is read as a string; below, it decides whether the picker opens first or the
        // table is filled right away.
        beratbadan = databaseAccess.selectdata("select beratbadan from settings");

        databaseAccess.close();

        TxBeratBadan = findViewById(R.id.tv_txt_beratbadan);
        TxBeratBadanMingguHamil = findViewById(R.id.tv_txt_beratbadan_hamil);
        BeratBadan = findViewById(R.id.tv_beratbadan);
        BeratBadanMingguHamil = findViewById(R.id.tv_beratbadan_hamil);
        TxCatatan = findViewById(R.id.tv_catatan);
        TxJudulTabel = findViewById(R.id.tv_judultabel);
        TitleWeek = findViewById(R.id.title_week);
        AddWeight = findViewById(R.id.add_weight);
        TitleBB = findViewById(R.id.title_bb);

        // Each group has forty numbered lookups, and the Nth view of every group belongs to week
        // N; set_bbideal and set_warna rely on that pairing.
        BB1 = findViewById(R.id.bb1);
        BB2 = findViewById(R.id.bb2);
        BB3 = findViewById(R.id.bb3);
        BB4 = findViewById(R.id.bb4);
        BB5 = findViewById(R.id.bb5);
        BB6 = findViewById(R.id.bb6);
        BB7 = findViewById(R.id.bb7);
        BB8 = findViewById(R.id.bb8);
        BB9 = findViewById(R.id.bb9);
        BB10 = findViewById(R.id.bb10);
        BB11 = findViewById(R.id.bb11);
        BB12 = findViewById(R.id.bb12);
        BB13 = findViewById(R.id.bb13);
        BB14 = findViewById(R.id.bb14);
        BB15 = findViewById(R.id.bb15);
        BB16 = findViewById(R.id.bb16);
        BB17 = findViewById(R.id.bb17);
        BB18 = findViewById(R.id.bb18);
        BB19 = findViewById(R.id.bb19);
        BB20 = findViewById(R.id.bb20);
        BB21 = findViewById(R.id.bb21);
        BB22 = findViewById(R.id.bb22);
        BB23 = findViewById(R.id.bb23);
        BB24 = findViewById(R.id.bb24);
        BB25 = findViewById(R.id.bb25);
        BB26 = findViewById(R.id.bb26);
        BB27 = findViewById(R.id.bb27);
        BB28 = findViewById(R.id.bb28);
        BB29 = findViewById(R.id.bb29);
        BB30 = findViewById(R.id.bb30);
        BB31 = findViewById(R.id.bb31);
        BB32 = findViewById(R.id.bb32);
        BB33 = findViewById(R.id.bb33);
        BB34 = findViewById(R.id.bb34);
        BB35 = findViewById(R.id.bb35);
        BB36 = findViewById(R.id.bb36);
        BB37 = findViewById(R.id.bb37);
        BB38 = findViewById(R.id.bb38);
        BB39 = findViewById(R.id.bb39);
        BB40 = findViewById(R.id.bb40);

        // Gain cells for weeks 1 to 40, in the same order as the total cells above.
        ADD1 = findViewById(R.id.add1);
        ADD2 = findViewById(R.id.add2);
        ADD3 = findViewById(R.id.add3);
        ADD4 = findViewById(R.id.add4);
        ADD5 = findViewById(R.id.add5);
        ADD6 = findViewById(R.id.add6);
        ADD7 = findViewById(R.id.add7);
        ADD8 = findViewById(R.id.add8);
        ADD9 = findViewById(R.id.add9);
        ADD10 = findViewById(R.id.add10);
        ADD11 = findViewById(R.id.add11);
        ADD12 = findViewById(R.id.add12);
        ADD13 = findViewById(R.id.add13);
        ADD14 = findViewById(R.id.add14);
        ADD15 = findViewById(R.id.add15);
        ADD16 = findViewById(R.id.add16);
        ADD17 = findViewById(R.id.add17);
        ADD18 = findViewById(R.id.add18);
        ADD19 = findViewById(R.id.add19);
        ADD20 = findViewById(R.id.add20);
        ADD21 = findViewById(R.id.add21);
        ADD22 = findViewById(R.id.add22);
        ADD23 = findViewById(R.id.add23);
        ADD24 = findViewById(R.id.add24);
        ADD25 = findViewById(R.id.add25);
        ADD26 = findViewById(R.id.add26);
        ADD27 = findViewById(R.id.add27);
        ADD28 = findViewById(R.id.add28);
        ADD29 = findViewById(R.id.add29);
        ADD30 = findViewById(R.id.add30);
        ADD31 = findViewById(R.id.add31);
        ADD32 = findViewById(R.id.add32);
        ADD33 = findViewById(R.id.add33);
        ADD34 = findViewById(R.id.add34);
        ADD35 = findViewById(R.id.add35);
        ADD36 = findViewById(R.id.add36);
        ADD37 = findViewById(R.id.add37);
        ADD38 = findViewById(R.id.add38);
        ADD39 = findViewById(R.id.add39);
        ADD40 = findViewById(R.id.add40);

        // Row containers for weeks 1 to 40, whose backgrounds set_warna changes.
        LL1 = findViewById(R.id.ll1);
        LL2 = findViewById(R.id.ll2);
        LL3 = findViewById(R.id.ll3);
        LL4 = findViewById(R.id.ll4);
        LL5 = findViewById(R.id.ll5);
        LL6 = findViewById(R.id.ll6);
        LL7 = findViewById(R.id.ll7);
        LL8 = findViewById(R.id.ll8);
        LL9 = findViewById(R.id.ll9);
        LL10 = findViewById(R.id.ll10);
        LL11 = findViewById(R.id.ll11);
        LL12 = findViewById(R.id.ll12);
        LL13 = findViewById(R.id.ll13);
        LL14 = findViewById(R.id.ll14);
        LL15 = findViewById(R.id.ll15);
        LL16 = findViewById(R.id.ll16);
        LL17 = findViewById(R.id.ll17);
        LL18 = findViewById(R.id.ll18);
        LL19 = findViewById(R.id.ll19);
        LL20 = findViewById(R.id.ll20);
        LL21 = findViewById(R.id.ll21);
        LL22 = findViewById(R.id.ll22);
        LL23 = findViewById(R.id.ll23);
        LL24 = findViewById(R.id.ll24);
        LL25 = findViewById(R.id.ll25);
        LL26 = findViewById(R.id.ll26);
        LL27 = findViewById(R.id.ll27);
        LL28 = findViewById(R.id.ll28);
        LL29 = findViewById(R.id.ll29);
        LL30 = findViewById(R.id.ll30);
        LL31 = findViewById(R.id.ll31);
        LL32 = findViewById(R.id.ll32);
        LL33 = findViewById(R.id.ll33);
        LL34 = findViewById(R.id.ll34);
        LL35 = findViewById(R.id.ll35);
        LL36 = findViewById(R.id.ll36);
        LL37 = findViewById(R.id.ll37);
        LL38 = findViewById(R.id.ll38);
        LL39 = findViewById(R.id.ll39);
        LL40 = findViewById(R.id.ll40);

        // Derives the current week as days since the HPHT date divided by 7, rounded down. For
        // example, a date 100 days ago gives selisih_hari 100 and minggu_int 14, and a date 10
        // days ago gives 1.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

            Date date = new Date();
            // parse throws ParseException on text that does not match dd-MM-yyyy, which skips the
            // rest of this block.
            Date date_unformat_program = dateFormat.parse(hpht);

            // Now includes the time of day, while the parsed date is midnight in the default time
            // zone. The difference is therefore the full days plus today's elapsed hours, and
            // toDays drops the partial day.
            bedaHari = date.getTime() - date_unformat_program.getTime();

            selisih_hari = TimeUnit.MILLISECONDS.toDays(bedaHari);

            // The cast applies to selisih_hari before the division, so this is integer division
            // truncating toward zero: 13 days gives 1 and 14 days gives 2.
            minggu_int = (int) selisih_hari / 7;
        }
        catch (Exception e) {
            // an unparseable date leaves selisih_hari at 0, so week 1 is used below
        }

        // Covers 0 to 6 days, which would give week 0, and negative spans from a date in the
        // future (-10 days gives -1). Neither would match any row.
        if(selisih_hari < 7){
            minggu_int = 1;
        }

        // Weeks beyond 40 pass through unchanged and later match no row. In that case nothing is
        // highlighted and the current-week label keeps its layout text.
        v_minggu = String.valueOf(minggu_int);

        // A stored "0" means no weight yet, so the picker opens and the table fills only after
        // Save. Otherwise the table is filled immediately. The second condition is the exact
        // negation of the first, so exactly one branch runs.
        if(beratbadan.equals("0")){
            dialog_cek_beratbadan();
        }
        else if(!beratbadan.equals("0")){
            set_bbideal();
        }

        // Runs after the table logic, so the labels are set whichever branch was taken; the picker
        // dialog sets its own texts separately.
        set_language();

    }

    /**
     * Shows the weight picker dialog, both on first launch without a weight and from the edit row.
     * Its Save button is the only code here that writes the weight to the database.
     */
    public void dialog_cek_beratbadan() {

        dialog = new AlertDialog.Builder(BeratBadanActivity.this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        // Inflated without a parent, so the builder's setView supplies the container.
        dialogView = inflater.inflate(R.layout.layout_dialog_kirim_berhasil, null);
        dialog.setView(dialogView);

        dialog.setCancelable(true);
        // This local handle shadows the show field; the Save listener captures this local
        // instance.
        AlertDialog show = dialog.show();

        // The transparent window background lets the inflated layout's own shape show. Copying the
        // current attributes before widening keeps every attribute except the width.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(show.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(lp);

        picker1 = dialogView.findViewById(R.id.numberpicker_beratbadan);
        // Range is 40 to 180 kg, with 55 as the default when nothing is saved. A stored value goes
        // through Integer.parseInt, so it must be a whole-number string or this throws
        // NumberFormatException.
        picker1.setMinValue(40);
        picker1.setMaxValue(180);

        if(beratbadan.equals("0")){
            picker1.setValue(55);
        }
        else{
            picker1.setValue(Integer.parseInt(beratbadan));
        }

        // Dialog texts are set here rather than by set_language, which only touches the activity's
        // own views.
        TextView txtJudul = dialogView.findViewById(R.id.judul_beratbadan);
        TextView btnSimpan = dialogView.findViewById(R.id.btn_save);

        // Only "en" and "in" set texts; any other code keeps the layout's labels on the title and
        // button.
        if(langmenu.equals("en")){
            txtJudul.setText("Weight Before Pregnancy");
            btnSimpan.setText("Save");
        }
        else if(langmenu.equals("in")){
            txtJudul.setText("Berat Badan Sebelum Hamil");
            btnSimpan.setText("Simpan");
        }

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The helper is fetched and opened again because onCreate closed it after its
                // reads.
                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();

                // Stores the picker value for user row 1. For example, picking 62 writes '62', and
                // the read that follows puts the stored text back into beratbadan.
                String sql = "update settings set beratbadan = '"+String.valueOf(picker1.getValue())+"' where id_user='1'";
                databaseAccess.updatedata(sql);
                beratbadan = databaseAccess.selectdata("select beratbadan from settings");

                // Closed before set_bbideal, which opens the helper again itself.
                databaseAccess.close();

                // Refills the whole table with the new weight; the current-week row highlight is
                // reapplied by set_warna.
                set_bbideal();

                // Dismisses the local dialog captured by this listener, not the dialog held in the
                // show field.
                show.dismiss();

            }
        });

    }

    /**
     * Sets the title and the fixed labels for the two supported languages. The numbers in the
     * weight table are not touched here.
     */
    public void set_language(){
        if(langmenu.equals("en")) {

            // The title uses the app name read from settings in onCreate for the matching
            // language.
            setTitle(nama_aplikasi_en);
            TxBeratBadan.setText("Weight Before Pregnancy");
            TxBeratBadanMingguHamil.setText("Weight in Pregnancy Week");
            TxCatatan.setText("*Increase in the average weight of pregnant women on a regular basis, this can be higher or lower according to the mom condition.");
            TxJudulTabel.setText("Table of Average Weight During Pregnancy");
            TitleWeek.setText("Week");
            AddWeight.setText("Average Weight\nGain (Kg)");
            TitleBB.setText("Body Weight\n(Kg)");
        }
        else if(langmenu.equals("in")) {

            setTitle(nama_aplikasi_in);
            TxBeratBadan.setText("Berat Badan Sebelum Hamil");
            TxBeratBadanMingguHamil.setText("Berat Badan Minggu Kehamilan");
            TxCatatan.setText("*Kenaikan rata-rata berat badan ibu hamil secara normal berkala, hal ini dapat lebih tinggi atau lebih rendah sesuai kondisi ibu.");
            TxJudulTabel.setText("Tabel Rata-rata Berat Badan Selama Kehamilan");
            TitleWeek.setText("Minggu\nKe-");
            AddWeight.setText("Rata-rata Penambahan\nBerat (Kg)");
            TitleBB.setText("Berat Badan\n(Kg)");
        }
    }

    /**
     * Fills the table. It reloads the weight, reads each week's gain, writes gain plus weight into
     * BBn and the raw gain into ADDn, then calls set_warna. For example, weight "55" with a week
     * gain of "1.5" shows 56.5 and 1.5; a gain of "1" shows 56.0, because Float's string form
     * always prints a decimal part.
     */
    public void set_bbideal(){

        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        // Read again so the table uses the value just saved from the dialog as well as on first
        // load.
        beratbadan = databaseAccess.selectdata("select beratbadan from settings");

        // One query per week from 1 to 40. Each result must be a numeric string: the additions
        // below use Float.parseFloat, which throws NumberFormatException on other text and
        // NullPointerException on null.
        bb_1 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='1'");
        bb_2 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='2'");
        bb_3 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='3'");
        bb_4 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='4'");
        bb_5 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='5'");
        bb_6 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='6'");
        bb_7 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='7'");
        bb_8 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='8'");
        bb_9 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='9'");
        bb_10 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='10'");
        bb_11 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='11'");
        bb_12 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='12'");
        bb_13 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='13'");
        bb_14 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='14'");
        bb_15 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='15'");
        bb_16 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='16'");
        bb_17 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='17'");
        bb_18 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='18'");
        bb_19 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='19'");
        bb_20 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='20'");
        bb_21 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='21'");
        bb_22 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='22'");
        bb_23 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='23'");
        bb_24 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='24'");
        bb_25 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='25'");
        bb_26 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='26'");
        bb_27 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='27'");
        bb_28 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='28'");
        bb_29 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='29'");
        bb_30 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='30'");
        bb_31 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='31'");
        bb_32 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='32'");
        bb_33 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='33'");
        bb_34 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='34'");
        bb_35 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='35'");
        bb_36 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='36'");
        bb_37 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='37'");
        bb_38 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='38'");
        bb_39 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='39'");
        bb_40 = databaseAccess.selectdata("select bb_bumil from berat_ibu_janin where usia_kehamilan='40'");

        // The weight is parsed once per row. Float addition can show rounding digits for some
        // decimal gains, since both values are converted to float before adding.
        BB1.setText(String.valueOf(Float.parseFloat(bb_1) + Float.parseFloat(beratbadan)));
        BB2.setText(String.valueOf(Float.parseFloat(bb_2) + Float.parseFloat(beratbadan)));
        BB3.setText(String.valueOf(Float.parseFloat(bb_3) + Float.parseFloat(beratbadan)));
        BB4.setText(String.valueOf(Float.parseFloat(bb_4) + Float.parseFloat(beratbadan)));
        BB5.setText(String.valueOf(Float.parseFloat(bb_5) + Float.parseFloat(beratbadan)));
        BB6.setText(String.valueOf(Float.parseFloat(bb_6) + Float.parseFloat(beratbadan)));
        BB7.setText(String.valueOf(Float.parseFloat(bb_7) + Float.parseFloat(beratbadan)));
        BB8.setText(String.valueOf(Float.parseFloat(bb_8) + Float.parseFloat(beratbadan)));
        BB9.setText(String.valueOf(Float.parseFloat(bb_9) + Float.parseFloat(beratbadan)));
        BB10.setText(String.valueOf(Float.parseFloat(bb_10) + Float.parseFloat(beratbadan)));
        BB11.setText(String.valueOf(Float.parseFloat(bb_11) + Float.parseFloat(beratbadan)));
        BB12.setText(String.valueOf(Float.parseFloat(bb_12) + Float.parseFloat(beratbadan)));
        BB13.setText(String.valueOf(Float.parseFloat(bb_13) + Float.parseFloat(beratbadan)));
        BB14.setText(String.valueOf(Float.parseFloat(bb_14) + Float.parseFloat(beratbadan)));
        BB15.setText(String.valueOf(Float.parseFloat(bb_15) + Float.parseFloat(beratbadan)));
        BB16.setText(String.valueOf(Float.parseFloat(bb_16) + Float.parseFloat(beratbadan)));
        BB17.setText(String.valueOf(Float.parseFloat(bb_17) + Float.parseFloat(beratbadan)));
        BB18.setText(String.valueOf(Float.parseFloat(bb_18) + Float.parseFloat(beratbadan)));
        BB19.setText(String.valueOf(Float.parseFloat(bb_19) + Float.parseFloat(beratbadan)));
        BB20.setText(String.valueOf(Float.parseFloat(bb_20) + Float.parseFloat(beratbadan)));
        BB21.setText(String.valueOf(Float.parseFloat(bb_21) + Float.parseFloat(beratbadan)));
        BB22.setText(String.valueOf(Float.parseFloat(bb_22) + Float.parseFloat(beratbadan)));
        BB23.setText(String.valueOf(Float.parseFloat(bb_23) + Float.parseFloat(beratbadan)));
        BB24.setText(String.valueOf(Float.parseFloat(bb_24) + Float.parseFloat(beratbadan)));
        BB25.setText(String.valueOf(Float.parseFloat(bb_25) + Float.parseFloat(beratbadan)));
        BB26.setText(String.valueOf(Float.parseFloat(bb_26) + Float.parseFloat(beratbadan)));
        BB27.setText(String.valueOf(Float.parseFloat(bb_27) + Float.parseFloat(beratbadan)));
        BB28.setText(String.valueOf(Float.parseFloat(bb_28) + Float.parseFloat(beratbadan)));
        BB29.setText(String.valueOf(Float.parseFloat(bb_29) + Float.parseFloat(beratbadan)));
        BB30.setText(String.valueOf(Float.parseFloat(bb_30) + Float.parseFloat(beratbadan)));
        BB31.setText(String.valueOf(Float.parseFloat(bb_31) + Float.parseFloat(beratbadan)));
        BB32.setText(String.valueOf(Float.parseFloat(bb_32) + Float.parseFloat(beratbadan)));
        BB33.setText(String.valueOf(Float.parseFloat(bb_33) + Float.parseFloat(beratbadan)));
        BB34.setText(String.valueOf(Float.parseFloat(bb_34) + Float.parseFloat(beratbadan)));
        BB35.setText(String.valueOf(Float.parseFloat(bb_35) + Float.parseFloat(beratbadan)));
        BB36.setText(String.valueOf(Float.parseFloat(bb_36) + Float.parseFloat(beratbadan)));
        BB37.setText(String.valueOf(Float.parseFloat(bb_37) + Float.parseFloat(beratbadan)));
        BB38.setText(String.valueOf(Float.parseFloat(bb_38) + Float.parseFloat(beratbadan)));
        BB39.setText(String.valueOf(Float.parseFloat(bb_39) + Float.parseFloat(beratbadan)));
        BB40.setText(String.valueOf(Float.parseFloat(bb_40) + Float.parseFloat(beratbadan)));

        // The raw gain text is shown as stored, so its format can differ from the computed totals
        // beside it.
        ADD1.setText(bb_1);
        ADD2.setText(bb_2);
        ADD3.setText(bb_3);
        ADD4.setText(bb_4);
        ADD5.setText(bb_5);
        ADD6.setText(bb_6);
        ADD7.setText(bb_7);
        ADD8.setText(bb_8);
        ADD9.setText(bb_9);
        ADD10.setText(bb_10);
        ADD11.setText(bb_11);
        ADD12.setText(bb_12);
        ADD13.setText(bb_13);
        ADD14.setText(bb_14);
        ADD15.setText(bb_15);
        ADD16.setText(bb_16);
        ADD17.setText(bb_17);
        ADD18.setText(bb_18);
        ADD19.setText(bb_19);
        ADD20.setText(bb_20);
        ADD21.setText(bb_21);
        ADD22.setText(bb_22);
        ADD23.setText(bb_23);
        ADD24.setText(bb_24);
        ADD25.setText(bb_25);
        ADD26.setText(bb_26);
        ADD27.setText(bb_27);
        ADD28.setText(bb_28);
        ADD29.setText(bb_29);
        ADD30.setText(bb_30);
        ADD31.setText(bb_31);
        ADD32.setText(bb_32);
        ADD33.setText(bb_33);
        ADD34.setText(bb_34);
        ADD35.setText(bb_35);
        ADD36.setText(bb_36);
        ADD37.setText(bb_37);
        ADD38.setText(bb_38);
        ADD39.setText(bb_39);
        ADD40.setText(bb_40);

        databaseAccess.close();

        // set_warna reads the bb_ fields loaded above, so it must run after them; it needs no
        // database access.
        set_warna();

    }

    /**
     * Shows the stored weight and highlights the row for v_minggu, repeating that week's total in
     * BeratBadanMingguHamil. The forty checks are independent ifs, but v_minggu holds one value,
     * so at most one matches. For example, v_minggu "14" with weight 55 and bb_14 "2.5" highlights
     * LL14 and shows 57.5 (Kg).
     */
    public void set_warna(){

        // Shows the weight text exactly as stored, without float conversion, so "55" appears as 55
        // (Kg).
        BeratBadan.setText(beratbadan + " (Kg)");

        // The highlight is applied but never removed. Because v_minggu is set once in onCreate,
        // repeated calls after each Save re-highlight the same row.
        if(v_minggu.equals("1")){
            LL1.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            // The same sum as the matching BB cell, so both show identical text for the current
            // week.
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_1) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("2")){
            LL2.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_2) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("3")){
            LL3.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_3) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("4")){
            LL4.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_4) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("5")){
            LL5.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_5) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("6")){
            LL6.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_6) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("7")){
            LL7.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_7) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("8")){
            LL8.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_8) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("9")){
            LL9.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_9) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("10")){
            LL10.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_10) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("11")){
            LL11.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_11) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("12")){
            LL12.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_12) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("13")){
            LL13.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_13) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("14")){
            LL14.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_14) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("15")){
            LL15.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_15) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("16")){
            LL16.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_16) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("17")){
            LL17.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_17) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("18")){
            LL18.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_18) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("19")){
            LL19.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_19) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("20")){
            LL20.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_20) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("21")){
            LL21.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_21) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("22")){
            LL22.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_22) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("23")){
            LL23.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_23) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("24")){
            LL24.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_24) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("25")){
            LL25.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_25) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("26")){
            LL26.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_26) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("27")){
            LL27.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_27) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("28")){
            LL28.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_28) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("29")){
            LL29.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_29) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("30")){
            LL30.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_30) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("31")){
            LL31.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_31) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("32")){
            LL32.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_32) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("33")){
            LL33.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_33) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("34")){
            LL34.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_34) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("35")){
            LL35.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_35) + Float.parseFloat(beratbadan)) + " (Kg)");
        }
        if(v_minggu.equals("36")){
            LL36.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_36) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("37")){
            LL37.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_37) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("38")){
            LL38.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_38) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("39")){
            LL39.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_39) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

        if(v_minggu.equals("40")){
            LL40.setBackgroundResource(R.drawable.bg_round_beratbadan_hover);
            BeratBadanMingguHamil.setText(String.valueOf(Float.parseFloat(bb_40) + Float.parseFloat(beratbadan)) + " (Kg)");
        }

    }

    /**
     * Both language branches inflate the same menu resource. Any other code leaves the menu empty
     * while still returning true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if(langmenu.equals("en")) {
            getMenuInflater().inflate(R.menu.menu_bb, menu);
        }
        else if(langmenu.equals("in")) {
            getMenuInflater().inflate(R.menu.menu_bb, menu);
        }

        return true;
    }

    /**
     * Handles the three menu items by id; any other item, including the action bar's up arrow,
     * falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.aplikasi_lainnya2) {
            // setPackage limits this view intent to the Play Store app, and startActivity throws
            // ActivityNotFoundException when no matching activity exists.
            Intent myAppStore = new Intent(Intent.ACTION_VIEW);
            myAppStore.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            myAppStore.setPackage("com.android.vending");
            startActivity(myAppStore);
            return true;
        } else if (id == R.id.pengaturan) {
            // Opens SettingActivity. Values cached in onCreate, such as the language and start
            // date, are not reloaded when the user returns here.
            Intent settings = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(settings);
            return true;
        } else if (id == R.id.rating) {
            Rating();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the rating dialog. One to three stars only thank the user and close it; four or five
     * stars open this app's store listing first. The listeners read the show field at click time,
     * so they dismiss whichever dialog was stored there last.
     */
    void Rating() {
        dialog = new AlertDialog.Builder(this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        show = dialog.show();

        // Same window setup as the weight dialog: a transparent background and full width.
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

        // Low ratings stay in the app, with a long toast and a dismissal and no store visit.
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

        // High ratings open the store listing with the same fade transition used on exit; the
        // dialog is dismissed after the new activity is started.
        star4.setOnClickListener(v -> {
            Intent myAppStore = new Intent(Intent.ACTION_VIEW);
            myAppStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            myAppStore.setPackage("com.android.vending");
            startActivity(myAppStore);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });

        star5.setOnClickListener(v -> {
            Intent myAppStore = new Intent(Intent.ACTION_VIEW);
            myAppStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            myAppStore.setPackage("com.android.vending");
            startActivity(myAppStore);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });

    }

    /**
     * Routes the up arrow through onBackPressed, so both ways out finish with the same fade.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Finishes instead of calling super. overridePendingTransition right after finish applies the
     * fade animations to this exit.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    /**
     * Called once from onCreate, after the view is in its container and has its unit id. The size
     * is set before loadAd, since the view needs a size before loading.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392. The
     * library then picks the banner height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place; its width reflects the display's current
        // orientation.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}

/*
 * Runs the app's launch screen. It reads the stored agreement flag, database version and language
 * for user "1", then does one of three things: shows a localized continue button, opens a consent
 * dialog, or wipes the database and restarts when the stored version differs from
 * DatabaseOpenHelper.database_version. The consent dialog collects a language, a name and the
 * first day of the last period through a bounded date picker. Saving it through DatabaseAccess
 * reveals the continue button, which leads to MenuUtamaActivity. The langmenu field and the button
 * label fields are kept in step with the two radio buttons by set_langmenu and set_button_builder.
 */
package com.lanvilia.ibuhamil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity{

    private EditText user_name, hpht;
    private RadioButton rb_in, rb_en;
    /**
     * Button labels for the consent dialog, the chosen language code ("en" or "in") and the stored
     * agreement flag ("0" or "1"). set_langmenu fills the labels before the dialog is built, so
     * the buttons get their first text from these fields.
     */
    private String positivebutton, negativebutton, db_version, id_user, langmenu, agreement;
    private Animation an_blink1, an_blink2, an_sequential, an_shake_20, an_rotate, an_zoom_out, an_zoom_in,
                an_together, an_fade_out, an_fade_in, an_slide_up, an_slide_down, an_slide_down2, an_slide_down3, an_blink, an_move;
    private DatabaseAccess databaseAccess;
    /**
     * Kept as a field so the button handlers, installed after show(), can dismiss the consent
     * dialog.
     */
    private AlertDialog builder;
    private Button BTNnegativebutton, BTNNextMain, BTNCloseSplash, BTNpositiveButton;
    private TextView term_and_condition_title, agreement_naration, TVJudulSplash, TVDeskripsiSplash;
    /**
     * Shared by both date-field handlers. It is assigned in minta_persetujuan after those handlers
     * are attached but before the dialog is shown, so it is set by the time any picker can open.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        an_zoom_in = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        an_move = AnimationUtils.loadAnimation(this, R.anim.move);
        an_slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        an_slide_down = AnimationUtils.loadAnimation(this,R.anim.slide_down) ;
        an_slide_down2 = AnimationUtils.loadAnimation(this,R.anim.slide_down2);
        an_slide_down3 = AnimationUtils.loadAnimation(this,R.anim.slide_down3);

        // Starts the ads SDK. The completion callback is empty, so nothing here waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The database is opened only long enough to read the stored values and is then closed.
        // Every later access repeats this open/close pair.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        String db_ver_oh = DatabaseOpenHelper.database_version;
        // Only one user row is used, always with id "1".
        id_user = "1";

        // cek version
        agreement = databaseAccess.getAgreement(id_user);
        db_version = databaseAccess.getVersiondb(id_user);
        databaseAccess.close();

        BTNNextMain = findViewById(R.id.btn_next);
        BTNCloseSplash = findViewById(R.id.btn_close);

        TVJudulSplash = findViewById(R.id.tv_judul_splash);
        TVDeskripsiSplash = findViewById(R.id.tv_deskripsi_splash);

        TVJudulSplash.startAnimation(an_slide_down2);
        TVDeskripsiSplash.startAnimation(an_slide_down3);

        // Hidden until either a stored agreement is found or the consent dialog is saved.
        BTNNextMain.setVisibility(View.GONE);

        BTNNextMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online, the main menu opens and this activity finishes. When offline, the
                // main menu still opens, but this activity is left in place and a toast is shown.
                boolean connection_status = cek_koneksi_internet();
                if(connection_status == true){
                    ke_menu_utama();
                } else if(connection_status == false){
                    startActivity(new Intent(MainActivity.this, MenuUtamaActivity.class));
                    Toast.makeText(getApplicationContext(),"Please Turn On Your Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

        BTNCloseSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {finish();}
        });

        // If the stored version differs from the helper's constant, the app goes through
        // update_aplikasi instead of the splash logic.
        if(db_ver_oh.equals(db_version)) {
            // Agreement "1" means consent was already saved, so only the language is read to label
            // the splash. If the language is neither "en" nor "in", the texts stay as set in the
            // layout.
            if(agreement.equals("1")) {   // splashscreen

                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
                id_user = "1";
                langmenu = databaseAccess.getBahasa(id_user);
                databaseAccess.close();
                BTNNextMain.setVisibility(View.VISIBLE);
                if(langmenu.equals("en")){
                    BTNNextMain.setText("Continue");
                    BTNCloseSplash.setText("Close");

                    TVJudulSplash.setText("Pregnancy Guide Apps");

                    TVDeskripsiSplash.setText("This application is supported by special advertisements. " +
                            "By continuing, you agree to the Agreement and privacy Policy Pregnancy Guide Apps.");

                } else if(langmenu.equals("in")){
                    BTNNextMain.setText("Selanjutnya");
                    BTNCloseSplash.setText("Keluar");

                    TVJudulSplash.setText("Panduan Ibu Hamil");

                    TVDeskripsiSplash.setText("Aplikasi ini didukung oleh iklan khusus. Dengan melanjutkan, " +
                            "Anda menyatakan setuju dengan Perjanjian dan Kebijakan Privasi Panduan Ibu Hamil.");
                }

            } if(agreement.equals("0")){
                // Agreement "0" means no consent has been saved yet, so the consent dialog is
                // opened. Any other value leaves the splash with the continue button hidden.
                show_splashscreen();
            }
        } else {
            update_aplikasi();
        }
    }

    // cek koneksi internet
    private boolean cek_koneksi_internet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // treats that as offline. A network that is still connecting counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void show_splashscreen() {

        // Delay in milliseconds before the consent dialog opens.
        int SPLASH_TIME_OUT = 100;

        // new Handler() binds to the calling thread's looper, here the main thread, so the dialog
        // is built on the UI thread. The agreement check is repeated when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(agreement.equals("0")) {
                    minta_persetujuan();
                }
            }

        }, SPLASH_TIME_OUT);
    }

    /**
     * Builds the consent dialog in code. A title, two language radio buttons, a name field, a date
     * field and a scrolling agreement text all sit in one vertical layout.
     */
    public void minta_persetujuan(){

        term_and_condition_title = new TextView(this);
        rb_en = new RadioButton(this);
        rb_in = new RadioButton(this);
        user_name = new EditText(this);
        hpht = new EditText(this);
        agreement_naration = new TextView(this);

        term_and_condition_title.setGravity(Gravity.CENTER);
        term_and_condition_title.setTextColor(Color.rgb(255, 255, 255));
        term_and_condition_title.setPadding(12, 25, 12, 40);
        term_and_condition_title.setTypeface(null, Typeface.BOLD);
        term_and_condition_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        term_and_condition_title.setTextColor(Color.parseColor("#000000"));

        // English is the default. set_langmenu must run after these views exist, because it writes
        // their hints and texts. It must also run before the dialog is built, so that
        // positivebutton and negativebutton already hold labels.
        rb_en.setChecked(true);
        set_langmenu();

        // The radio buttons are not in a RadioGroup, so each click unchecks the other by hand
        // before the views and dialog buttons are relabelled.
        rb_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_in.setChecked(false);
                set_langmenu();
                set_button_builder();
            }
        });

        rb_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_en.setChecked(false);
                set_langmenu();
                set_button_builder();
            }
        });

        user_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The date comes only from the picker below, so the field takes no typing.
        hpht.setKeyListener(null);
        user_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        hpht.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rb_in.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rb_en.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        agreement_naration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rb_in.setTextColor(Color.parseColor("#000000"));
        rb_en.setTextColor(Color.parseColor("#000000"));
        user_name.setTextColor(Color.parseColor("#000000"));
        hpht.setTextColor(Color.parseColor("#000000"));
        agreement_naration.setTextColor(Color.parseColor("#000000"));

        final ScrollView TandC = new ScrollView(this);
        LinearLayout inputLayout = new LinearLayout(this);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        inputLayout.addView(term_and_condition_title);
        inputLayout.addView(rb_en);
        inputLayout.addView(rb_in);
        inputLayout.addView(user_name);
        inputLayout.addView(hpht);
        inputLayout.addView(TandC);
        TandC.addView(agreement_naration);

        inputLayout.setPadding(20,0,20,0);

        hpht.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus and click open the same picker. The focus handler covers the first tap,
                // which only focuses the field; the click handler covers later taps while the
                // field already has focus.
                if(hasFocus) {

                    String text_hpht = hpht.getText().toString();

                    int Sthpht_year = 0;
                    int Sthpht_month = 0;
                    int Sthpht_day = 0;

                    // An empty field opens the picker at today. Otherwise the text, which
                    // mDateSetListener writes as day-month-year, is split by character position.
                    if (text_hpht.equals("")) {

                        Calendar cal = Calendar.getInstance();
                        Sthpht_year = cal.get(Calendar.YEAR);
                        Sthpht_month = cal.get(Calendar.MONTH);
                        Sthpht_day = cal.get(Calendar.DAY_OF_MONTH);

                    } else if (!text_hpht.equals("")) {

                        Sthpht_year = Integer.parseInt(text_hpht.substring(6, 10));
                        // Calendar months are zero-based, so a stored month of 03 becomes 2.
                        Sthpht_month = Integer.parseInt(text_hpht.substring(3, 5)) - 1;
                        Sthpht_day = Integer.parseInt(text_hpht.substring(0, 2));
                    }

                    // The lower bound is now minus 9 months and 20 days; adding 0 years changes
                    // nothing. The upper bound is the current moment, so only dates inside that
                    // window can be picked.
                    final Calendar c = Calendar.getInstance();
                    c.add(Calendar.YEAR, 0);
                    c.add(Calendar.MONTH, -9);
                    c.add(Calendar.DATE, -20);

                    long now = c.getTimeInMillis();
                    DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, mDateSetListener, Sthpht_year, Sthpht_month, Sthpht_day);
                    dialog.getDatePicker().setMinDate(now);
                    dialog.getDatePicker().setMaxDate(new Date().getTime());  // max tanggal adalah tanggal hari ini
                    dialog.show();
                    // This is called after show() but still applies to the shown dialog, so back
                    // presses and outside taps do not close it.
                    dialog.setCancelable(false);
                }
            }
        });

        // Repeats the steps of the focus handler above, so any change to the bounds or the parsing
        // must be made in both.
        hpht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text_hpht = hpht.getText().toString();

                int Sthpht_year = 0;
                int Sthpht_month = 0;
                int Sthpht_day = 0;

                if (text_hpht.equals("")) {

                    Calendar cal = Calendar.getInstance();
                    Sthpht_year = cal.get(Calendar.YEAR);
                    Sthpht_month = cal.get(Calendar.MONTH);
                    Sthpht_day = cal.get(Calendar.DAY_OF_MONTH);

                } else if (!text_hpht.equals("")) {

                    Sthpht_year = Integer.parseInt(text_hpht.substring(6, 10));
                    Sthpht_month = Integer.parseInt(text_hpht.substring(3, 5)) - 1;
                    Sthpht_day = Integer.parseInt(text_hpht.substring(0, 2));
                }

                final Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, 0);
                c.add(Calendar.MONTH, -9);
                c.add(Calendar.DATE, -20);

                long now = c.getTimeInMillis();
                DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, mDateSetListener, Sthpht_year, Sthpht_month, Sthpht_day);
                dialog.getDatePicker().setMinDate(now);
                dialog.getDatePicker().setMaxDate(new Date().getTime());  // max tanggal adalah tanggal hari ini
                dialog.show();
                dialog.setCancelable(false);
            }
        });

        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePickerl, int year, int month, int day) {

                String nilai;
                // The month arrives zero-based, so 1 is added, and single digits are padded. For
                // example, day 5 with month index 2 gives "05-03-" followed by the four-digit
                // year, which is the layout the parsing above reads.
                nilai = String.valueOf(month+1);
                if (nilai.length() == 1){
                    nilai = "0" + nilai;
                }
                String tanggal;
                tanggal = String.valueOf(day);
                if (tanggal.length() == 1){
                    tanggal = "0" + tanggal;
                }
                String date = tanggal + "-" + nilai + "-" + year;
                hpht.setText(date);
            }
        };

        // The labels come from positivebutton and negativebutton as set by set_langmenu.
        // set_button_builder later rewrites the text on the shown buttons.
        AlertDialog.Builder builder_patient = new AlertDialog.Builder(this)
                .setCancelable(false).setView(inputLayout)

                .setPositiveButton(positivebutton, new DialogInterface.OnClickListener() {
                    // The empty handlers only make the dialog create its buttons. The real
                    // behaviour is installed after show().
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })

                .setView(inputLayout)

                .setNegativeButton(negativebutton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });

        // getButton returns the buttons only after show(), so the replacement listeners below must
        // come after this call.
        builder = builder_patient.create();
        builder.show();

        // Replacing the button's own click listener keeps the dialog open when validation fails. A
        // DialogInterface listener would dismiss the dialog on any press.
        builder.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: empty name, a name shorter than 3 characters, then an
                // empty date. The first failure focuses that field and toasts its hint, which is
                // already in the chosen language.
                if(user_name.length() <= 0) {
                    user_name.requestFocus();
                    Toast.makeText(MainActivity.this, user_name.getHint(),Toast.LENGTH_SHORT).show();
                } else if (user_name.length() < 3) {
                    user_name.requestFocus();
                    Toast.makeText(MainActivity.this, "3 Digit "+user_name.getHint(),Toast.LENGTH_SHORT).show();
                } else if (hpht.length() <= 0) {
                    hpht.requestFocus();
                    Toast.makeText(MainActivity.this, hpht.getHint(),Toast.LENGTH_SHORT).show();
                } else {

                    // save agreement id user
                    databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                    databaseAccess.open();

                    id_user = "1";
                    String name = user_name.getText().toString();
                    String pat_hpht = hpht.getText().toString();
                    // Saves the name, the date text and langmenu for user "1".
                    databaseAccess.setAgreement(id_user,
                            name,
                            pat_hpht,
                            langmenu);
                    databaseAccess.close();

                    // The continue button appears only after a successful save.
                    BTNNextMain.setVisibility(View.VISIBLE);

                    builder.dismiss();

                }
            }
        });

        builder.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes both the dialog and the activity without saving anything.
                builder.dismiss();
                finish();
            }
        });

        // Styling is applied to the shown buttons, since they exist only after show().
        BTNpositiveButton = builder.getButton(AlertDialog.BUTTON_POSITIVE);
        BTNpositiveButton.setBackgroundResource(R.drawable.bg_round_perkembangan_mingguan);
        BTNpositiveButton.setPadding(20,0,20,0);
        BTNpositiveButton.setTextColor(Color.parseColor("#ffffff"));

        BTNnegativebutton = builder.getButton(AlertDialog.BUTTON_NEGATIVE);
        BTNnegativebutton.setTextColor(Color.parseColor("#000000"));
        BTNnegativebutton.setPadding(20,0,20,0);
        set_button_builder();
    }

    /**
     * Relabels the already-shown dialog buttons for the checked language. It reads
     * BTNpositiveButton and BTNnegativebutton, so it can run only after minta_persetujuan has
     * shown the dialog.
     */
    public void set_button_builder(){
        if (rb_en.isChecked()) {
            positivebutton = "Agree";
            negativebutton = "Not Agree";
            BTNpositiveButton.setText("Agree");
            BTNnegativebutton.setText(negativebutton);
        } if (rb_in.isChecked()) {   // rb_in
            positivebutton = "Setuju";
            negativebutton = "Tidak Setuju";
            BTNpositiveButton.setText("Setuju");
            BTNnegativebutton.setText(negativebutton);
        }
    }

    /**
     * Sets langmenu and every text of the consent form for the checked radio button. The two
     * branches are separate ifs, and the Indonesian one runs last and unchecks rb_en, so
     * Indonesian wins if both buttons are checked.
     */
    public void set_langmenu(){
        if (rb_en.isChecked()) {
            langmenu = "en";

            positivebutton = "Agree";
            negativebutton = "Not Agree";

            term_and_condition_title.setText("Term and Condition");
            rb_en.setHint("English");
            rb_in.setHint("Bahasa Indonesia");
            user_name.setHint("Name");
            hpht.setHint("First Day of Last Menstruation");
            // The agreement text is HTML held in ATitleActivity and rendered with Html.fromHtml.
            agreement_naration.setText(Html.fromHtml(ATitleActivity.narasi_en));

            BTNNextMain.setText("Next");
        } if (rb_in.isChecked()) {   // rb_in
            langmenu = "in";

            positivebutton = "Setuju";
            negativebutton = "Tidak Setuju";

            rb_en.setChecked(false);

            term_and_condition_title.setText("Syarat dan Ketentuan");
            rb_en.setHint("English");
            rb_in.setHint("Bahasa Indonesia");
            user_name.setHint("Nama");
            hpht.setHint("Hari Pertama Haid Terakhir");
            agreement_naration.setText(Html.fromHtml(ATitleActivity.narasi_in));

            BTNNextMain.setText("Lanjutkan");
        }
    }

    public void ke_menu_utama() {

        // finish() removes the splash from the back stack, so pressing back in the main menu does
        // not return here.
        Intent MenuUtama = new Intent(MainActivity.this,MenuUtamaActivity.class);
        startActivity(MenuUtama);
        finish();
    }

    public void update_aplikasi() {

        // Calls delete_database on a fresh helper, because the stored version no longer matches
        // the expected one.
        DatabaseOpenHelper db_open_helper = new DatabaseOpenHelper(this);
        db_open_helper.delete_database(this);

        // The three flags start MainActivity in a new task and clear the old one. System.exit then
        // ends the current process.
        Intent mStartActivity = new Intent(getApplication(), MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        //calling sys.exit
        System.exit(0);
        finish();
    }

}

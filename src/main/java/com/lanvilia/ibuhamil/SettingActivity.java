/*
 * Presents the settings screen for the single stored user, whose id is "1", and lets that user
 * edit a display name, a date kept as dd-MM-yyyy text, and the interface language. onCreate reads
 * the stored values through DatabaseAccess, fills the views, and calls setLanguage, which relabels
 * every widget and records the chosen code in v_bahasa. Each radio button calls setLanguage again
 * when it is selected. The date field takes no typing and is filled only by a DatePickerDialog
 * that allows dates from nine months and twenty days ago up to today. Saving checks both fields,
 * writes all three values, and restarts MenuUtamaActivity as the only activity of a new task.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;

public class SettingActivity extends AppCompatActivity {

    //ad
    private AdView mAdView;
    private String bannerAdUnitId;
    /**
     * Gets the banner unit id from AdsServe and keeps only its first 38 characters. substring
     * throws StringIndexOutOfBoundsException if the returned string is shorter than that.
     */
    private void initial_ad() {
        //Ads Banner
        bannerAdUnitId = new AdsServe().getBanner();
        bannerAdUnitId = bannerAdUnitId.substring(0, 38);
    }

    private AdRequest adRequest;


    /**
     * Holds the language code read from the database in onCreate. Titles and menus branch only on
     * "en" and "in", so any other code leaves the layout's own texts in place.
     */
    private String langmenu;
    private String id_user;
    private String db_username;
    private String db_hpht;
    private String s_nama, s_hpht;
    /**
     * Holds the language code that simpan_setting stores on save. Every setLanguage call sets it,
     * including the call in onCreate, so saving without touching the radio buttons writes the
     * stored code back unchanged.
     */
    private String v_bahasa;
    private Button BTNSimpan;
    private TextView SRLang;
    private RadioButton RBEn, RBIn;
    private EditText UserName;
    private EditText Hpht;
    private TextView SRTXUsername;
    private TextView SRTXHpht;
    /**
     * Assigned near the end of onCreate, after the focus and click listeners are registered. Those
     * listeners read it only when they build a dialog, and by then it is set.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private String pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        //banner
        initial_ad();

        //load data
        id_user = "1";
        // One open/close pair covers all five reads. The connection is closed before any view work
        // starts.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.getApplicationContext());
        databaseAccess.open();
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_app_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_app_in = databaseAccess.getNamaAplikasiIn(id_user);
        db_username = databaseAccess.getUsername(id_user);
        db_hpht = databaseAccess.getHpht(id_user);
        databaseAccess.close();

        BTNSimpan = findViewById(R.id.btn_save);
        SRLang = findViewById(R.id.sr_lang);
        RBEn = findViewById(R.id.rb_en);
        RBIn = findViewById(R.id.rb_in);
        UserName = findViewById(R.id.sr_username);
        Hpht = findViewById(R.id.sr_hpht);


        // Sets the database titles first. The setLanguage call below then overwrites the title
        // with a fixed string for the same language.
        if (langmenu.equals("en")){
            setTitle(nama_app_en);
            BTNSimpan.setText("Save");
        } else if (langmenu.equals("in")){
            setTitle(nama_app_in);
            BTNSimpan.setText("Simpan");
        }

        // The soft keyboard capitalises the first letter of each word of the name.
        UserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        SRTXUsername = findViewById(R.id.sr_tx_username);
        SRTXHpht = findViewById(R.id.sr_tx_hpht);

        UserName.setText(db_username);
        Hpht.setText(db_hpht);

        // Checks the radio button that matches the stored language and labels all views. It must
        // run after SRTXUsername and SRTXHpht are looked up, because setLanguage writes to both.
        setLanguage(langmenu);

        RBEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RadioButton's click listener runs after its check state has changed, so
                // checked is true when the user has just selected it.
                boolean checked = ((RadioButton) v).isChecked();
                if (checked)
                    setLanguage("en");
            }
        });

        RBIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((RadioButton) v).isChecked();
                if (checked)
                    setLanguage("in");
            }
        });

        //date HPHPT
        // The date comes only from the picker, so the field takes no typing.
        Hpht.setKeyListener(null);
        // The picker opens from two paths. A tap on an unfocused field gives it focus and runs
        // this listener. Later taps while it keeps focus reach the click listener below.
        Hpht.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int year;
                    int month;
                    int day;

                    String myDate = Hpht.getText().toString();

                    // An empty field starts the picker at today's date.
                    if (myDate.equals("")) {
                        Calendar c = Calendar.getInstance();
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                    } else if (!myDate.equals("")) {
                        // Expects exactly dd-MM-yyyy, the format onDateSet writes; the field
                        // takes no typing. Shorter or non-numeric text throws.
                        String tahun = myDate.substring(6, 10);
                        String bulan = myDate.substring(3, 5);
                        String tanggal = myDate.substring(0, 2);

                        year = Integer.parseInt(tahun);
                        // Calendar months run from zero, so stored month text "07" becomes 6, and
                        // the day and year are used as written.
                        month = Integer.parseInt(bulan) - 1;
                        day = Integer.parseInt(tanggal);

                    } else {
                        year = 0;
                        month = 0;
                        day = 0;
                    }

                    // The earliest selectable date is today minus 9 months, then minus 20 days,
                    // which is roughly 290 days back. The latest is the current moment.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 0);
                    calendar.add(Calendar.MONTH, -9);
                    calendar.add(Calendar.DAY_OF_MONTH, -20);
                    long minTime = calendar.getTimeInMillis();

                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            SettingActivity.this,
                            mDateSetListener,
                            year, month, day);
                    datePickerDialog.getDatePicker().setMinDate(minTime);
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                    // Once cancelable is false, the back key and outside taps no longer dismiss
                    // the picker. Only its own buttons close it.
                    datePickerDialog.setCancelable(false);
                }
            }
        });
        // Does the same parsing, range setup and dialog display as the focus listener, for taps
        // while the field already has focus.
        Hpht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year;
                int month;
                int day;

                String myDate = Hpht.getText().toString();

                if (myDate.equals("")) {
                    Calendar c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                } else if (!myDate.equals("")) {
                    String tahun = myDate.substring(6, 10);
                    String bulan = myDate.substring(3, 5);
                    String tanggal = myDate.substring(0, 2);

                    year = Integer.parseInt(tahun);
                    month = Integer.parseInt(bulan) - 1;
                    day = Integer.parseInt(tanggal);

                } else {
                    year = 0;
                    month = 0;
                    day = 0;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 0);
                calendar.add(Calendar.MONTH, -9);
                calendar.add(Calendar.DAY_OF_MONTH, -20);
                long minTime = calendar.getTimeInMillis();

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        SettingActivity.this,
                        mDateSetListener,
                        year, month, day);
                datePickerDialog.getDatePicker().setMinDate(minTime);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                datePickerDialog.setCancelable(false);
            }
        });
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Converts the zero-based month back to one-based and zero-pads day and month to
                // two digits. This keeps the day at positions 0–2, the month at 3–5 and the year
                // at 6–10, as the listeners parse them. For example, month 2 and day 7 become
                // "07-03-" followed by the year.
                String bulan = String.valueOf(month + 1);
                if (bulan.length() == 1) {
                    bulan = "0" + bulan;
                }

                String tanggal = String.valueOf(dayOfMonth);
                if (tanggal.length() == 1) {
                    tanggal = "0" + tanggal;
                }

                String myDate = tanggal + "-" + bulan + "-" + year;
                Hpht.setText(myDate);
            }
        };
        //date HPHT

        //Simpan
        BTNSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejects names shorter than three characters, empty ones included. It moves focus
                // to the field and shows a toast built from the hint, for example "3 Digit User
                // Name".
                if (UserName.getText().toString().equals("") || UserName.getText().toString().length() < 3) {
                    UserName.requestFocus();
                    Toast.makeText(v.getContext(), "3 Digit " + UserName.getHint(), Toast.LENGTH_SHORT).show();
                } else if (Hpht.getText().toString().equals("")) {
                    // Moving focus to the empty date field opens the picker through the focus
                    // listener, unless the field already had focus.
                    Hpht.requestFocus();
                    Toast.makeText(v.getContext(), Hpht.getHint(), Toast.LENGTH_SHORT).show();
                } else {
                    id_user = "1";
                    s_nama = UserName.getText().toString();
                    s_hpht = Hpht.getText().toString();

                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(SettingActivity.this.getApplicationContext());
                    databaseAccess.open();
                    // Writes the name, the date and the language that setLanguage last recorded,
                    // all for user "1", in one call.
                    databaseAccess.simpan_setting(id_user, s_nama, s_hpht, v_bahasa);
                    databaseAccess.close();

                    Intent intent = new Intent(v.getContext(), MenuUtamaActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task and starts the
                    // main menu as its only activity, so going back from the menu does not return
                    // here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    finish();
                }
            }
        });
        //Simpan

    }

    /**
     * Records the code and, for "en" or "in", sets the title, the radio check, hints, captions and
     * the button text from fixed strings. Any other code changes only v_bahasa.
     */
    public void setLanguage(String language) {
        this.v_bahasa = language;
        if (language.equals("en")){
            this.setTitle("Pregnancy Guide App"); // set back title
            RBEn.setChecked(true);
            SRLang.setText("Language");
            UserName.setHint("User Name");
            Hpht.setHint("First Day of Last Menstruation"); // set hint title

            SRTXUsername.setText("User Name");
            SRTXHpht.setText("First Day of Last Menstruation"); // set text title

            BTNSimpan.setText("Save");
        } else if (language.equals("in")){
            this.setTitle("Aplikasi Panduan Ibu Hamil"); // set back title
            RBIn.setChecked(true);
            SRLang.setText("Bahasa");
            UserName.setHint("Nama User");
            Hpht.setHint("Hari Pertama Menstruasi Terakhir"); // set hint title

            SRTXUsername.setText("Nama User");
            SRTXHpht.setText("Hari Pertama Menstruasi Terakhir"); // set text title

            BTNSimpan.setText("Simpan");

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The default back handling already finishes the activity. The transition override that
     * follows replaces the exit animation with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }

    /**
     * Picks the title from langmenu, the code loaded at start, not from the current radio
     * selection.
     */
    public void change_lang() {
        if (langmenu.equals("en")){
            setTitle("Pregnancy Guide App");
        } else if (langmenu.equals("in")){
            setTitle("Aplikasi Panduan Ibu Hamil");
        }
    }

    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Chooses the menu resource by the stored language. For any other code nothing is
        // inflated, though returning true still lets the empty menu show.
        if (langmenu.equals("en")){
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        } else if (langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }

    /**
     * These four fields are reassigned on each Rating call. The star handlers read show when they
     * are clicked, so they dismiss the dialog shown most recently.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Opens the developer's page in the store app, whose package is set explicitly.
        // startActivity throws ActivityNotFoundException if no installed app can handle it.
        if (id == R.id.aplikasi_lainnya2) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
            return true;
        } else if (id == R.id.pengaturan) {
            // Starts a fresh SettingActivity on top of this one rather than reusing it.
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        } else if (id == R.id.rating){
            Rating();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //menu
    void Rating() {
        // Inflates the rating layout into a cancelable dialog styled with dialogstyle. Stars 1–3
        // show a thank-you toast and close it. Stars 4–5 open this app's store listing.
        dialog = new AlertDialog.Builder(SettingActivity.this,R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() creates the window. Its attributes can only be adjusted afterwards, by copying
        // the current ones and widening only the width to match the parent.
        show = dialog.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(show.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(params);
        //dialog

        final ImageView imgStar1 = dialogView.findViewById(R.id.ic_star_1);
        final ImageView imgStar2 = dialogView.findViewById(R.id.ic_star_2);
        final ImageView imgStar3 = dialogView.findViewById(R.id.ic_star_3);
        final ImageView imgStar4 = dialogView.findViewById(R.id.ic_star_4);
        final ImageView imgStar5 = dialogView.findViewById(R.id.ic_star_5);

        imgStar1.setOnClickListener(v -> {
            Toast.makeText(SettingActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        imgStar2.setOnClickListener(v -> {
            Toast.makeText(SettingActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        imgStar3.setOnClickListener(v -> {
            Toast.makeText(SettingActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        imgStar4.setOnClickListener(v -> {
            // Sets the store package so the listing opens in that app, then applies the fade
            // transition and closes the dialog.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });
        imgStar5.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
            show.dismiss();
        });

    }

}

/*
 * Lists baby-name categories from a local SQLite table, filtered by the user's chosen language and
 * by text typed into a search box. It also shows a favourites button only when favourites exist
 * for that language. onCreate reads the language and app titles once through DatabaseAccess. After
 * that, showValuesFromDatabases rebuilds the list on every query change and on each resume, then
 * calls cek_favorit_ketersediaan to refresh the button. The langmenu field is shared state: the
 * query, the favourites count and the options menu all rely on onCreate setting it first.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_MenuNamaBayi;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerMenuNamaBayi;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MenuNamaBayiActivity extends AppCompatActivity {

    //DECLARE ADS
    private AdView mAdView;
    private AdRequest adRequest;

    /**
     * Current search text, reset to empty in onCreate and onResume so that the full list is shown.
     */
    private String cari;
    Button BTN_Fav;
    private int search_length=0;

    private DatabaseAccess databaseAccess;

    private String langmenu;

    private String id_user;
    /**
     * Favourites count returned as a string by DatabaseAccess and parsed with Integer.parseInt. A
     * non-numeric value throws NumberFormatException, which is uncaught in onCreate but caught by
     * the try in showValuesFromDatabases.
     */
    private String cek_jumlah_fav;

    //declare search view
    SearchView searchView;

    //RecyclerView
    RecyclerView objRecyclerView;
    /**
     * Backing list reused across searches: it is cleared and refilled on each query, and a new
     * adapter is wrapped around it.
     */
    ArrayList<ModelClass_MenuNamaBayi> objModelClassArrayList;
    DatabaseRecyclerMenuNamaBayi objDatabaseRecyclerAdapter;

    /**
     * Dialog pieces are kept as fields so that the star listeners in Rating can dismiss the shown
     * dialog.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    AlertDialog show;
    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_nama_bayi);
        // INISIALISASI NAVIGASI KEMBALI
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The connection must be opened before the reads below, and it is closed once the titles
        // are read.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        // Fixed user id selecting the row that holds the language and title settings.
        id_user="1";

        //cek bahasa yang digunakan
        langmenu = databaseAccess.getBahasa(id_user);

        //cek jumlah nama bayi favorit
        cek_jumlah_fav = databaseAccess.get_jml_fav(langmenu);

        //Judul Aplikasi
        String nama_aplikasi_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_aplikasi_in = databaseAccess.getNamaAplikasiIn(id_user);
        databaseAccess.close();

        // A language other than "en" or "in" leaves the title unset, and onCreateOptionsMenu then
        // inflates no menu.
        if (langmenu.equals("en")) {
            //setup title main activity
            setTitle(nama_aplikasi_en);
        }
        else if(langmenu.equals("in")){
            //setup title main activity
            setTitle(nama_aplikasi_in);
        }


        BTN_Fav = findViewById(R.id.btn_namafav);
        // Hidden first, then shown only for a nonzero count: "0" keeps it GONE and "3" makes it
        // VISIBLE.
        BTN_Fav.setVisibility(View.GONE);

        if (Integer.parseInt(cek_jumlah_fav) == 0) {
            BTN_Fav.setVisibility(View.GONE);
        } else if (Integer.parseInt(cek_jumlah_fav) != 0) {
            BTN_Fav.setVisibility(View.VISIBLE);
        }

        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList = new ArrayList<>();

        //setup search view
        searchView = findViewById(R.id.searchView);
        // The search view starts hidden, and clicking it expands it into an editable field.
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            searchView.onActionViewExpanded();
            }
        });

        //clear search view
        cari ="";
        // Fills the list before the listener is attached, and onResume fills it again right after
        // onCreate.
        showValuesFromDatabases(cari);


        //query
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                cari = newText;
                showValuesFromDatabases(cari);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search_length=search_length+1;
                if(search_length==130)
                search_length=0;

                // Every keystroke runs a new query, so typing "ab" matches "%a%" and then "%ab%".
                cari = newText;
                showValuesFromDatabases(cari);
                return false;
            }
        });

    }
    /**
     * The keyboard is requested only if the view actually accepted focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Opens its own DatabaseOpenHelper instead of the shared DatabaseAccess. Any exception while
     * querying, reading or binding ends in an "Error" toast, and the previously bound list stays
     * on screen.
     */
    public void showValuesFromDatabases(String cari) {
        try {
            DatabaseOpenHelper objDatabaseOpenHelper = new DatabaseOpenHelper(this);
            SQLiteDatabase objSQLiteDatabase = objDatabaseOpenHelper.getWritableDatabase();

            Cursor objCursor;
            if (objSQLiteDatabase != null) {
                // Empty text lists every distinct (kategori, jk, language) row for the language,
                // sorted by jk and then kategori. Otherwise kategori must contain the text, bound
                // as a LIKE parameter with % on both sides.
                if(cari.equals(""))
                    objCursor = objSQLiteDatabase.rawQuery("select distinct kategori, jk, language from nama_bayi where language='" + langmenu + "' order by jk asc, kategori asc", null);
                else
                    objCursor = objSQLiteDatabase.rawQuery("select distinct kategori, jk, language from nama_bayi where language='" + langmenu + "' and kategori like ? order by jk asc, kategori asc ", new String[]{"%" + cari + "%"});
            } else {
                Toast.makeText(this, "Database is null", Toast.LENGTH_SHORT).show();
                return;
            }
            // With zero rows, the list holds a single placeholder carrying the English and
            // Indonesian not-found messages and an empty third field, so the view never appears
            // blank.
            if(objCursor.getCount()==0){
                objModelClassArrayList.clear();
                objModelClassArrayList.add(new ModelClass_MenuNamaBayi("Search Not Found","Pencarian Tidak Titemukan",""));
            }
            else {
                objModelClassArrayList.clear();
                while (objCursor.moveToNext())
                {
                    // Column indexes 0, 1 and 2 follow the select order kategori, jk, language.
                    objModelClassArrayList.add(new ModelClass_MenuNamaBayi(
                            objCursor.getString(0),
                            objCursor.getString(1),
                            objCursor.getString(2)));
                }
            }
            objCursor.close();
            objDatabaseOpenHelper.close();

            // Each call builds a fresh adapter and layout manager rather than notifying the
            // existing adapter.
            objDatabaseRecyclerAdapter = new DatabaseRecyclerMenuNamaBayi(objModelClassArrayList, getApplicationContext());

            objRecyclerView.hasFixedSize();
            objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);

            // Refreshing the button here means a favourites count changed elsewhere shows up on
            // return, because onResume calls this method.
            cek_favorit_ketersediaan();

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
        // finish is called after the default back handling to end this activity explicitly.
        super.onBackPressed();
        finish();
    }

    public void lihat_favorit(View v) {
        startActivity(new Intent(getApplicationContext(), NamaFavoritActivity.class));
    }

    /**
     * Reads the count for the current langmenu through the shared DatabaseAccess instance. A count
     * such as "2" shows the button and "0" hides it.
     */
    public void cek_favorit_ketersediaan() {
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();

        //cek jumlah nama bayi favorit
        cek_jumlah_fav = databaseAccess.get_jml_fav(langmenu);
        if (Integer.parseInt(cek_jumlah_fav) == 0) {
            BTN_Fav.setVisibility(View.GONE);
        } else if (Integer.parseInt(cek_jumlah_fav) != 0) {
            BTN_Fav.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the search text and reloads the full list, although the text inside
        // the search view itself is not cleared here.
        cari ="";
        showValuesFromDatabases(cari);
    }

    //Menu inflater
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is chosen by language, matching the title choice made in onCreate.
        if (langmenu.equals("en")) {
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        }
        else if(langmenu.equals("in")) {
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // setPackage directs the view intent to the Play Store app instead of a browser.
        if (id == R.id.aplikasi_lainnya2) {
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            objIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            objIntent.setPackage("com.android.vending");
            startActivity(objIntent);
            return true;
        }
        else if (id == R.id.rating) {
            Rating();
            return true;
        } else if (id == R.id.pengaturan) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void Rating() {
        // Window attributes are changed after show() because the dialog window exists only then.
        // The background becomes transparent and the width is stretched to MATCH_PARENT.
        dialog = new AlertDialog.Builder(MenuNamaBayiActivity.this, R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);

        dialog.setView(dialogView);
        dialog.setCancelable(true);
        show = dialog.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(show.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(layoutParams);

        // One to three stars only thank the user and dismiss the dialog.
        ImageView icStar1 = dialogView.findViewById(R.id.ic_star_1);
        ImageView icStar2 = dialogView.findViewById(R.id.ic_star_2);
        ImageView icStar3 = dialogView.findViewById(R.id.ic_star_3);
        ImageView icStar4 = dialogView.findViewById(R.id.ic_star_4);
        ImageView icStar5 = dialogView.findViewById(R.id.ic_star_5);

        icStar1.setOnClickListener(view -> {
            Toast.makeText(MenuNamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        icStar2.setOnClickListener(view -> {
            Toast.makeText(MenuNamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        icStar3.setOnClickListener(view -> {
            Toast.makeText(MenuNamaBayiActivity.this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });

        // Four or five stars open this app's store page with a fade transition before dismissing
        // the dialog.
        icStar4.setOnClickListener(view -> {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent2.setPackage("com.android.vending");
            startActivity(intent2);
            overridePendingTransition(R.anim.fade_in_,R.anim.fade_out_);

            show.dismiss();
        });

        icStar5.setOnClickListener(view -> {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            intent2.setPackage("com.android.vending");
            startActivity(intent2);
            overridePendingTransition(R.anim.fade_in_,R.anim.fade_out_);
            show.dismiss();
        });
    }
}

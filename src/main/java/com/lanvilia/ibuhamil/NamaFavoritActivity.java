/*
 * Shows the favorite baby names stored in a local SQLite table `nama_bayi`, filtered by the
 * language saved for user row "1", in a RecyclerView with a search box that re-runs the query on
 * every text change. onCreate reads the language and titles through DatabaseAccess, then fills the
 * list once with an empty search. showValuesFromDatabases rebuilds both the model list and the
 * adapter on each call. Public helpers read or change a name's favorite flag, reload the list and
 * expose the language to any code holding this activity. The options menu and a star-rating dialog
 * link out to the store app or open settings.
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
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_NamaBayiFavorit;
import com.lanvilia.ibuhamil.RecyclerViewClasses.DatabaseRecyclerNamaBayiFavorit;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.lanvilia.ibuhamil.dbhelper.DatabaseOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class NamaFavoritActivity extends AppCompatActivity {
    String id_iklan,interstisial;
    String banner;

    //Iklan
    private AdView mAdView;
    private InterstitialAd interstitial;
    private AdRequest adRequest;

    private DatabaseAccess databaseAccess;

    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    AlertDialog show;



    /**
     * id_user is fixed to "1" in onCreate; langmenu, read from that row, picks the query language,
     * title and menu; cari holds the latest search text.
     */
    private String id_user,langmenu,extra_kategori,extra_jenis_kelamin,cari;

    Toast toast;
    SearchView searchView;
    RecyclerView objRecyclerView;
    /**
     * The list object is created once and cleared on every query, while a new adapter replaces
     * this one each time.
     */
    DatabaseRecyclerNamaBayiFavorit objDatabaseRecyclerAdapter;
    ArrayList<ModelClass_NamaBayiFavorit> objModelClassArrayList;
    /**
     * Counts query text changes and wraps back to 0, so the 130th change resets it to 0 instead of
     * reaching 130.
     */
    private int search_length=0;

    /**
     * Keeps only the first 38 characters of the interstitial value, so a shorter value makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private void initial_ad(){
        AdsServe ads = new AdsServe();
        interstisial = ads.getInterstisial().substring(0,38);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nama_favorit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are optional; without a bundle, extra_kategori and extra_jenis_kelamin stay
        // null.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            extra_kategori  = extras.getString("extra_kategori");
            extra_jenis_kelamin  = extras.getString("extra_jenis_kelamin");

        }
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // The connection is opened only long enough to read the language and both titles, and it
        // is closed before the first list query.
        databaseAccess.open();
        id_user = "1";
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_inggris = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_indonesia = databaseAccess.getNamaAplikasiIn(id_user);
        databaseAccess.close();
        // langmenu must not be null here; a value other than "en" or "in" leaves the default
        // activity title.
        if(langmenu.equals("en")){
            setTitle(nama_inggris);
        }else if(langmenu.equals("in")){
            setTitle(nama_indonesia);
        }
        objRecyclerView = findViewById(R.id.dataRV);
        objModelClassArrayList=new ArrayList<>();

        searchView = findViewById(R.id.searchView);
        // Tapping anywhere on the collapsed search view expands it, not just tapping its icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });
        cari="";

        // An empty search string lists every favorite in the current language.
        showValuesFromDatabases(cari); // tampilkan semua nama bayi favorit
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                cari=query;
                showValuesFromDatabases(cari);
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search_length = search_length + 1;
                if(search_length == 130){
                    search_length = 0;
                }
                cari=newText;

                showValuesFromDatabases(cari);
                return false;
            }
        });

    }

    public void showSoftKeyboard(View view){
        if(view.requestFocus()){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    public String get_lang(){
        return langmenu;
    }

    /**
     * Gets the rows in up to two steps: non-empty text is first matched as a name prefix, then as
     * a substring of the meaning if nothing matched. For example "Ad" becomes "Ad%" on nama_bayi,
     * and if that finds no row, "%Ad%" on arti. Every query keeps only favorit='1' rows in
     * langmenu, sorted by name.
     */
    public void showValuesFromDatabases(String cari) {
        try {
            SQLiteDatabase myDataBase;
            DatabaseOpenHelper databaseOpenHelper=new DatabaseOpenHelper(this);
            myDataBase = databaseOpenHelper.getWritableDatabase();
            if(myDataBase != null){
                Cursor cursor;
                if(cari.equals("")){
                    cursor=myDataBase.rawQuery("select id,nama_bayi,arti,kategori,jk,favorit,language from nama_bayi where favorit='1' and language='"+langmenu+"' order by nama_bayi asc ", null);

                }else{
                    // cari nama yang diawali teks pencarian, jika kosong cari di arti
                    cursor=myDataBase.rawQuery("select id,nama_bayi,arti,kategori,jk,favorit,language from nama_bayi where favorit='1' and nama_bayi like ? and language=? " +
                            " order by nama_bayi asc ", new String[]{cari+"%", langmenu});
                    if(cursor.getCount()==0){
                        // The empty prefix cursor is closed before the variable is reassigned, so
                        // it is not left open.
                        cursor.close();
                        cursor=myDataBase.rawQuery("select id,nama_bayi,arti,kategori,jk,favorit,language from nama_bayi where favorit='1' and arti like ? and language=?" +
                                " order by nama_bayi asc ", new String[]{"%"+cari+"%", langmenu});

                    }

                }
                // With no rows, the list holds one placeholder item with id 0 and favorit "3", a
                // value no real row can carry because every query requires favorit='1'. If the
                // language is neither "en" nor "in", the list is left empty instead.
                if (cursor.getCount() == 0) {
                    objModelClassArrayList.clear();
                    if(langmenu.equals("en")){
                        objModelClassArrayList.add(new ModelClass_NamaBayiFavorit(0,"Favorite Name Not Found","","","","3",""));
                    }else if(langmenu.equals("in")){
                        objModelClassArrayList.add(new ModelClass_NamaBayiFavorit(0,"Nama Favorit Tidak Ditemukan","","","","3",""));
                    }
                    //No records found
                } else {
                    // Clearing first keeps repeated searches from piling onto earlier results.
                    objModelClassArrayList.clear();
                    while (cursor.moveToNext()) {
                        // Column indexes 0 to 6 follow the order of the select list: id,
                        // nama_bayi, arti, kategori, jk, favorit, language.
                        objModelClassArrayList.add(new ModelClass_NamaBayiFavorit(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
                    }
                }
                // The cursor and helper are closed before the adapter is built, since the model
                // list already holds the values read from them.
                cursor.close();
                databaseOpenHelper.close();
                objDatabaseRecyclerAdapter=new DatabaseRecyclerNamaBayiFavorit(objModelClassArrayList,getApplicationContext());
                objRecyclerView.hasFixedSize();
                objRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                // The layout manager and adapter are set again on each call, so every search
                // redraws the list from position 0.
                objRecyclerView.setAdapter(objDatabaseRecyclerAdapter);

            }
            else {
                Toast.makeText(this, "Database is null", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            // On any exception only a generic toast appears, and the RecyclerView keeps the
            // adapter from the last successful call.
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
        // finish() and the fade transition run after the default back handling, so up-navigation
        // and back both close with the same animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in_,R.anim.fade_out_);
    }

    /**
     * Opens and closes the shared DatabaseAccess around a single lookup and returns its result
     * unchanged.
     */
    public String cek_favorite(String id){
        databaseAccess.open();
        String status_fav=databaseAccess.cek_fav(id);
        databaseAccess.close();
        return status_fav;
    }
    /**
     * Only writes the new status; the list on screen changes only when refresh_list is called
     * afterwards.
     */
    public void rubah_status_fav(String id, String status){
        databaseAccess.open();
        databaseAccess.rubah_status_fav(id,status);
        databaseAccess.close();
    }
    /**
     * Resets the stored search text and reloads every favorite, but it does not clear the text
     * shown in the SearchView, then scrolls to the given position in the reloaded list.
     */
    public void refresh_list(Integer position){
        cari = "";
        showValuesFromDatabases(cari);
        objRecyclerView.scrollToPosition(position);
    }

    /**
     * Returns the same value as get_lang.
     */
    public String ambil_bahasa(){
        return langmenu;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(langmenu.equals("en")){
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        }else if(langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.aplikasi_lainnya2) {
            // The intent is limited to the "com.android.vending" package, so only that store app
            // handles the link.
            Intent play_store = new Intent(Intent.ACTION_VIEW);
            play_store.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            play_store.setPackage("com.android.vending");
            startActivity(play_store);
            return true;
        }
        if (id == R.id.pengaturan) {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.rating) {
            Rating();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a full-width rating dialog with a transparent background from a custom layout. Stars
     * one to three only thank the user and dismiss it; stars four and five open this app's store
     * page with the fade transition, then dismiss.
     */
    void Rating(){
        dialog=new AlertDialog.Builder(this,R.style.dialogstyle);
        inflater=getLayoutInflater();
        dialogView=inflater.inflate(R.layout.layout_dialog_ratting,null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() must run before its window is styled, because getWindow() is read from the
        // AlertDialog it returns.
        show=dialog.show();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copying the current attributes first changes only the width and keeps the rest of the
        // window settings.
        wmlp.copyFrom(show.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        show.getWindow().setAttributes(wmlp);

        ImageView img_rating_1=dialogView.findViewById(R.id.ic_star_1);
        ImageView img_rating_2=dialogView.findViewById(R.id.ic_star_2);
        ImageView img_rating_3=dialogView.findViewById(R.id.ic_star_3);
        ImageView img_rating_4=dialogView.findViewById(R.id.ic_star_4);
        ImageView img_rating_5=dialogView.findViewById(R.id.ic_star_5);

        img_rating_1.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        img_rating_2.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        img_rating_3.setOnClickListener(v -> {
            Toast.makeText(this, "Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        img_rating_4.setOnClickListener(v -> {
            Intent play_store = new Intent(Intent.ACTION_VIEW);
            play_store.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            play_store.setPackage("com.android.vending");
            startActivity(play_store);
            overridePendingTransition(R.anim.fade_in_,R.anim.fade_out_);
            show.dismiss();
        });
        img_rating_5.setOnClickListener(vx -> {
            Intent play_store = new Intent(Intent.ACTION_VIEW);
            play_store.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            play_store.setPackage("com.android.vending");
            startActivity(play_store);
            overridePendingTransition(R.anim.fade_in_,R.anim.fade_out_);
            show.dismiss();
        });
    }
}

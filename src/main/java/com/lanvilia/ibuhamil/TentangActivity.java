/*
 * Shows the about screen. onCreate reads the stored language, both app names and a version string
 * for user "1" from DatabaseAccess, then sets the title and an HTML icon-credit text in English or
 * Indonesian. Back navigation, the options menu and the five-star rating dialog behave as in
 * SettingActivity, including their dependence on the stored language code.
 */
package com.lanvilia.ibuhamil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;

public class TentangActivity extends AppCompatActivity {

    private String versi;
    private TextView SRVersion;
    private TextView SRFlaticon;
    private String langmenu;
    private String id_user;

    /**
     * Loads every requested URL in the same WebView. Returning true tells the system the load is
     * already handled, so it does not pass the link to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    private WebView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        //load data
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.getApplicationContext());
        // The connection is opened before the reads and closed right after them. The credit
        // TextView is looked up in between.
        databaseAccess.open();

        SRFlaticon = findViewById(R.id.sr_flaticon);
        id_user = "1";
        // Only "en" and "in" set the title and credits.
        langmenu = databaseAccess.getBahasa(id_user);
        String nama_app_en = databaseAccess.getNamaAplikasiEn(id_user);
        String nama_app_in = databaseAccess.getNamaAplikasiIn(id_user);
        versi = databaseAccess.getVersiAbout(id_user);
        databaseAccess.close();

        if (langmenu.equals("en")){
            this.setTitle(nama_app_en);

            // Html.fromHtml turns each br tag into a line break and each b tag into a bold span.
            // The credit lines are identical in both languages, and only the first sentence is
            // translated.
            SRFlaticon.setText(Html.fromHtml("Thank you for the excellent icons from www.flaticon.com<br><br>Icons made by <b>Freepik</b> from <b>www.flaticon.com</b><br>Icons made by <b>Vectors Market</b> from <b>www.flaticon.com</b><br>Icons made by <b>Good Ware</b> from <b>www.flaticon.com</b><br>Icons made by <b>Flat Icons</b> from <b>www.flaticon.com</b><br>Icons made by <b>iconixar</b> from <b>www.flaticon.com</b><br>Icons made by <b>Roundicons</b> from <b>www.flaticon.com</b><br>"));

        } else if (langmenu.equals("in")){
            this.setTitle(nama_app_in);

            SRFlaticon.setText(Html.fromHtml("Terimakasih untuk ikon-ikon yang sangat baik dari www.flaticon.com<br><br>Icons made by <b>Freepik</b> from <b>www.flaticon.com</b><br>Icons made by <b>Vectors Market</b> from <b>www.flaticon.com</b><br>Icons made by <b>Good Ware</b> from <b>www.flaticon.com</b><br>Icons made by <b>Flat Icons</b> from <b>www.flaticon.com</b><br>Icons made by <b>iconixar</b> from <b>www.flaticon.com</b><br>Icons made by <b>Roundicons</b> from <b>www.flaticon.com</b><br>"));

        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The default back handling finishes the activity. The call after it makes the exit use the
     * fade-in and fade-out animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
    }
    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Chooses the English or Indonesian menu resource by the code loaded in onCreate. That
        // code must be loaded before the menu is built, or the equals call has no string to work
        // on.
        if (langmenu.equals("en")){
            getMenuInflater().inflate(R.menu.menu_main_en_dalam, menu);
        } else if (langmenu.equals("in")){
            getMenuInflater().inflate(R.menu.menu_main_in_dalam, menu);
        }
        return true;
    }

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
            // Opens the settings screen on top of this one, and saving there restarts the main
            // menu in a new task.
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
        // Builds the rating dialog full width with a transparent window background. The builder,
        // inflater, view and dialog fields are replaced on every call.
        dialog = new AlertDialog.Builder(TentangActivity.this,R.style.dialogstyle);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.layout_dialog_ratting, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The window exists only after show(), so the background and width are changed afterwards.
        // The star handlers read show at click time and dismiss the latest dialog.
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

        // Stars 1–3 only show a thank-you toast and close the dialog.
        imgStar1.setOnClickListener(v -> {
            Toast.makeText(TentangActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        imgStar2.setOnClickListener(v -> {
            Toast.makeText(TentangActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        imgStar3.setOnClickListener(v -> {
            Toast.makeText(TentangActivity.this,"Thank You..", Toast.LENGTH_LONG).show();
            show.dismiss();
        });
        // Stars 4–5 open this app's listing in the store app, apply the fade transition and close
        // the dialog.
        imgStar4.setOnClickListener(v -> {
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

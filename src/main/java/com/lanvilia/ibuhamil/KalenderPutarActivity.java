/*
 * Shows a rotating pregnancy-calendar page from the app's bundled assets in a WebView with
 * JavaScript on, above a how-to text in English or Indonesian. The language is the one stored for
 * user "1", and it also picks the app title and which options menu is inflated. Menu items open
 * the store pages or SettingActivity, and MyBrowser keeps every link the page follows inside the
 * same WebView.
 */
package com.lanvilia.ibuhamil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class KalenderPutarActivity extends AppCompatActivity {

    private AdRequest adRequest;
    private String pendingValue, bannerAdUnitId;
    TextView SRketerangan;
    private String id_user;
    private String langmenu;
    private WebView view;
    private AdView mAdView;
    /**
     * Keeps the first 38 characters of the banner unit string; a shorter string makes substring
     * throw.
     */
    private void initial_ad() {
        AdsServe ads = new AdsServe();
        bannerAdUnitId = ads.getBanner().substring(0, 38);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalender_putar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* ADMOB */
        initial_ad();
        // The language and both app titles are read in a single open-close session; "1" is the
        // only user id looked up.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        id_user = "1";
        langmenu = databaseAccess.getBahasa(id_user);
        String namaen = databaseAccess.getNamaAplikasiEn(id_user);
        String namain = databaseAccess.getNamaAplikasiIn(id_user);
        databaseAccess.close();
        SRketerangan = findViewById(R.id.sr_keterangan);

        // With a code other than "en" or "in" neither branch runs, so the title and help text keep
        // their defaults and the options menu gets no items.
        if (langmenu.equals("en")) {
            setTitle(namaen);
            SRketerangan.setText("How to use calendar : \nTurn the calendar circle and point the red arrow last menstruation (menstruasi terakhir). Then look at the enough months to predict the day of birth (9 Months 10 days) (Cukup Bulan)");
        }else if (langmenu.equals("in")) {
            setTitle(namain);
            SRketerangan.setText("Cara menggunakan kalender : \nPutarlah lingkaran kalender dan arahkan panah berwarna merah (menstruasi terakhir) pada hari pertama haid terakhir anda (HPHT). Kemudian lihat pada bagian cukup bulan untuk memprediksi hari kelahiran (9 Bulan 10 hari)");
        }

        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        view.loadUrl("file:///android_asset/databases/kalenderputer/kalender_kehamilan");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the activity finishes, and the fade pair replaces the
        // default exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in_, R.anim.fade_out_);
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
        // setPackage ties each store intent to the store app package, so no browser is offered,
        // and startActivity throws if that app is not installed.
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
            Intent rating = new Intent(Intent.ACTION_VIEW);
            rating.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
            rating.setPackage("com.android.vending");
            startActivity(rating);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads each requested URL into the same view and returns true, so links open inside this
     * WebView and never go to an outside browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}

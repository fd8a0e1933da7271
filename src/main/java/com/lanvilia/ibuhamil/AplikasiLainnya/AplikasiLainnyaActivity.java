/*
 * Shows a four-column grid of other apps loaded from a JSON web endpoint, and offers rate and
 * share actions in its options menu. onCreate reads a language code from the local database,
 * builds the Data_Model list and the adapter around it, then calls get_json_data, which queues a
 * Volley GET through MyApplication and returns at once. When the response arrives, each entry
 * under the "records" key becomes a Model_AplikasiLainnya appended to Data_Model, and the adapter
 * is told to redraw. A non-cancelable progress dialog covers the wait and is dismissed on success
 * or error. The activity and adapter hold the same list instance, so changing Data_Model is what
 * changes the grid.
 */
package com.lanvilia.ibuhamil.AplikasiLainnya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanvilia.ibuhamil.ATitleActivity;
import com.lanvilia.ibuhamil.AplikasiLainnya.RecyclerViewListTourActivity.Adapter_AplikasiLainnya;
import com.lanvilia.ibuhamil.AplikasiLainnya.RecyclerViewListTourActivity.Model_AplikasiLainnya;
import com.lanvilia.ibuhamil.MyApplication;
import com.lanvilia.ibuhamil.R;
import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AplikasiLainnyaActivity extends AppCompatActivity {

    private String url_json;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter by reference and cleared and refilled by get_json_data; assigning a
     * new list here would leave the adapter drawing the old one.
     */
    List<Model_AplikasiLainnya> Data_Model;
    Adapter_AplikasiLainnya adapterInv_Kategori;
    ProgressDialog progressDialog;
    private SearchView searchView;
    GridLayoutManager gridLayoutManager;
    int limit = 0;
    int offset = 10;
    public String PencarianKata;
    int total = 0;
    /**
     * Language code read once in onCreate; onOptionsItemSelected picks the share text from it.
     */
    private String langmenu;
    /**
     * Only the "en" and "in" codes assign this, so any other code leaves its previous value, which
     * is null on first use.
     */
    public String share_kalimat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplikasi_lainnya);
        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // needs one; the up arrow it enables is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Other Application");

        DatabaseAccess db;
        // open the database
        db = DatabaseAccess.getInstance(getApplicationContext());
        // open must run before getBahasa queries the database.
        db.open();
        langmenu = db.getBahasa("1");

        searchView = findViewById(R.id.searchView);
        searchView.setVisibility(View.GONE);

        // Four cells per row.
        gridLayoutManager  = new GridLayoutManager(AplikasiLainnyaActivity.this,4);
        Data_Model = new ArrayList<>();
        adapterInv_Kategori = new Adapter_AplikasiLainnya(AplikasiLainnyaActivity.this, Data_Model);

        //menampilkan loading
        init_progress();

        // creating recycler view as a grid
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached while the list is still empty, so the grid starts with no items
        // and fills only after the response callback notifies it.
        recyclerView.setAdapter(adapterInv_Kategori);

        // The system property aplikasi_lainnya.url points the list at another server, such as the
        // stand-in in stubs/server.
        url_json = System.getProperty("aplikasi_lainnya.url", "https://script.google.com/macros/s/SCRIPT_DEPLOYMENT_ID/exec?action=read");
        // Called once per creation of the activity; rotating or recreating it clears the list and
        // fetches again.
        get_json_data(url_json);
    }

    /**
     * Clears the list, shows the dialog and queues the request; the list is refilled only in
     * onResponse, so a failed request leaves the grid empty. Because the dialog can't be cancelled
     * by the user, every path of the callback has to dismiss it.
     */
    public void get_json_data(String url) {
        Data_Model.clear();
        PencarianKata="";
        PencarianKata= "".replaceFirst(" ", "%20");
        limit = 0;
        offset = 10;
        //menampilkan loading
        showpDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the body turns
                        // out to be malformed.
                        hidepDialog(); //menghilangkan loading
                        try {
                            // Parsing json array response
                            // loop through each json object
                            JSONObject jsonRootObject = new JSONObject(response);
                            // Throws when the body is not a JSON object or has no "records" array;
                            // the outer catch then skips the notify and the list stays empty.
                            JSONArray jsonArray = jsonRootObject.getJSONArray("records");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Per-entry try: an entry lacking any of the five keys is dropped
                                // and the loop goes on, so a single bad entry costs only that
                                // item.
                                try {
                                    JSONObject feedObj = jsonArray.getJSONObject(i);

                                    String no = feedObj.getString("no");
                                    String judul = feedObj.getString("judul");
                                    String url_gambar = feedObj.getString("url_gambar");
                                    String url_play = feedObj.getString("url_play");
                                    String package_name = feedObj.getString("package_name");

                                    // menambah list data
                                    Model_AplikasiLainnya item = new Model_AplikasiLainnya(no, judul, url_gambar, url_play, package_name);
                                    Data_Model.add(item);
                                } catch (JSONException e) {
                                }
                            }

                            hidepDialog();
                            // memberitahu data berubah ke adapter
                            adapterInv_Kategori.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A malformed body is only logged; the user sees no message, just an
                            // empty grid.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog; there is no retry or message.
                hidepDialog(); //menghilangkan loading
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // menambahkan request ke request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    public void open_chat( String phone, String nama_barang){
        try {
            String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=Saya Ingin Booking " + nama_barang;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            startActivity(Intent.createChooser(i, "Buka Dengan WhatsApp !"));
        } catch (Exception e){
            Log.e("ERROR WHATSAPP", e.toString());
        }
    }

    // initialising the loading progress dialog
    private void init_progress() {
        progressDialog = new ProgressDialog(AplikasiLainnyaActivity.this);
        progressDialog.setMessage("Memuat Data...");
        // Back presses and outside taps can't close it, so only hidepDialog removes it.
        progressDialog.setCancelable(false);
    }
    private void showpDialog() {
        // The isShowing check keeps a second show from stacking another dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    private void hidepDialog() {
        // The isShowing guard makes repeat calls harmless; onResponse calls this twice on the
        // success path.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
    private  boolean cek_koneksi_internet(){
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_lainnya, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.rating:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvilia.ibuhamil"));
                // Pinning the intent to the Play Store app means startActivity throws
                // ActivityNotFoundException on a device without it, since no other app may take
                // the intent.
                i.setPackage("com.android.vending");
                startActivity(i);
                return true;
            case R.id.bagikan:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                if(langmenu.equals("en")){
                    share_kalimat= ATitleActivity.share_en;
                }else if(langmenu.equals("in")){
                    share_kalimat= ATitleActivity.share_in;
                }
                // Puts share_kalimat as the text, which is null when langmenu is neither "en" nor
                // "in".
                share.putExtra(Intent.EXTRA_TEXT, share_kalimat);
                startActivity(Intent.createChooser(share, "Share"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onSupportNavigateUp() {
        // Pressing the back button in the action bar closes the activity
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

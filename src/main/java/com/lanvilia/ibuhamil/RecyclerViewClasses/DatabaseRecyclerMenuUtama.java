package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.MenuUtamaActivity;
import com.lanvilia.ibuhamil.Model.ModelClass_MenuUtama;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the main menu. Each card shows a menu name, a description and an asset icon, and a
 * tap is routed through MenuUtamaActivity.
 */
public class DatabaseRecyclerMenuUtama extends RecyclerView.Adapter<DatabaseRecyclerMenuUtama.DatabaseViewHolder>{
    ArrayList<ModelClass_MenuUtama> objModelClassArrayList; // inisialisasi array objModelClass yang berisikan semua data yang dibutuhkan dalam recyclerview
    public Context context; // inisialisasi context
    private String jumlah;

    // Membuat constructor adapter dengan objModelClassArrayList (dari ModelClass, ArrayList<objModelClass>)
    public DatabaseRecyclerMenuUtama(ArrayList<ModelClass_MenuUtama> objModelClassArrayList, Context context) { // pada class tersebut, jangan lupa tambah context agar nanti dapat bekerja dengan benar
        this.objModelClassArrayList = objModelClassArrayList; // isi objModelClassArrayList yang sudah disiapkan dengan isi array objModelClassArrayList yang berada di class dia sendiri
        this.context = context; // isi context yang sudah disiapkan dengan context dari class asal
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Menginflate layout item recycler view yang sudah dibuat sebelumnya (element_card_menu_utama.xml) dan memasukkannya ke dalam masing - masing view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_card_menu_utama, parent, false);
        return new DatabaseRecyclerMenuUtama.DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, final int position) {

        final ModelClass_MenuUtama objModelclass = objModelClassArrayList.get(position); // ngambil data item pada posisi ini dari objModelClassArrayList

        // A row with id 0 is not filled, so it keeps the layout's or a recycled holder's text and
        // icon.
        if (objModelclass.getId() != 0){

            holder.JudulMenu.setText(objModelclass.getNama_menu());
            holder.DeskripsiMenu.setText(objModelclass.getDeskripsi());

            Picasso.get().load("file:///android_asset/databases/"+objModelclass.getIcon()).into(holder.Icon);
        }

        holder.kotakKlik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter to be used inside a MenuUtamaActivity; any other
                // host context throws ClassCastException on tap.
                Boolean isConnected = ((MenuUtamaActivity)view.getContext()).cek_koneksi_internet();
                // The online and offline branches differ only in which activity method receives
                // direct, the menu name and the content. "OtherApplicationThrow" opens the store
                // search the same way in both.
                if (isConnected.equals(true)){
                    String direct = objModelclass.getDirect();
                    if (direct.equals("OtherApplicationThrow")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=pub:SampleStudio"));
                        view.getContext().startActivity(intent);
                    }
                    else {
                        ((MenuUtamaActivity)view.getContext()).do_activity(direct, objModelclass.getNama_menu(), objModelclass.getMenu_content());
                    }
                }
                else if (isConnected.equals(false)){
                    String direct = objModelclass.getDirect();
                    if (direct.equals("OtherApplicationThrow")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=pub:SampleStudio"));
                        view.getContext().startActivity(intent);
                    }
                    else {
                        ((MenuUtamaActivity)view.getContext()).do_activity_offline(direct, objModelclass.getNama_menu(), objModelclass.getMenu_content());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return objModelClassArrayList.size(); // Ngitung jumlah array objModelClass (Kalau ternyata hanya ada 2 item, maka hanya akan tampil 2 item aja :P)
    }

    // Membuat ViewHolder dalam recycler view, menghubungkan id dan item yang dibutuhkan agar dapat ditampilkan dengan baik ke layout yang telah dibuat sebelumnya (element_card_menu_utama.xml)
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        ImageView Icon;
        TextView JudulMenu;
        TextView DeskripsiMenu;

        LinearLayout kotakKlik;

        public DatabaseViewHolder(View view) {
            super(view);

            Icon = view.findViewById(R.id.sr_icon);
            JudulMenu = view.findViewById(R.id.sr_nama_menu);
            DeskripsiMenu = view.findViewById(R.id.sr_deskripsi_menu);

            kotakKlik = view.findViewById(R.id.kotak_klik);
        }
    }
}

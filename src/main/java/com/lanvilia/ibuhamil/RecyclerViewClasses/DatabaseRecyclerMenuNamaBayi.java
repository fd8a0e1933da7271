package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_MenuNamaBayi;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the baby-name category menu. Each card shows a category title, a gender label and an
 * icon, and a tap opens NamaBayiActivity for that category and gender.
 */
public class DatabaseRecyclerMenuNamaBayi extends RecyclerView.Adapter<DatabaseRecyclerMenuNamaBayi.DatabaseViewHolder>{
    ArrayList<ModelClass_MenuNamaBayi> objModelClassArrayList; // inisialisasi array objModelClass yang berisikan semua data yang dibutuhkan dalam recyclerview
    public Context context; // inisialisasi context

    // Membuat constructor adapter dengan objModelClassArrayList (dari ModelClass, ArrayList<objModelClass>)
    public DatabaseRecyclerMenuNamaBayi(ArrayList<ModelClass_MenuNamaBayi> objModelClassArrayList, Context context) { // pada class tersebut, jangan lupa tambah context agar nanti dapat bekerja dengan benar
        this.objModelClassArrayList = objModelClassArrayList; // isi objModelClassArrayList yang sudah disiapkan dengan isi array objModelClassArrayList yang berada di class dia sendiri
        this.context = context; // isi context yang sudah disiapkan dengan context dari class asal
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Menginflate layout item recycler view yang sudah dibuat sebelumnya (element_card_menu_nama_bayi.xml) dan memasukkannya ke dalam masing - masing view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_card_menu_nama_bayi, parent, false);
        return new DatabaseRecyclerMenuNamaBayi.DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, final int position) {

        final ModelClass_MenuNamaBayi objModelclass = objModelClassArrayList.get(position); // ngambil data item pada posisi ini dari objModelClassArrayList

        // A row whose kategori is "0" is not filled, so its text and icon keep what the layout or
        // a recycled holder last showed. Likewise, only the languages "en" and "in" and the gender
        // codes "l" and "p" set anything here.
        if (!objModelclass.getKategori().equals("0")){
            if (objModelclass.getLanguage().equals("en")){
                holder.Kategori.setText(objModelclass.getKategori()+" Childern's Name");
                if (objModelclass.getJk().equals("l")){
                    holder.JenisKelamin.setText("Baby Boy");
                    Picasso.get().load("file:///android_asset/databases/anak_laki.png").into(holder.Icon);
                }
                else if (objModelclass.getJk().equals("p")){
                    holder.JenisKelamin.setText("Baby Girl");
                    Picasso.get().load("file:///android_asset/databases/anak_cewek.png").into(holder.Icon);
                }
            }
            else if (objModelclass.getLanguage().equals("in")){
                holder.Kategori.setText("Nama Anak "+objModelclass.getKategori());
                if (objModelclass.getJk().equals("l")){
                    holder.JenisKelamin.setText("Laki-laki");
                    Picasso.get().load("file:///android_asset/databases/anak_laki.png").into(holder.Icon);
                }
                else if (objModelclass.getJk().equals("p")){
                    holder.JenisKelamin.setText("Perempuan");
                    Picasso.get().load("file:///android_asset/databases/anak_cewek.png").into(holder.Icon);
                }
            }
        }

        // The listener is set again on every bind, so a recycled holder always opens the item now
        // bound at this position.
        holder.kotakKlik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                try {
                    // The target activity is looked up by its name string at runtime, so renaming
                    // or moving NamaBayiActivity means changing this string too.
                    intent = new Intent(view.getContext(), Class.forName("com.lanvilia.ibuhamil.NamaBayiActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The raw codes are passed, e.g. "l" or "p", not the translated labels shown on
                // the card. The key strings must match what the started activity reads.
                intent.putExtra("extra_kategori", objModelclass.getKategori());
                intent.putExtra("extra_jenis_kelamin", objModelclass.getJk());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objModelClassArrayList.size(); // Ngitung jumlah array objModelClass (Kalau ternyata hanya ada 2 item, maka hanya akan tampil 2 item aja :P)
    }

    // Membuat ViewHolder dalam recycler view, menghubungkan id dan item yang dibutuhkan agar dapat ditampilkan dengan baik ke layout yang telah dibuat sebelumnya (element_card_menu_nama_bayi.xml)
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        ImageView Icon;
        TextView Kategori;
        TextView JenisKelamin;

        LinearLayout kotakKlik;

        public DatabaseViewHolder(View view) {
            super(view);

            Icon = view.findViewById(R.id.sr_icon);

            Kategori = view.findViewById(R.id.sr_kategori);
            JenisKelamin = view.findViewById(R.id.sr_jenis_kelamin);

            kotakKlik = view.findViewById(R.id.kotak_klik);
        }
    }
}

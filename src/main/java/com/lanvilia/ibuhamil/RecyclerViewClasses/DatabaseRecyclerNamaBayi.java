package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.Model.ModelClass_NamaBayi;
import com.lanvilia.ibuhamil.NamaBayiActivity;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the baby-name list with a favourite star per row. Favourite state is read and
 * written through NamaBayiActivity, not kept in this adapter.
 */
public class DatabaseRecyclerNamaBayi extends RecyclerView.Adapter<DatabaseRecyclerNamaBayi.DatabaseViewHolder>{
    ArrayList<ModelClass_NamaBayi> objModelClassArrayList; // inisialisasi array objModelClass yang berisikan semua data yang dibutuhkan dalam recyclerview
    public Context context; // inisialisasi context
    private String jumlah;
    private int row_index = -1;
    /**
     * These fields are shared by all rows and overwritten on each star tap, so they only hold
     * meaning during one click.
     */
    private String fav, status_fav;

    // Membuat constructor adapter dengan objModelClassArrayList (dari ModelClass, ArrayList<objModelClass>)
    public DatabaseRecyclerNamaBayi(ArrayList<ModelClass_NamaBayi> objModelClassArrayList, Context context) { // pada class tersebut, jangan lupa tambah context agar nanti dapat bekerja dengan benar
        this.objModelClassArrayList = objModelClassArrayList; // isi objModelClassArrayList yang sudah disiapkan dengan isi array objModelClassArrayList yang berada di class dia sendiri
        this.context = context; // isi context yang sudah disiapkan dengan context dari class asal
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Menginflate layout item recycler view yang sudah dibuat sebelumnya (element_card_nama_bayi.xml) dan memasukkannya ke dalam masing - masing view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_card_nama_bayi, parent, false);
        return new DatabaseRecyclerNamaBayi.DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, final int position) {

        final ModelClass_NamaBayi objModelclass = objModelClassArrayList.get(position); // ngambil data item pada posisi ini dari objModelClassArrayList

        // A row with id 0 shows only the name and meaning. The icon is hidden and the star's
        // background is left as it is.
        if (objModelclass.getId() == 0){
            holder.Icon.setVisibility(View.GONE);
            holder.NamaBayi.setText(objModelclass.getNama_bayi());
            holder.ArtiNama.setText(objModelclass.getArti());
        }
        else {
            holder.Icon.setVisibility(View.VISIBLE);
            // favorit is the string "1" or "0". Any other value leaves the star's current
            // background.
            if (objModelclass.getFavorit().equals("1")){
                holder.Favorite.setBackgroundResource(R.drawable.star_bright);
            }
            else if (objModelclass.getFavorit().equals("0")){
                holder.Favorite.setBackgroundResource(R.drawable.star_bolong);
            }
            holder.NamaBayi.setText(objModelclass.getNama_bayi());
            holder.ArtiNama.setText(objModelclass.getArti());

            if (objModelclass.getJk().equals("l")){
                Picasso.get().load("file:///android_asset/databases/anak_laki.png").into(holder.Icon);
            }
            else if (objModelclass.getJk().equals("p")){
                Picasso.get().load("file:///android_asset/databases/anak_cewek.png").into(holder.Icon);
            }
        }

        holder.Favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String language = ((NamaBayiActivity)view.getContext()).ambil_bahasa();
                String id = String.valueOf(objModelclass.getId());
                // The status is read fresh by id at click time rather than from the bound model,
                // so the toggle follows the stored value even if this row's data is out of date.
                status_fav = ((NamaBayiActivity)view.getContext()).cek_favorite(id);
                if (status_fav.equals("0")){
                    fav = "1";
                    ((NamaBayiActivity)view.getContext()).rubah_status_fav(id, fav);
                } else if (status_fav.equals("1")){
                    fav = "0";
                    ((NamaBayiActivity)view.getContext()).rubah_status_fav(id, fav);
                }

                ((NamaBayiActivity)view.getContext()).refresh_list(position);

                // The message stays empty when the language is neither "en" nor "in".
                String message = "";
                if (fav.equals("1")){
                    if (language.equals("en")){
                        message = "Add "+objModelclass.getNama_bayi()+" to favorite list";
                    } else if (language.equals("in")){
                        message = "Menambahkan "+objModelclass.getNama_bayi()+" ke daftar favorit";
                    }
                } else if (fav.equals("0")){
                    if (language.equals("en")){
                        message = "Delete "+objModelclass.getNama_bayi()+" from favorite list";
                    } else if (language.equals("in")){
                        message = "Menghapus "+objModelclass.getNama_bayi()+" dari daftar favorit";
                    }
                }

                // Toast di tengah layar, ditutup otomatis setelah 800 ms
                final Toast toast = Toast.makeText(view.getContext(),message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // new Handler() uses the looper of the calling thread, here the main thread that
                // runs click callbacks. The 800 ms cancel ends the toast before LENGTH_SHORT
                // would.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 800);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objModelClassArrayList.size(); // Ngitung jumlah array objModelClass (Kalau ternyata hanya ada 2 item, maka hanya akan tampil 2 item aja :P)
    }

    // Membuat ViewHolder dalam recycler view, menghubungkan id dan item yang dibutuhkan agar dapat ditampilkan dengan baik ke layout yang telah dibuat sebelumnya (element_card_nama_bayi.xml)
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        ImageView Icon;
        ImageView Favorite;
        TextView NamaBayi;
        TextView ArtiNama;

        public LinearLayout kotakKlik;

        public DatabaseViewHolder(View view) {
            super(view);

            Icon = view.findViewById(R.id.sr_icon);
            Favorite = view.findViewById(R.id.sr_favorite);
            NamaBayi = view.findViewById(R.id.sr_nama_bayi);
            ArtiNama = view.findViewById(R.id.sr_arti_nama);

            kotakKlik = view.findViewById(R.id.kotak_klik);
        }
    }
}

/*
 * Binds a list of favorite baby-name rows to cards in a RecyclerView and lets the user toggle each
 * row's favorite flag from its star. onCreateViewHolder inflates the card, DatabaseViewHolder
 * looks up its views once, and onBindViewHolder fills them from the model at the given position. A
 * tap on the star goes through the hosting NamaFavoritActivity: it reads the stored flag, writes
 * the flipped one, hands the tapped position to the activity's refresh_list and shows a short
 * localized toast. The adapter keeps the list passed to its constructor, so changes the caller
 * makes to that list show up on the next bind or count.
 */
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

import com.lanvilia.ibuhamil.Model.ModelClass_NamaBayiFavorit;
import com.lanvilia.ibuhamil.NamaFavoritActivity;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DatabaseRecyclerNamaBayiFavorit extends RecyclerView.Adapter<DatabaseRecyclerNamaBayiFavorit.DatabaseViewHolder> {
    ArrayList<ModelClass_NamaBayiFavorit> objModelClassArrayList;
    public Context context;
    private int row_index=-1;
    /**
     * The new flag chosen on the last tap, "1" or "0"; kept so the toast text built after the
     * write can follow the same choice.
     */
    private String fav;
    /**
     * The flag read back from the database on each tap and compared with "0" and "1" to pick the
     * new state.
     */
    private String status_fav;

    public DatabaseRecyclerNamaBayiFavorit(ArrayList<ModelClass_NamaBayiFavorit> objModelClassArrayList, Context context) {
        this.objModelClassArrayList = objModelClassArrayList;
        this.context=context;
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //----- -- INFLATE ELEMENT / LAYOUT----- ---/
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.element_card_nama_bayi_favorit, parent, false);
        //----- -- RETURN VIEW HOLDER ----- ---/
        return new DatabaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DatabaseViewHolder databaseViewHolder, final int position) {
        final ModelClass_NamaBayiFavorit objModelclass = objModelClassArrayList.get(position);

        // Rows with id 0 are drawn as plain text: the icon and star are hidden and the gender
        // column shows the stored value untranslated.
        if(objModelclass.getId()==0)
        {
            databaseViewHolder.Icon.setVisibility(View.GONE);
            databaseViewHolder.NamaBayi.setText(objModelclass.getNama_bayi());
            databaseViewHolder.ArtiNama.setText(objModelclass.getArti());
            databaseViewHolder.Kategori.setText(objModelclass.getKategori());
            databaseViewHolder.JenisKelamin.setText(objModelclass.getJk());
            databaseViewHolder.Favorite.setVisibility(View.GONE);
        }
        else
        {
            // Both views are made visible again here because a recycled holder may last have shown
            // an id-0 row that hid them.
            databaseViewHolder.Icon.setVisibility(View.VISIBLE);
            databaseViewHolder.Favorite.setVisibility(View.VISIBLE);
            // The star follows the model's favorit field: "1" shows star_bright and "0" shows
            // star_bolong.
            if (objModelclass.getFavorit().equals("1")) {
                databaseViewHolder.Favorite.setBackgroundResource(R.drawable.star_bright);
            }
            else  if (objModelclass.getFavorit().equals("0")) {

                databaseViewHolder.Favorite.setBackgroundResource(R.drawable.star_bolong);
            }
            databaseViewHolder.NamaBayi.setText(objModelclass.getNama_bayi());
            databaseViewHolder.ArtiNama.setText(objModelclass.getArti());
            databaseViewHolder.Kategori.setText(objModelclass.getKategori());

            // Gender code "l" loads the anak_laki.png asset and "p" loads anak_cewek.png through
            // Picasso, then the label is chosen by the row's language, "en" or "in".
            if (objModelclass.getJk().equals("l")) {
                Picasso.get().load("file:///android_asset/databases/anak_laki.png").into(databaseViewHolder.Icon);
                if (objModelclass.getLanguage().equals("en"))
                {
                    databaseViewHolder.JenisKelamin.setText("Baby boy name");
                }
                else  if (objModelclass.getLanguage().equals("in"))
                {
                    databaseViewHolder.JenisKelamin.setText("Nama bayi laki-laki");
                }
            }

            else if (objModelclass.getJk().equals("p"))
            {
                Picasso.get().load("file:///android_asset/databases/anak_cewek.png").into(databaseViewHolder.Icon);
                if (objModelclass.getLanguage().equals("en"))
                {
                    databaseViewHolder.JenisKelamin.setText("Baby girl name");
                }
                else  if (objModelclass.getLanguage().equals("in"))
                {
                    databaseViewHolder.JenisKelamin.setText("Nama bayi perempuan");
                }
            }


        }



        // The listener captures this row's model and bound position, but the current state is
        // re-read from the database rather than the model, so the flip follows what is stored.
        databaseViewHolder.Favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id=  String.valueOf(objModelclass.getId());
                // The context is cast to NamaFavoritActivity, so a tap only works when the adapter
                // is hosted by that activity; any other host throws ClassCastException.
                final String bahasa = ((NamaFavoritActivity) v.getContext()).ambil_bahasa();
                status_fav=((NamaFavoritActivity) v.getContext()).cek_favorite(id);
                if (status_fav.equals("0"))
                {
                    fav="1";
                    ((NamaFavoritActivity) v.getContext()).rubah_status_fav(id,fav);
                    databaseViewHolder.Favorite.setBackgroundResource(R.drawable.star_bright);
                }
                else  if (status_fav.equals("1"))
                {
                    fav="0";
                    ((NamaFavoritActivity) v.getContext()).rubah_status_fav(id,fav);
                    databaseViewHolder.Favorite.setBackgroundResource(R.drawable.star_bolong);
                }

                ((NamaFavoritActivity) v.getContext()).refresh_list(position);

                // Starts empty, so a language other than "en" or "in" shows a blank toast.
                String message = "";
                if (fav.equals("1"))
                {
                    if (bahasa.equals("en"))
                    {
                        message = "Add "+objModelclass.getNama_bayi()+" to favorite list";

                    }
                    else if (bahasa.equals("in"))
                    {
                        message = "Menambahkan "+objModelclass.getNama_bayi()+" ke daftar favorit";
                    }
                }
                else if (fav.equals("0"))
                {
                    if (bahasa.equals("en"))
                    {
                        message= "Delete "+objModelclass.getNama_bayi()+" from favorite list";


                    }
                    else if (bahasa.equals("in"))
                    {
                        message= "Menghapus "+objModelclass.getNama_bayi()+" dari daftar favorit";

                    }
                }

                // The toast is centered on screen, and a Handler on the click thread cancels it
                // 800 ms after showing.
                final Toast toast = Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // hide the toast earlier than LENGTH_SHORT would
                new Handler().postDelayed(new Runnable() {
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
        // The count comes from the same list that onBindViewHolder indexes, so positions stay
        // within its bounds.
        return objModelClassArrayList.size();
    }

    /**
     * Holds one card's views, found once per inflated card so each bind only sets text, images and
     * visibility.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {

        ImageView Icon,Favorite;
        TextView NamaBayi,ArtiNama,JenisKelamin,Kategori;
        public LinearLayout kotakKlik;

        public DatabaseViewHolder(View v) {
            super(v);

            Icon=v.findViewById(R.id.sr_icon);
            Favorite=v.findViewById(R.id.sr_favorite);
            NamaBayi=v.findViewById(R.id.sr_nama_bayi);
            ArtiNama=v.findViewById(R.id.sr_arti_nama);
            JenisKelamin=v.findViewById(R.id.sr_jk);
            Kategori=v.findViewById(R.id.sr_kategori);
            kotakKlik=v.findViewById(R.id.kotak_klik);

        }
    }


}

/*
 * Binds each Model_AplikasiLainnya to a grid cell showing its title and an image loaded with
 * Glide, and opens that app's Play Store page by package name when the cell is tapped. The adapter
 * keeps two references: modelKategoriList, the list the activity fills, and
 * modelKategoriListFiltered, from which rows are read and counted. Both start as the same object,
 * so the activity's additions appear after notifyDataSetChanged. The Filter sets
 * modelKategoriListFiltered to the full list for an empty query or to a separate list otherwise,
 * and publishResults installs that result and redraws.
 */
package com.lanvilia.ibuhamil.AplikasiLainnya.RecyclerViewListTourActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvilia.ibuhamil.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AplikasiLainnya extends RecyclerView.Adapter<Adapter_AplikasiLainnya.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Model_AplikasiLainnya> modelKategoriList;
    /**
     * Shares the caller's list until a non-empty query replaces it; after that, changes to
     * modelKategoriList are not shown until an empty query restores the shared reference.
     */
    private List<Model_AplikasiLainnya> modelKategoriListFiltered;
    public String Konten;

    /**
     * Stays null when the context doesn't implement AdapterCallback, as with
     * AplikasiLainnyaActivity.
     */
    private AdapterCallback adapterCallback;

    /**
     * Optional callback the hosting activity may implement.
     */
    public interface AdapterCallback {
        void deleteBarang(int position);
    }

    /**
     * Looks up the three views of item_menu_utama once per holder, so binding a recycled holder
     * needs no further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout KotakKlik;
        public ImageView GambarAplikasiLainnya;
        public TextView TVJudulAplikasiLainnya;

        public MyViewHolder(View view) {
            super(view);
            KotakKlik = view.findViewById(R.id.kotak_klik);
            GambarAplikasiLainnya = view.findViewById(R.id.gambar);
            TVJudulAplikasiLainnya = view.findViewById(R.id.judul_aplikasi_lainnya);
        }
    }

    public Adapter_AplikasiLainnya(Context mContext, List<Model_AplikasiLainnya> modelKategoriList) {
        this.mContext = mContext;
        this.modelKategoriList = modelKategoriList;
        this.modelKategoriListFiltered = modelKategoriList;

        // A host without the interface makes the cast fail; the exception is swallowed and the
        // callback stays null.
        try {
            this.adapterCallback = ((AdapterCallback) mContext);
        } catch (ClassCastException e) {
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout params from the XML apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_utama, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads the same list that getItemCount sizes, so position stays in range.
        final Model_AplikasiLainnya data = modelKategoriListFiltered.get(position);

        holder.TVJudulAplikasiLainnya.setText(data.getJudul());
        // Glide bound to the context follows that activity's lifecycle, and loading into a reused
        // image view replaces any request still pending for it.
        Glide.with(mContext).load(data.getUrl_gambar()).into(holder.GambarAplikasiLainnya);

        // A fresh listener on each bind captures this row's data, so a recycled holder opens the
        // package it currently shows.
        holder.KotakKlik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Built from package_name, not url_play; a package of x.y gives a details page URL
                // ending in id=x.y.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+data.getPackage_name()));
                i.setPackage("com.android.vending");
                view.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelKategoriListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter per call; performFiltering runs on a worker thread and publishResults on
        // the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // An empty query puts back the caller's own list, so later changes by the
                    // activity show again.
                    modelKategoriListFiltered = modelKategoriList;
                } else {
                    ArrayList<Model_AplikasiLainnya> filteredList = new ArrayList<>();
                    for (Model_AplikasiLainnya row : modelKategoriList) {
                    }

                    modelKategoriListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = modelKategoriListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Installs the result on the main thread before the redraw, since the field that
                // getItemCount and onBindViewHolder read is set here.
                modelKategoriListFiltered = (ArrayList<Model_AplikasiLainnya>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

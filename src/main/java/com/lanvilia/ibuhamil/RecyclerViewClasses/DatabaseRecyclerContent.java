/*
 * Binds each article to a card. The title is chosen by whether the row is the id-0 not-found row,
 * and that choice also decides whether the icon and the speech buttons appear. The icon is loaded
 * with Picasso from the app's assets. The click listeners are rebuilt on every bind, so they
 * always act on the row now bound.
 */
package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.ContentActivity;
import com.lanvilia.ibuhamil.Model.ModelClass_Content;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the articles of one content menu. Each card shows a title, an HTML body and an asset
 * icon; play and stop hand the text to ContentActivity's speech methods.
 */
public class DatabaseRecyclerContent extends RecyclerView.Adapter<DatabaseRecyclerContent.DatabaseViewHolder>{
    /**
     * Kept as passed, not copied, so the item count follows the caller's list.
     */
    ArrayList<ModelClass_Content> objModelClassArrayList;
    public Context context;

    public DatabaseRecyclerContent(ArrayList<ModelClass_Content> objModelClassArrayList, Context context) {
        this.objModelClassArrayList = objModelClassArrayList;
        this.context = context;
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_card_content, parent, false);
        return new DatabaseRecyclerContent.DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, final int position) {

        final ModelClass_Content objModelclass = objModelClassArrayList.get(position);

        // The id 0 row carries only the not-found text, in the menu_konten place: no icon and
        // nothing to read aloud.
        holder.Judul.setText(objModelclass.getId() == 0 ? objModelclass.getMenu_konten() : objModelclass.getJudul());
        // The body is rendered from HTML for every row, the not-found row included.
        holder.IsiKonten.setText(Html.fromHtml(objModelclass.getIsi_konten()));

        // Visibility is set in both directions on every bind because holders are reused. A holder
        // last used for the id-0 row would otherwise keep its icon and buttons hidden.
        int tampil = objModelclass.getId() == 0 ? View.GONE : View.VISIBLE;
        holder.Icon.setVisibility(tampil);
        holder.SoundPlay.setVisibility(tampil);
        holder.SoundStop.setVisibility(tampil);
        if (objModelclass.getId() != 0) {
            Picasso.get().load("file:///android_asset/databases/"+objModelclass.getIco()).into(holder.Icon);
        }

        // Each listener captures this bind's row, so a reused holder never speaks an earlier
        // article. The cast requires the card's context to be a ContentActivity; any other host
        // would throw ClassCastException.
        holder.SoundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title, then the body without its HTML tags.
                String isi = objModelclass.getJudul()+"\n"+Html.fromHtml(objModelclass.getIsi_konten());
                ((ContentActivity)view.getContext()).recycler_text(isi);
            }
        });

        // Stopping does not depend on the row, but the listener is still reset on each bind with
        // the others.
        holder.SoundStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ContentActivity)view.getContext()).recycler_stop();
            }
        });
    }

    @Override
    public int getItemCount() {
        return objModelClassArrayList.size();
    }

    /**
     * The five views are looked up once per holder and reused across binds.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        ImageView Icon;
        TextView Judul;
        TextView IsiKonten;
        ImageView SoundPlay;
        ImageView SoundStop;

        public DatabaseViewHolder(View view) {
            super(view);

            Icon = view.findViewById(R.id.sr_icon);
            Judul = view.findViewById(R.id.sr_judul);
            IsiKonten = view.findViewById(R.id.sr_isi_konten);
            SoundPlay = view.findViewById(R.id.sr_sound_play);
            SoundStop = view.findViewById(R.id.sr_sound_stop);
        }
    }
}

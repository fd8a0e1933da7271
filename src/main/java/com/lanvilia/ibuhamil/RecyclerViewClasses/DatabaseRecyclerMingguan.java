package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilia.ibuhamil.MingguanActivity;
import com.lanvilia.ibuhamil.Model.ModelClass_InformasiKehamilan;
import com.lanvilia.ibuhamil.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the weekly pregnancy information cards. The text fields hold HTML, and the play and
 * stop buttons hand text to the speech methods of the screen that holds the list.
 */
public class DatabaseRecyclerMingguan extends RecyclerView.Adapter<DatabaseRecyclerMingguan.DatabaseViewHolder>{
    ArrayList<ModelClass_InformasiKehamilan> objModelClassArrayList; // inisialisasi array objModelClass yang berisikan semua data yang dibutuhkan dalam recyclerview
    public Context context; // inisialisasi context
    private String jumlah;

    // Membuat constructor adapter dengan objModelClassArrayList (dari ModelClass, ArrayList<objModelClass>)
    public DatabaseRecyclerMingguan(ArrayList<ModelClass_InformasiKehamilan> objModelClassArrayList, Context context) { // pada class tersebut, jangan lupa tambah context agar nanti dapat bekerja dengan benar
        this.objModelClassArrayList = objModelClassArrayList; // isi objModelClassArrayList yang sudah disiapkan dengan isi array objModelClassArrayList yang berada di class dia sendiri
        this.context = context; // isi context yang sudah disiapkan dengan context dari class asal
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Menginflate layout item recycler view yang sudah dibuat sebelumnya (element_card_informasi_kehamilan.xml) dan memasukkannya ke dalam masing - masing view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_card_informasi_kehamilan, parent, false);
        return new DatabaseRecyclerMingguan.DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DatabaseViewHolder holder, final int position) {

        final ModelClass_InformasiKehamilan objModelclass = objModelClassArrayList.get(position); // ngambil data item pada posisi ini dari objModelClassArrayList

        // Share, copy and the end marker are hidden on every bind, so they never show in this
        // list, even on recycled holders.
        holder.BTNShare.setVisibility(View.GONE);
        holder.BTNCopy.setVisibility(View.GONE);
        holder.SREndl.setVisibility(View.GONE);

        // A row with id 0 is not filled and keeps the layout's or a recycled holder's contents.
        if (objModelclass.getId() != 0){

            // Html.fromHtml renders the stored markup. The play buttons speak the model's texts
            // without their tags too.
            holder.Info.setText(Html.fromHtml(objModelclass.getInfo()));
            holder.Ibu.setText(Html.fromHtml(objModelclass.getIbu()));
            holder.Bayi.setText(Html.fromHtml(objModelclass.getBayi()));
            holder.Tips.setText(Html.fromHtml(objModelclass.getTip()));

            Picasso.get().load("file:///android_asset/databases/"+objModelclass.getIco()).into(holder.Icon);

            // The headings follow the row's language. Other codes leave the layout's heading text.
            if (objModelclass.getLanguage().equals("en")){
                holder.HRIbu.setText("Mom's Condition");
                holder.HRBayi.setText("Fetal Condition");
                holder.HRTips.setText("Do You Know ?");
            }
            else if (objModelclass.getLanguage().equals("in")){
                holder.HRIbu.setText("Kondisi Ibu");
                holder.HRBayi.setText("Kondisi Bayi");
                holder.HRTips.setText("Taukah Kamu ?");
            }
        }

        // The info text is spoken as rendered, without its tags.
        holder.SoundPlayInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String info = Html.fromHtml(objModelclass.getInfo()).toString();
                recycler_text(view, info);
            }
        });

        // Every stop button calls the same recycler_stop, so any of them stops whatever section is
        // playing.
        holder.SoundStopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_stop(view);
            }
        });

        holder.SoundPlayMom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The heading is read from the view at click time, so it is spoken in whichever
                // language the bind set, followed by a newline and the rendered ibu text.
                String mom = holder.HRIbu.getText()+"\n"+Html.fromHtml(objModelclass.getIbu());
                recycler_text(view, mom);
            }
        });

        holder.SoundStopMom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_stop(view);
            }
        });

        holder.SoundPlayBayi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bayi = holder.HRBayi.getText()+"\n"+Html.fromHtml(objModelclass.getBayi());
                recycler_text(view, bayi);
            }
        });

        holder.SoundStopBayi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_stop(view);
            }
        });

        holder.SoundPlayTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Membersihkan tag HTML dan entity sebelum dibacakan
                String tips1 = holder.HRTips.getText()+"\n";
                String tips2 = objModelclass.getTip();
                String tips3 = tips1+tips2;
                // Complete tags are removed first, each becoming one space; the match is
                // non-greedy, so "<b>Tip</b>" becomes " Tip ". The later steps then only see tags
                // broken across a line break.
                String tips4 = tips3.replaceAll("<(.*?)\\>"," ");
                // Removes a "<" whose tag is not closed before the line ends, up to and including
                // the newline.
                String tips5 = tips4.replaceAll("<(.*?)\\\n"," ");
                // Only the first leftover ">" is handled: it and everything before it on its line
                // become one space.
                String tips6 = tips5.replaceFirst("(.*?)\\>", " ");
                // Only &nbsp; and &amp; are turned into spaces; any other entity is spoken as
                // written.
                String tips7 = tips6.replaceAll("&nbsp;"," ");
                String tips8 = tips7.replaceAll("&amp;"," ");
                recycler_text(view, tips8);
            }
        });

        holder.SoundStopTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_stop(view);
            }
        });

        holder.kotakKlik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Play and stop go to the screen that holds the list; DatabaseRecyclerInformasiKehamilan
     * sends them to InformasiKehamilanActivity instead.
     */
    protected void recycler_text(View view, String text) {
        ((MingguanActivity)view.getContext()).recycler_text(text);
    }

    protected void recycler_stop(View view) {
        ((MingguanActivity)view.getContext()).recycler_stop();
    }

    @Override
    public int getItemCount() {
        return objModelClassArrayList.size(); // Ngitung jumlah array objModelClass (Kalau ternyata hanya ada 2 item, maka hanya akan tampil 2 item aja :P)
    }

    // Membuat ViewHolder dalam recycler view, menghubungkan id dan item yang dibutuhkan agar dapat ditampilkan dengan baik ke layout yang telah dibuat sebelumnya(element_card_informasi_kehamilan.xml)
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {
        ImageView Icon;
        TextView Info;
        TextView Ibu;
        TextView Bayi;
        TextView Tips;

        LinearLayout kotakKlik;

        ImageView SoundPlayInfo;
        ImageView SoundStopInfo;

        ImageView SoundPlayMom;
        ImageView SoundStopMom;

        ImageView SoundPlayBayi;
        ImageView SoundStopBayi;

        ImageView SoundPlayTips;
        ImageView SoundStopTips;

        TextView HRIbu;
        TextView HRTips;
        TextView HRBayi;

        Button BTNShare;
        Button BTNCopy;

        TextView SREndl;

        public DatabaseViewHolder(View view) {
            super(view);

            Icon = view.findViewById(R.id.sr_icon);
            Info = view.findViewById(R.id.sr_info);
            Ibu = view.findViewById(R.id.sr_ibu);
            Bayi = view.findViewById(R.id.sr_bayi);
            Tips = view.findViewById(R.id.sr_tip);

            kotakKlik = view.findViewById(R.id.kotak_klik);

            SoundPlayInfo = view.findViewById(R.id.sr_sound_play_info);
            SoundStopInfo = view.findViewById(R.id.sr_sound_stop_info);

            SoundPlayMom = view.findViewById(R.id.sr_sound_play_mom);
            SoundStopMom = view.findViewById(R.id.sr_sound_stop_mom);

            SoundPlayBayi = view.findViewById(R.id.sr_sound_play_bayi);
            SoundStopBayi = view.findViewById(R.id.sr_sound_stop_bayi);

            SoundPlayTips = view.findViewById(R.id.sr_sound_play_tips);
            SoundStopTips = view.findViewById(R.id.sr_sound_stop_tips);

            HRIbu = view.findViewById(R.id.hr_ibu);
            HRTips = view.findViewById(R.id.hr_tips);
            HRBayi = view.findViewById(R.id.hr_bayi);

            BTNShare = view.findViewById(R.id.btn_share_pregnancy_information);
            BTNCopy = view.findViewById(R.id.btn_copy_pregnancy_information);

            SREndl = view.findViewById(R.id.sr_endl);
        }
    }
}

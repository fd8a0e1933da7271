package com.lanvilia.ibuhamil.RecyclerViewClasses;

import android.content.Context;
import android.view.View;

import com.lanvilia.ibuhamil.InformasiKehamilanActivity;
import com.lanvilia.ibuhamil.Model.ModelClass_InformasiKehamilan;

import java.util.ArrayList;

/**
 * The weekly cards of DatabaseRecyclerMingguan on the pregnancy status screen; play and stop go to
 * InformasiKehamilanActivity's speech methods.
 */
public class DatabaseRecyclerInformasiKehamilan extends DatabaseRecyclerMingguan {

    public DatabaseRecyclerInformasiKehamilan(ArrayList<ModelClass_InformasiKehamilan> objModelClassArrayList, Context context) {
        super(objModelClassArrayList, context);
    }

    @Override
    protected void recycler_text(View view, String text) {
        ((InformasiKehamilanActivity)view.getContext()).recycler_text(text);
    }

    @Override
    protected void recycler_stop(View view) {
        ((InformasiKehamilanActivity)view.getContext()).recycler_stop();
    }
}

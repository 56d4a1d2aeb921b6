/*
 * Generic RecyclerView adapter base: its holder type must extend the nested BaseViewHolder, and
 * subclasses supply every adapter method.
 */
package com.bokecc.room.ui.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the room's list adapters.
 */
public abstract class BaseRecycleAdapter<VH extends BaseRecycleAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}

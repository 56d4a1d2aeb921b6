/*
 * Shows one plain TextView row per CDN line of a NetWorkEntity. Each row is named by its 1-based
 * position, not by any field of the item. selectedPosition marks the chosen row and starts at -1,
 * so no row is highlighted until a tap. A tap records the row, redraws every row so the old
 * highlight clears, and then passes the position and its CDNItem to the listener, if one is set.
 * setNetWorkEntity refills the adapter's own list in place.
 */
package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.NetWorkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines a live is served on, named "线路1", "线路2"…; tapping one hands it to the listener and
 * marks it as the chosen line.
 */
public class NetWorkChoiceAdapter extends RecyclerView.Adapter<NetWorkChoiceAdapter.ViewHolder> {
    /**
     * The adapter's own list. setNetWorkEntity clears it and copies the entity's items in, so
     * later changes to the entity's list do not show here.
     */
    private final List<CDNItem> cdnItems = new ArrayList<>();
    private int selectedPosition = -1;
    private OnNetworkSelectedListener onNetworkSelectedListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code at full width, with 12 dp of padding on every side.
        TextView textView = new TextView(parent.getContext());
        int padding = (int) DensityUtils.dip2px(parent.getContext(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText("线路" + (position + 1));
        // The selected state and the colour both follow selectedPosition. For example, after a tap
        // on the second row, position 1 takes the highlight colour and every other row is dark
        // grey.
        textView.setSelected(position == selectedPosition);
        textView.setTextColor(position == selectedPosition ? Color.parseColor("#4196EB") : Color.parseColor("#333333"));
        textView.setOnClickListener(v -> {
            // Reads the position at tap time, because the position bound earlier can be stale
            // after changes. NO_POSITION means the row is no longer in the list, so the tap is
            // ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = adapterPosition;
            notifyDataSetChanged();
            if (onNetworkSelectedListener != null) {
                onNetworkSelectedListener.onNetworkSelected(adapterPosition, cdnItems.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cdnItems.size();
    }

    public void setNetWorkEntity(NetWorkEntity netWorkEntity) {
        cdnItems.clear();
        // Expects a non-null entity; a null item list just leaves the adapter empty.
        if (netWorkEntity.getCdnItems() != null) {
            cdnItems.addAll(netWorkEntity.getCdnItems());
        }
        notifyDataSetChanged();
    }

    public void setOnNetworkSelectedListener(OnNetworkSelectedListener listener) {
        onNetworkSelectedListener = listener;
    }

    public interface OnNetworkSelectedListener {
        void onNetworkSelected(int position, CDNItem cdnItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}

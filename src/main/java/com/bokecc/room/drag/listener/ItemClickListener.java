package com.bokecc.room.drag.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list was tapped.
 */
public interface ItemClickListener {

    void onItemClick(RecyclerView.ViewHolder viewHolder);
}

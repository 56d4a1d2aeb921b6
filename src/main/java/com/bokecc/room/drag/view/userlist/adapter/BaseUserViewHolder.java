package com.bokecc.room.drag.view.userlist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a user list.
 */
public class BaseUserViewHolder extends RecyclerView.ViewHolder {

    public BaseUserViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Gives the user lists one adapter skeleton. The row count is the size of users.
 * onCreateViewHolder inflates the subclass's layout for the view type and hands the view to
 * createViewHolder, and binding goes straight to bindItem.
 */
package com.bokecc.room.drag.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the user lists: a row for each user in users, built from the subclass's item layout.
 */
public abstract class BaseUserAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected List<CCUser> users = new ArrayList<>();

    public BaseUserAdapter(Context context) {
        this.context = context;
    }

    public abstract void bindItem(VH holder, int position);

    public abstract int getItemLayout(int viewType);

    public abstract VH createViewHolder(View view, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are read.
        return createViewHolder(LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}

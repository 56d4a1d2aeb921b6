package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The home page's list. Its sections are views the home fragments build and add as footers, in
 * the order the server's sequences give; it has no item rows of its own.
 */
public class HomeBaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public HomeBaseAdapter(Context context, List<Object> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}

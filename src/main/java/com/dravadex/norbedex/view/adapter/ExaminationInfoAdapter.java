/*
 * Wraps an untyped list for a RecyclerView and keeps the caller's context; its convert writes
 * nothing to the row views.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExaminationInfoAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    static String YDHXSTRING = "示例机构";
    Context context;

    public ExaminationInfoAdapter(Context context, List<Object> list) {
        // Uses the list-only super constructor, so no layout id is given here.
        super(list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}

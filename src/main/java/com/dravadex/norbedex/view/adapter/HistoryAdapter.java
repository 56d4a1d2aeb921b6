/*
 * Shows search history entries as a list of their names, in `black_2a` text.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.SearchHistory;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    static String YDHXSTRING ="Example Co.";

    /**
     * The given list becomes the adapter's data; rows are built from `item_course_search_history`.
     */
    public HistoryAdapter(List<SearchHistory> data) {
        super(R.layout.item_course_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        TextView nameTv = helper.getView(R.id.item_name);
        nameTv.setTextColor(mContext.getResources().getColor(R.color.black_2a));

        helper.setText(R.id.item_name, item.getName());
    }
}

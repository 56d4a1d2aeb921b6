/*
 * Binds each report reason to an item_ydreport cell, writing its description into the title view
 * and choosing selected or normal styling from the bean's selected flag. The flag is changed
 * outside the adapter, which then rebinds the cells to show the new choice.
 */
package com.dravadex.norbedex.report.dapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.report.R;
import com.dravadex.norbedex.report.bean.ReportReasonBean;

import java.util.List;

public class ReportReasonItemAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {
    public ReportReasonItemAdapter(List<ReportReasonBean> data) {
        super(R.layout.item_ydreport,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReportReasonBean report) {
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        textView.setText(report.getDesc());
        // Both branches set background and colour because cells are recycled and would otherwise
        // keep a previous item's styling.
        if(report.isSelected()){
            textView.setBackgroundResource(R.drawable.shape_shape_text_selected_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.yd_repport_select_text_color));
        } else {
            textView.setBackgroundResource(R.drawable.shape_shape_text_normal_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.yd_repport_normal_text_color));
        }
    }
}

/*
 * Binds a points history list in which month header rows (type 1) are followed by point-change
 * rows (type 2). Binding a header stores the position just below it in a shared set, and binding a
 * row checks that set to hide the divider on the first row under each month. A header must
 * therefore be bound before the rows beneath it, and setNewData empties the set whenever the list
 * is replaced.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.MultipleItem;
import com.dravadex.norbedex.view.bean.MyPointsBean;
import com.dravadex.norbedex.view.bean.MyPointsHeadBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的积分Adapter
 */
public class MyPointsAdapter extends BaseMultiItemQuickAdapter<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>, BaseViewHolder> {
    static String YDHXSTRING = "Sample Corp";

    // 紧跟在月份头部之后的条目位置，这些条目不显示分割线
    private Set<Integer> postions =new LinkedHashSet<>();

    /**
     * Type 1 uses the month header layout and type 2 the record layout; convert checks the same
     * two values, so any other item type binds nothing.
     */
    public MyPointsAdapter(List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> list) {
        super(list);
        addItemType(1, R.layout.item_my_points_head);
        addItemType(2, R.layout.item_my_points);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> item) {
        if (item.getItemType() == 1) {
            MyPointsHeadBean head = item.getHead();
            if (CheckUtil.isNotEmpty(head)) {
                helper.setText(R.id.tv_points_month, head.getYearMonth());
                ((TextView)helper.getView(R.id.tv_points_desc)).setText(getSpannable(head));
                // With the header at layout position 4, position 5 is stored, so the row directly
                // below it gets an invisible divider.
                int layoutPosition = helper.getLayoutPosition();
                postions.add(layoutPosition+1);
            }
        } else if (item.getItemType() == 2) {
            Integer integer = helper.getLayoutPosition();
            // INVISIBLE rather than GONE keeps this row the same height as rows that show a
            // divider.
            helper.getView(R.id.divider).setVisibility(postions.contains(integer)?View.INVISIBLE:View.VISIBLE);
            MyPointsBean.DataBean.DataListBean data = item.getData();
            if (CheckUtil.isNotEmpty(data)) {
                // Zero counts as a gain: a record of 0 shows "+0" in green and 5 shows "+5", while
                // -3 shows "-3" in grey because String.valueOf already supplies the minus sign.
                if (data.getRecord()>=0) {
                    helper.setTextColor(R.id.tv_points_record, CommonUtil.getColor(R.color.green)).setText(R.id.tv_points_record,"+"+String.valueOf(data.getRecord()));
                }else {
                    helper.setTextColor(R.id.tv_points_record,CommonUtil.getColor(R.color.money_grey)).setText(R.id.tv_points_record,String.valueOf(data.getRecord()));
                }
                helper.setText(R.id.tv_points_date,data.getUpdateTime())
                        .setText(R.id.tv_points_reason,data.getReason());
            }
        }
    }

    /**
     * Builds one styled line with gray labels, the obtained points in bold green and the used
     * points in bold gray, e.g. "获取: 20  使用： 5".
     */
    private SpannableStringBuilder getSpannable(MyPointsHeadBean head) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("获取: ").setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(String.valueOf(head.getObtain())).setBold().setForegroundColor(CommonUtil.getColor(R.color.green))
                .append("  使用： ").setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(head.getUse()).setBold().setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        return spanUtils.create();
    }

    @Override
    public void setNewData(List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> data) {
        // Clearing after the new list is set stops positions recorded for the old headers from
        // hiding dividers in the new list.
        super.setNewData(data);
        postions.clear();
    }
}

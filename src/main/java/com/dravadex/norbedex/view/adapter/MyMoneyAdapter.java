/*
 * Shows a balance history as monthly header rows (type 1) followed by record rows (type 2). When a
 * header binds, it stores the position just below it in postions, and a record row at a stored
 * position hides its divider. In this way, the first record under each month has no line between
 * it and the header. The rule relies on a header binding before the row beneath it. setNewData
 * clears the stored positions whenever the list is replaced.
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
import com.dravadex.norbedex.view.bean.MyMoneyBean;
import com.dravadex.norbedex.view.bean.MyPointsHeadBean;

import java.text.DecimalFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MyMoneyAdapter extends BaseMultiItemQuickAdapter<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>, BaseViewHolder> {
    static String YDHXSTRING = "Sample Learning Studio";

    /**
     * Adapter positions of the first record under each header. LinkedHashSet keeps each position
     * once no matter how often a header is rebound.
     */
    private Set<Integer> postions = new LinkedHashSet<>();

    public MyMoneyAdapter(List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> data) {
        super(data);
        // Type 1 uses the month header layout and type 2 uses the record layout; items of any
        // other type are bound by neither branch of convert.
        addItemType(1, R.layout.item_my_points_head);
        addItemType(2, R.layout.item_my_points);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean> item) {
        if (item.getItemType() == 1) {
            MyPointsHeadBean myPointsHeadBean = item.getHead();
            if (CheckUtil.isNotEmpty(myPointsHeadBean)) {
                helper.setText(R.id.tv_points_month, myPointsHeadBean.getYearMonth());
                TextView textView = helper.getView(R.id.tv_points_desc);
                textView.setText(getSpannable(myPointsHeadBean));
                int pos = helper.getLayoutPosition();
                // For example, a header at position 3 stores 4, so the record bound at 4 hides its
                // divider.
                postions.add(pos + 1);
            }

        } else if (item.getItemType() == 2) {
            int pos = helper.getLayoutPosition();
            // INVISIBLE rather than GONE, so the row keeps the same height whether or not the
            // divider shows.
            helper.getView(R.id.divider).setVisibility(postions.contains(pos) ? View.INVISIBLE : View.VISIBLE);
            MyMoneyBean.DataBean.DataListBean dataListBean = item.getData();
            if (CheckUtil.isNotEmpty(dataListBean)) {
                // "0.00" always gives two decimals and keeps the minus sign, so -2.5 becomes
                // "-2.50", while 5 becomes "5.00" and gets a "+" below.
                String strPoint = new DecimalFormat("0.00").format(dataListBean.getChangeValue());
                // Zero counts as a gain, so it is shown as "+0.00" in yellow.
                if (dataListBean.getChangeValue() >= 0) {
                    helper.setTextColor(R.id.tv_points_record, CommonUtil.getColor(R.color.money_yellow));
                    helper.setText(R.id.tv_points_record, "+" + strPoint);
                } else {
                    helper.setTextColor(R.id.tv_points_record, CommonUtil.getColor(R.color.money_grey));
                    helper.setText(R.id.tv_points_record, strPoint);
                }
                helper.setText(R.id.tv_points_date, dataListBean.getChangeTime())
                        .setText(R.id.tv_points_reason, dataListBean.getChangeDes());

            }
        }


    }

    /**
     * Builds "Obtained: X  Used: Y". The label text is gray, the obtained amount is bold yellow,
     * and the used amount is bold gray.
     */
    private SpannableStringBuilder getSpannable(MyPointsHeadBean myPointsHeadBean) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("获取: ")
                .setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(String.valueOf(myPointsHeadBean.getObtain()))
                .setBold()
                .setForegroundColor(CommonUtil.getColor(R.color.money_yellow))
                .append("  使用： ")
                .setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(myPointsHeadBean.getUse())
                .setBold()
                .setForegroundColor(CommonUtil.getColor(R.color.gray_one))
        ;
        return spanUtils.create();
    }

    @Override
    public void setNewData(List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> data) {
        super.setNewData(data);
        // Positions from the old list are cleared so they cannot hide dividers on rows of the new
        // list.
        postions.clear();
    }

}

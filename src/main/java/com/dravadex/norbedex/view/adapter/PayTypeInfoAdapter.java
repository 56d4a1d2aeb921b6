/*
 * Adapter for the payment-method list in PayNewActivity, showing each PayTypeInfoEnum with its
 * icon and name and a check mark on selectPosition. Taps do not move the selection themselves.
 * They call the activity's changeCanBuy with the tapped enum and position, and the selection
 * changes only through setSelectPosition, which rebinds every row. The LBFPAY row also shows the
 * installment text set by setInstallment, and the adapter supplies divider margins, visibility and
 * paint.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.typeEnum.PayTypeInfoEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

public class PayTypeInfoAdapter extends BaseQuickAdapter<PayTypeInfoEnum, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    PayNewActivity context;
    Resources res;
    /**
     * Position of the row shown as checked; starts on the first row.
     */
    int selectPosition = 0;
    static String YDHXSTRING = "样例企业";
    private String installment = "";

    public PayTypeInfoAdapter(PayNewActivity context) {
        super(R.layout.item_pay_type_info);
        this.context = context;
        this.res = context.getResources();
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayTypeInfoEnum payTypeInfoEnum = (PayTypeInfoEnum) adapter.getItem(position);
                context.changeCanBuy(payTypeInfoEnum, position);
            }
        });
    }

    /**
     * Stores the text without refreshing the list; it appears the next time the LBFPAY row is
     * bound.
     */
    public void setInstallment(String installment) {
        this.installment = installment;
    }

    /**
     * Refreshes every row after storing the position, so the check mark moves at once.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeInfoEnum item) {
        ImageView img_pay_icon = helper.getView(R.id.img_pay_icon);
        TextView tv_pay_name = helper.getView(R.id.tv_pay_name);
        YDCheckBoxView img_pay_select = helper.getView(R.id.img_pay_select);
        TextView tv_lbf_content = helper.getView(R.id.tv_lbf_content);

        // Rows are matched by key, so only the LBFPAY entry shows the installment line and every
        // other row hides it.
        if (PayTypeInfoEnum.LBFPAY.getKey().equals(item.getKey())) {
            tv_lbf_content.setVisibility(View.VISIBLE);
            tv_lbf_content.setText(installment);
        } else {
            tv_lbf_content.setVisibility(View.GONE);
        }

        int position = helper.getLayoutPosition();
        if (selectPosition == position) {
            img_pay_select.setChecked(true);
        } else {
            img_pay_select.setChecked(false);
        }
        // The icon and name are read from the item at this row's layout position.
        PayTypeInfoEnum mItemData = getItem(position);
        img_pay_icon.setImageResource(mItemData.getImgResId());
        tv_pay_name.setText(mItemData.getName());
    }


    /**
     * Dividers are indented on the left by setting_item_margin, reach the right edge and are never
     * hidden.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return (int) res.getDimension(R.dimen.setting_item_margin);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }


    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {

        return false;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Builds a fresh one-pixel paint in gray_six on every call.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_six));
        return paint;
    }
}

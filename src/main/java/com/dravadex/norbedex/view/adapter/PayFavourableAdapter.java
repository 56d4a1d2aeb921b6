/*
 * Adapter that binds each favourable-info bean into item_pay_favourable, putting its name in the
 * title view and its coupon text in the second view. It also acts as the paint, visibility and
 * margin provider for a horizontal divider decoration.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.PayFavourableInfoBean;

public class PayFavourableAdapter extends BaseQuickAdapter<PayFavourableInfoBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    Context context;
    Resources res;
    static String YDHXSTRING="样例企业";

    /**
     * Keeps the context's Resources so dividerLeftMargin can read the margin dimension.
     */
    public PayFavourableAdapter(Context context) {
        super(R.layout.item_pay_favourable);

        this.context = context;
        this.res = context.getResources();


    }

    @Override
    protected void convert(final BaseViewHolder helper, final PayFavourableInfoBean item) {

        TextView tv_title = helper.getView(com.gartaro.video.R.id.tv_title);
        TextView tv_schoolname = helper.getView(R.id.tv_schoolname);

        tv_title.setText(item.getName());
        tv_schoolname.setText(item.getSpCoupon());


    }


    /**
     * Dividers start setting_item_margin in from the left and reach the right edge.
     * shouldHideDivider always returns false, so one is drawn after every row.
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

/*
 * Binds one course card per CourseBean: cover image, title, enrollment count, lesson count and a
 * price line. The price comes from getCurrentPrice or getRealPrice, depending on the
 * showCurrentPrice flag, which convert reads on every bind. Only sell type 0 shows a price. A zero
 * price renders as the free label, and a nonzero one renders as a span with a bold integer part.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.ArrayList;

public class HomeMode1TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Company";

    /**
     * Read on every bind, so toggling it only changes rows bound afterwards; rows already on
     * screen keep their old price until the adapter rebinds them.
     */
    boolean showCurrentPrice;

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    Context context;

    public HomeMode1TechAdapter(Context context, int layoutResId, ArrayList<CourseBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        RoundedImageView courseImg = (RoundedImageView) helper.getView(R.id.iv_image);
        GlideUtils.loadDefaultCornerImage(context, CommonUtil.getImageUrl(item.getCoverUrl()), courseImg);
        helper.setText(com.gartaro.video.R.id.tv_title, item.getName());

        // Null counts count as zero, so the shown total is base plus purchased; e.g. base 100 with
        // buy null gives "100人报名".
        int baseNum = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums().intValue() : 0;
        int buyNum = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums().intValue() : 0;
        int nums = baseNum + buyNum;
        helper.setText(R.id.item_technology_people, String.format("%d人报名", nums));

        TextView tvLeft = helper.getView(R.id.tv_left);
        // Clears any compound drawables so a recycled view never keeps icons from an earlier bind.
        tvLeft.setCompoundDrawables(null, null, null, null);
        helper.setText(R.id.tv_left, String.format("共%d讲", "" + item.getCountLesson() == null ? 0 : item.getCountLesson()));
        //设置价格
        TextView tvRight = helper.getView(R.id.tv_right);
        //设置现价
        double currentPrice = 0.0;
        if (showCurrentPrice) {
            currentPrice = item.getCurrentPrice();
        } else {
            currentPrice = item.getRealPrice();
        }
        int sellType = item.getSellType();
        // Only sell type 0 writes a price into the price view. For any other type, tvRight is
        // cleared.
        if (sellType == 0) {
            if (currentPrice == 0) {
                tvRight.setText("免费");
                tvRight.setTextColor(CommonUtil.getColor(R.color.free_color));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                String priceString = CommonUtil.covertYuanToString(currentPrice);
                String prices = priceString;
                String price = "";
                // The dot must be escaped because split takes a regular expression; e.g. "12.50"
                // gives "12" and "50", while "12." yields a one-element array, so the whole string
                // stays as the integer part and no dot is appended.
                if (priceString.contains(".")) {
                    String[] priceArr = priceString.split("\\.");
                    if (priceArr.length > 1) {
                        prices = priceArr[0];
                        price = priceArr[1];
                    }
                }
                // The integer part with the yuan sign is bold at 14sp; the dot segment appears
                // only when a fraction was split off, and it keeps the view's default size.
                tvRight.setText(new SpanUtils()
                        .append("￥" + prices)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14))
                        .setBold()
                        .append(price.isEmpty() ? "" : ".")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .append(price)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14))
                        .create());
            }
        } else {
            // Blanking the text matters because views are recycled and could otherwise keep a
            // previous row's price.
            tvRight.setText("");
        }
    }


}

/*
 * Fills one course-package card per entry with the rounded cover, the title, an enrollment count
 * and a price in the right-hand text view. The caller passes the layout to the constructor, so the
 * view ids used in convert must exist in whichever layout is given. Two fields decide the price:
 * the VIP flag picks which price is used, and sellType decides whether any price appears at all.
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
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.List;

/**
 * 课程包
 */
public class HomeMode1CoursePackageAdapter extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode1CoursePackageAdapter(Context context, int layoutResId, List<CoursePackageNewBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_image);
        GlideUtils.loadDefaultCornerImage(context, CommonUtil.getImageUrl(item.getCover()), imageView);
        helper.setText(com.gartaro.video.R.id.tv_title, item.getName());

        // Missing counts become zero before they are added; 40 base and 2 bought show 42人报名.
        int baseNums = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            baseNums = item.getBaseNums();
        }
        int buyNums = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            buyNums = item.getBuyNums();
        }
        helper.setText(R.id.item_technology_people, String.format("%d人报名", baseNums + buyNums));

        //左侧价格
        TextView tvLeft = helper.getView(R.id.tv_left);
        // Removing compound drawables clears any icons a recycled view held from an earlier bind.
        tvLeft.setCompoundDrawables(null, null, null, null);
        helper.setGone(R.id.tv_left, false);
        //右侧价格
        TextView tvRight = helper.getView(R.id.tv_right);
        double price;
        //如果是 VIP
        if (item.isVip()) {
            price = item.getcurrentVipPrice();

            //如果不是VIP
        } else {
            price =item.getRealPrice();
        }
        // The price is shown in the right view only when sellType is 0; otherwise it is cleared.
        if (item.getSellType() == 0) {
            // A zero price shows the free label at 14sp in the free color, set directly on the
            // TextView instead of through a span.
            if (price == 0) {
                tvRight.setText("免费");
                tvRight.setTextColor(CommonUtil.getColor(R.color.free_color));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                String priceStr = CommonUtil.covertYuanToString(price);
                String price_int = priceStr;
                String price_float = "";
                // The formatted amount is split at the dot so that only the integer part is bold:
                // for 12.50 the parts are 12 and 50, shown as a bold ￥12 followed by .50. Without
                // a dot, price_int keeps the whole string and price_float stays empty.
                if (priceStr.contains(".")) {
                    String[] priceArr = priceStr.split("\\.");
                    if (priceArr != null && priceArr.length > 1) {
                        price_int = priceArr[0];
                        price_float = priceArr[1];
                    }
                }
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("￥" + price_int)
                        .setForegroundColor(ContextCompat.getColor(this.mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14))
                        .setBold();
                //小数点
                spanUtils.append(".")
                        .setForegroundColor(ContextCompat.getColor(this.mContext, R.color.price_color));
                //右侧价格小数部分
                spanUtils.append(price_float)
                        .setForegroundColor(ContextCompat.getColor(this.mContext, R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(14));
                tvRight.setText(spanUtils.create());
            }
        } else {
            // Clearing the text stops a recycled row from showing another item's price.
            tvRight.setText("");
        }

    }


}

/*
 * Binds a course card with its cover, type label, name, a styled price line and a participant
 * count. The participant count is the base number plus the purchase count.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

public class VipCourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    /**
     * The adapter is created with no data, so its items must be supplied after construction.
     */
    public VipCourseListAdapter() {
        super(R.layout.item_vip_course_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.getView(R.id.courseTvRecommended).setVisibility(View.VISIBLE);
        RoundedImageView iv = helper.getView(R.id.imgBackG);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCoverUrl())).error(R.mipmap.img_default).into(iv);

        SpanUtils spannableString = new SpanUtils();
        // A price is built only for sellType 0. For any other sellType the span stays empty and
        // the price view is cleared.
        if (item.getSellType() == 0) {
            if(item.getRealPrice().doubleValue() == 0){
                spannableString.append("免费").setForegroundColor(CommonUtil.getColor(R.color.black_2a)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
            }else{
                // When the two formatted prices together run longer than 11 characters, only the
                // real price is shown so the line fits. For example, 6 + 6 = 12 characters drops
                // the original price.
                if (CommonUtil.covertYuanToString(item.getRealPrice().doubleValue()).length() + CommonUtil.covertYuanToString(item.getOriginalPrice().doubleValue()).length() > 11) {
                    spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice().doubleValue())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
                } else {
                    // An isHideOriginalPrice of 0 adds the original price after a space, smaller,
                    // in gray and struck through.
                    if (item.getIsHideOriginalPrice() == 0) {
                        spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice().doubleValue())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold().append(" ")
                                .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice().doubleValue())).setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(YDAutoSizeUtils.sp2px(12f)).setStrikethrough();
                    } else {
                        spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice().doubleValue())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
                    }
                }
            }
        }

        // An empty baseNums or buyNums counts as 0, so the total shown never fails on a missing
        // field.
        int ptNumber = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            ptNumber = item.getBaseNums().intValue();
        }
        int buyNums = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            buyNums = item.getBuyNums().intValue();
        }
        // The type name "一对一约课" is shortened to "一对一"; any other type name is shown unchanged.
        helper.setText(R.id.courseType, "一对一约课".equals(item.getTypeName()) ? "一对一" : item.getTypeName())
                .setText(R.id.courseTvName, item.getName())
                .setText(R.id.tvShowMoney, spannableString.create())
                .setText(R.id.courseTvPNumber, CommonUtil.conversion(ptNumber + buyNums, 1));
    }
}

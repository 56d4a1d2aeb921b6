/*
 * Binds a course-package card: the same cover in three stacked images, a stage and course count
 * line, the name, a styled price and a participant count. The price rules match the course list
 * adapter, but here the prices are read directly with no doubleValue call.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

public class VipCoursePkgListAdapter extends BaseQuickAdapter<CoursePackageBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    public VipCoursePkgListAdapter() {
        super(R.layout.item_vip_course_pkg_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBean item) {
        helper.getView(R.id.courseTvRecommended).setVisibility(View.VISIBLE);
        RoundedImageView imageIcon = helper.getView(R.id.coursePKImageIcon);
        RoundedImageView imageIconHind1 = helper.getView(R.id.coursePKImageIconHind0);
        RoundedImageView imageIconHind2 = helper.getView(R.id.coursePKImageIconHind1);
        // The two back images use DiskCacheStrategy.ALL, which caches both the source and the
        // transformed image. The front image below uses Glide's default strategy.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageIconHind1);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageIconHind2);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageIcon);

        // For example, stageCount 3 and classTypeCount 12 produce "阶段 3 | 课程数 12".
        String typeNumberText = "阶段 " + item.getStageCount() + " | 课程数 " + item.getClassTypeCount();


        SpanUtils spannableString = new SpanUtils();
        // Only sellType 0 gets a price; otherwise the money view is set to an empty span.
        if (item.getSellType() == 0) {
            if(item.getRealPrice() == 0){
                spannableString.append("免费").setForegroundColor(CommonUtil.getColor(R.color.black_2a)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
            }else{
                // If the two formatted prices together exceed 11 characters, the struck-through
                // original price is dropped.
                if (CommonUtil.covertYuanToString(item.getRealPrice()).length() + CommonUtil.covertYuanToString(item.getOriginalPrice()).length() > 11) {
                    spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
                } else {
                    // The original price is shown only when isHideOriginalPrice is 0.
                    if (item.getIsHideOriginalPrice() == 0) {
                        spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold().append(" ")
                                .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice())).setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(YDAutoSizeUtils.sp2px(12f)).setStrikethrough();
                    } else {
                        spannableString.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(15f)).setBold();
                    }
                }
            }
        }

        // The participant count is buyNums plus baseNums, written as a plain number, with no
        // conversion formatting and no emptiness check. baseNums is unboxed here, so it must be
        // present.
        helper
                .setText(R.id.course_pkg_number, typeNumberText)
                .setText(R.id.coursePKTvMoney, spannableString.create())
                .setText(R.id.coursePKTvName, item.getName())
                .setText(R.id.coursePkTvPNumber, String.valueOf(item.getBuyNums() + item.getBaseNums().intValue()));
    }
}

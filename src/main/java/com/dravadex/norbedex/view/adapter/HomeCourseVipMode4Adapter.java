/*
 * Binds each course entry to the home-page VIP course card: BaseQuickAdapter calls convert once
 * per bound row. Each bind loads the cover image and builds a price line with SpanUtils. It adds
 * two counters into a learner count and writes the name, a fixed VIP label and these texts into
 * the holder's views. The constructor fixes the layout, so every row uses the same card.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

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

import java.util.List;
import java.util.Locale;

/**
 * 用于主页课程显示的recyclerview适配器
 */
public class HomeCourseVipMode4Adapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;
    boolean showVip;

    public HomeCourseVipMode4Adapter(Context context,boolean showVip, List<CourseBean> data) {
        super(R.layout.item_home_mode4_coursevip, data);
        this.context = context;
        this.showVip=showVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        //课程类型名称
        String typeName = item.getTypeName();
        RoundedImageView roundedImageView = helper.getView(R.id.imgBackG);
        // Glide loads the cover through CommonUtil.getImageUrl, and the default image replaces it
        // when loading fails.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(roundedImageView);
        SpanUtils spanUtils = new SpanUtils();
        //sellType 为 0 时显示价格
        if (item.getSellType() == 0) {
            // The price is compared as a double, so only a real price of exactly zero shows the
            // free label instead of a currency amount.
            if (item.getRealPrice().doubleValue() == 0) {
                //免费文字
                spanUtils.append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(15))
                        .setBold();
            } else {
                spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice().doubleValue()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(YDAutoSizeUtils.sp2px(15))
                        .setBold();
                //未隐藏原价时显示划线原价
                if (item.getIsHideOriginalPrice() == 0) {
                    spanUtils.append("  ")
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice().doubleValue()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setStrikethrough();
                }
            }
        }
        // Null or empty counters count as zero, so the sum always has a value; for example a base
        // of 100 and 23 buys give 123人学习.
        int baseNums = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            baseNums = item.getBaseNums().intValue();
        }
        int buyNums = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            buyNums = item.getBuyNums().intValue();
        }
        // Locale.CHINA fixes how the number is formatted, whatever the device locale.
        String peopleText = String.format(Locale.CHINA, "%1$d人学习", (baseNums + buyNums));
        helper.setText(R.id.courseType, item.getTypeName())
                .setGone(R.id.courseType, false)
                .setText(R.id.courseTvRecommended,"VIP")
                .setText(R.id.courseTvName, item.getName())
                .setText(R.id.tvShowMoney, spanUtils.create())
                .setText(R.id.courseTvPNumber, peopleText);
    }
}

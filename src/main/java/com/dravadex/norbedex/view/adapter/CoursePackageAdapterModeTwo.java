/*
 * Binds a course package into the mode-two row. Teacher names go to a MultiTextViews line, and a
 * two-line price span ends in an " RMB" suffix. The base and buy counts become a purchase
 * sentence, and the VIP icon follows onlyVipFlag. The item_course_time view, which the mode-three
 * adapter fills, is hidden here on every bind.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程包列表 - 模式二
 */
public class CoursePackageAdapterModeTwo extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    static String YDHXSTRING = "示例集团";


    public CoursePackageAdapterModeTwo() {
        super(R.layout.item_course_package_mode2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {

        MultiTextViews multiTextViews = helper.getView(R.id.multi_text_teacher);
        // This list keeps duplicate names in their original order, unlike the name-keyed map in
        // the mode-three adapter; empty names are dropped.
        List<String> listText = new ArrayList<>();
        List<RelatedTeachers> relatedTeachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(relatedTeachers)) {
            for (RelatedTeachers bean : relatedTeachers) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    listText.add(bean.getName());
                }
            }
        }
        multiTextViews.setList(listText);
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        // The text color is reset on every bind, and an empty list hides the teacher line.
        multiTextViews.setVisibility(listText.size() > 0?View.VISIBLE:View.GONE);

        SpanUtils priceSpanUtil = new SpanUtils();

        /*---------------------------------------处理金额显示-----------------------*/
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                // Free items get a white 10sp space on the first line, so the 12sp bold free label
                // sits on the second line, where the real price appears in the paid branches.
                priceSpanUtil.append(" ").setForegroundColor(ContextCompat.getColor(mContext, R.color.white)).setFontSize(YDAutoSizeUtils.sp2px(10)).appendLine()
                        .append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color)).setFontSize(YDAutoSizeUtils.sp2px(12)).setBold();
            } else {
                //区分是否要隐藏原价 0显示 1 隐藏
                boolean isHide = item.getIsHideOriginalPrice() == 0;
                // Flag 0 makes isHide true and shows the struck-through original price (10sp
                // gray_four) on the first line and the real price on the second. Unlike the other
                // modes, the real amount has no "￥" and is followed by " RMB" in 10sp; if the
                // converted value is 99, the line reads "99 RMB".
                if (isHide) {
                    priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                            .setStrikethrough().appendLine()
                            .append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(12)).append(" RMB")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE);
                } else {
                    // Flag 1 starts with an empty line so the real price still lands on the second
                    // line.
                    priceSpanUtil.appendLine()
                            .append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(12)).append(" RMB")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE);
                }
            }
        } else {
            // Other sell types get blank placeholder text with the same two-line shape.
            priceSpanUtil.append(" ").appendLine()
                    .append(" ");
        }

        /*-------------------------处理VIP显示-----------------------*/
        //插入vip标签
        boolean isVip = 1 == item.getOnlyVipFlag();

        /*---------------------------------------------处理人数显示-------------------------------*/
        //整个包的人数
        int preSalesBuys = 0;//人数基数值
        // Counts rejected by CheckUtil.isNotEmpty become 0. For example, base 120 and buy 35 fill
        // the %1$d argument to give "已有155人购买".
        preSalesBuys = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;

        int numberPayPeople = 0;//购买人数
        numberPayPeople = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;

        //购买人数
        String allPeople = String.format("已有%1$d人购买", (preSalesBuys + numberPayPeople));

        /*--------------------------赋值--------------------*/
        helper
                .setText(R.id.item_course_name, item.getName())//课程名称
                .setText(R.id.item_course_free, priceSpanUtil.create())//课程金额
                .setText(R.id.item_course_people, allPeople)//课程总人数
                .setGone(R.id.img_vip, isVip);//VIP标签


        //隐藏课次
        View viewById = helper.getView(R.id.item_course_time);
        // This mode never shows the lesson count, so the view is hidden on each bind.
        viewById.setVisibility(View.GONE);

    }
}

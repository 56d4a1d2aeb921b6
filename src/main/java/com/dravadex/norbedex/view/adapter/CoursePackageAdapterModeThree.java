/*
 * Binds a course package into the mode-three row. Teacher names with head pictures feed a
 * MultiHorizontalTextImageViews strip, and a price span of up to two lines is built from sell
 * type, real price and the original-price flag. A theme-tinted VIP tag is toggled, and the name
 * and lesson count are set. Every visible-or-gone state is written on each bind, so reused rows
 * don't keep the previous item's views.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 课程包列表 - 模式三
 */
public class CoursePackageAdapterModeThree extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    static String YDHXSTRING = "示例集团";


    public CoursePackageAdapterModeThree() {
        super(R.layout.item_course_package_mode3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {

        MultiHorizontalTextImageViews itemCourseIcon = helper.getView(R.id.item_course_people);
        // The map is keyed by teacher name, so a repeated name keeps its first position but takes
        // the later head picture URL. Teachers with an empty name are skipped.
        LinkedHashMap<String, String> listUrl = new LinkedHashMap<>();

        List<RelatedTeachers> relatedTeachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(relatedTeachers)) {
            for (RelatedTeachers bean : relatedTeachers) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    listUrl.put(bean.getName(), CommonUtil.getImageUrl(bean.getHeadPic()));
                }
            }
        }
        itemCourseIcon.setList(listUrl);
        // When no teacher has a usable name, the map is empty and the strip is hidden.
        itemCourseIcon.setVisibility(listUrl.size()> 0?View.VISIBLE:View.GONE);

        SpanUtils priceSpanUtil = new SpanUtils();

        /*---------------------------------------处理金额显示-----------------------*/
        if (item.getSellType() == 0) {
            // For a realPrice of 0, a white two-space first line pushes the 16sp bold free label
            // onto the second line, where the struck original price sits in the discounted case.
            if (item.getRealPrice() == 0) {
                priceSpanUtil.append("  ").setForegroundColor(ContextCompat.getColor(mContext, R.color.white)).setFontSize(YDAutoSizeUtils.sp2px(14)).appendLine()
                        .append("免费").setForegroundColor(ContextCompat.getColor(mContext, R.color.free_color)).setFontSize(YDAutoSizeUtils.sp2px(16)).setBold();
            } else {
                //区分是否要隐藏原价 0显示 1 隐藏
                boolean isHide = item.getIsHideOriginalPrice() == 0;
                // isHide is true for flag 0, and that branch shows two lines: the real price in
                // 14sp bold, then the original price in 10sp gray_four, struck through and aligned
                // opposite.
                if (isHide) {

                    priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14)).setBold().appendLine()
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                            .setStrikethrough();
                } else {
                    // Flag 1 shows the real price alone on a single line.
                    priceSpanUtil.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14)).setBold();
                }
            }
        } else {
            // Non-zero sell types get a space, a line break and a space, so the price view holds
            // two blank lines instead of being empty.
            priceSpanUtil.append(" ").appendLine()
                    .append(" ");
        }

        /*-------------------------处理VIP显示-----------------------*/
        //插入vip标签
        boolean isVip1 = 1 == item.getOnlyVipFlag();
        TextView tvVip = helper.getView(R.id.tv_vip);
        // The tag is restyled with the theme color on every bind. Its visibility then depends only
        // on onlyVipFlag being exactly 1.
        DrawableUtils.setGradientDrawableWithThemeColor(tvVip);
        tvVip.setVisibility(isVip1 ? View.VISIBLE : View.GONE);
        /*--------------------------赋值--------------------*/
        helper
                .setText(R.id.item_course_name, item.getName())//课程名称
                .setText(R.id.item_course_free, priceSpanUtil.create());//课程金额


        // The lesson count is shown as returned, followed by the "次课" suffix.
        helper.setText(R.id.item_course_time, item.getCountLesson() + "次课");
    }
}

/*
 * Binds one course row in the home page's third template, with the course name, a member badge,
 * teacher names, a buyer count and the price. The convert method reads each field of a
 * CourseNewBean straight into the row's views. The price is delegated to
 * CourseListAdapterModeTwo.ListPrices, so both templates show prices alike.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Course list rows of template 3: name, teacher names, buyers and the price.
 */
public class CourseListAdapterModeThree extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeThree() {
        // The data list starts as null; rows arrive through the adapter's usual data-setting
        // calls.
        super(R.layout.item_home_mode3_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        helper.setText(R.id.item_course_name, item.getName());
        // setGone shows the badge only when memberFlag is 1 and hides it for any other value.
        helper.setGone(R.id.img_vip, item.getMemberFlag() == 1);
        // This template never shows the lesson time, although the shared layout contains that
        // view.
        helper.setGone(R.id.item_course_time, false);

        MultiTextViews multiTextViews = helper.getView(R.id.multi_text_teacher);
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        List<String> names = new ArrayList<>();
        if (item.getRelatedTeachers() != null) {
            for (CourseNewBean.RelatedTeachersBean teacher : item.getRelatedTeachers()) {
                // Teachers that CheckUtil judges empty are skipped, so a list holding only such
                // entries hides the view.
                if (CheckUtil.isNotEmpty(teacher)) {
                    names.add(teacher.getName());
                }
            }
        }
        multiTextViews.setList(names);
        multiTextViews.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);

        // Missing counts count as zero; for example baseNums 100 and buyNums null give 100, so the
        // row reads "已有100人购买".
        int buyers = (item.getBaseNums() == null ? 0 : item.getBaseNums()) + (item.getBuyNums() == null ? 0 : item.getBuyNums());
        helper.setText(R.id.item_course_people, String.format(Locale.CHINA, "已有%d人购买", buyers));

        CourseListAdapterModeTwo.ListPrices.show(helper.getView(R.id.item_course_free), helper.getView(R.id.item_course_old_price), item);
    }
}

/*
 * Binds one course row in the home page's second template, with name, lesson count, member badge,
 * teachers with pictures and the price. Teachers become a name-to-picture map that feeds
 * MultiHorizontalTextImageViews. The nested ListPrices helper fills the price views and is also
 * used by CourseListAdapterModeThree. It clears its views before deciding anything, because rows
 * are recycled.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;

/**
 * Course list rows of template 2: name, lesson count, teachers with their pictures and the price.
 */
public class CourseListAdapterModeTwo extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeTwo() {
        super(R.layout.item_home_mode2_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        helper.setText(R.id.item_course_name, item.getName());
        // The count is appended as is, so 12 lessons read "12次课".
        helper.setText(R.id.item_course_time, item.getCountLesson() + "次课");
        helper.setGone(R.id.tv_vip, item.getMemberFlag() == 1);

        MultiHorizontalTextImageViews teacherViews = helper.getView(R.id.item_course_people);
        // A LinkedHashMap keeps the server's teacher order. Two teachers with the same name
        // collapse into one entry that keeps the first position but holds the later picture.
        LinkedHashMap<String, String> teacherMap = new LinkedHashMap<>();
        if (item.getRelatedTeachers() != null) {
            for (CourseNewBean.RelatedTeachersBean teacher : item.getRelatedTeachers()) {
                if (CheckUtil.isNotEmpty(teacher)) {
                    teacherMap.put(teacher.getName(), CommonUtil.getImageUrl(teacher.getHeadPic()));
                }
            }
        }
        teacherViews.setList(teacherMap);
        teacherViews.setVisibility(teacherMap.isEmpty() ? View.GONE : View.VISIBLE);

        ListPrices.show(helper.getView(R.id.item_course_free), helper.getView(R.id.item_course_old_price), item);
    }

    /** The price of a course on sale (sellType 0): "免费", or the real price with the original struck through. */
    static final class ListPrices {
        /**
         * Both views are reset first so that a recycled row never keeps the previous course's
         * price. A course with a sellType other than 0 ends with an empty price and a hidden
         * original price.
         */
        static void show(TextView price, TextView oldPrice, CourseNewBean item) {
            price.setText("");
            oldPrice.setVisibility(View.GONE);
            if (item.getSellType() != 0) {
                return;
            }
            // A real price of exactly 0 shows "免费" in the free colour. The original price stays
            // hidden in that case.
            if (item.getRealPrice() == 0) {
                price.setText("免费");
                price.setTextColor(CommonUtil.getColor(R.color.free_color));
                return;
            }
            price.setText("￥" + CommonUtil.covertYuanToString(item.getRealPrice()));
            price.setTextColor(CommonUtil.getColor(R.color.price_color));
            // The original price appears only when isHideOriginalPrice is 0. Any other value keeps
            // it hidden after the reset above.
            if (item.getIsHideOriginalPrice() == 0) {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.setText("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()));
                // setFlags replaces every flag on the paint, so strike-through and anti-aliasing
                // are the only ones that remain.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }
}

/*
 * Backs a sectioned list of course packages: header rows show a section title with a "see more"
 * link, and content rows show the package name, teacher avatars, prices and a VIP tag. The two
 * layouts passed to the base constructor decide which callback runs: convertHead for header
 * sections and convert for item sections. Taps on "see more" are reported through the base
 * adapter's child-click listener, so the host must register one to react. What the price views
 * show depends on sell type 0, the VIP flag and the hide-original-price flag.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.CoursePackageNewBeanSection;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeMode2CoursePackageAdapter extends BaseSectionQuickAdapter<CoursePackageNewBeanSection, BaseViewHolder> {

    static String YDHXSTRING = "Example Company";

    Context context;

    public HomeMode2CoursePackageAdapter(Context context, List<CoursePackageNewBeanSection> data) {
        super(R.layout.item_home_mode2_course, R.layout.item_home_mode2_course_title, data);
        this.context = context;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageNewBeanSection item) {
        // header is the section title carried by the section object itself; item rows read their
        // bean from its t field instead.
        helper.setText(R.id.item_home_title_name, item.header);
        helper.setText(R.id.item_home_title_more, "查看更多");
        helper.addOnClickListener(R.id.item_home_title_more);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBeanSection item) {
        CoursePackageNewBean newBean = item.t;
        TextView free = helper.getView(R.id.item_course_free);
        TextView oldPrice = helper.getView(R.id.item_course_old_price);
        //名称
        helper.setText(R.id.item_course_name, newBean.getName());
        //老师头像昵称
        MultiHorizontalTextImageViews people = helper.getView(R.id.item_course_people);
        // LinkedHashMap keeps teachers in the order received; teachers sharing a name collapse to
        // one entry, and the later avatar wins.
        LinkedHashMap<String, String> teacherMap = new LinkedHashMap();
        if (newBean.getRelatedTeachers() != null) {
            for (RelatedTeachers data : newBean.getRelatedTeachers()) {
                if (CheckUtil.isNotEmpty(data)) {
                    teacherMap.put(data.getName(), CommonUtil.getImageUrl(data.getHeadPic()));
                }
            }
            // Hidden when the list exists but every entry was empty, so no blank avatar strip is
            // left on the card.
            people.setVisibility(teacherMap.size() <= 0 ? View.GONE : View.VISIBLE);
            people.setList(teacherMap);
        } else {
            people.setVisibility(View.GONE);
        }
        //设置现价 原价
        int sellType = newBean.getSellType();

        if (sellType == 0) {
            double currentPrice = 0.00;
            // VIP packages show the VIP price instead of the real price.
            if (newBean.isVip()) {
                currentPrice = newBean.getcurrentVipPrice();
            } else {
                currentPrice = newBean.getRealPrice();
            }
            // The struck-through original price appears only when both prices are nonzero and the
            // hide flag is 0; e.g. original 99 with current 0 hides it and shows the free label
            // instead.
            if (newBean.getOriginalPrice() != 0.00 && currentPrice != 0.00 && newBean.getIsHideOriginalPrice() == 0) {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.getPaint().setAntiAlias(true);
                // OR-ing in the strike-through flag keeps the paint's other flags, such as the
                // anti-aliasing set just above.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.setTextColor(CommonUtil.getColor(R.color.free_def_color));
                oldPrice.setText("￥" + CommonUtil.covertYuanToString(newBean.getOriginalPrice()));
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            if (currentPrice == 0) {
                free.setText("免费");
                free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                free.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                free.setText("￥" + CommonUtil.covertYuanToString(currentPrice));
                free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                free.setTextColor(CommonUtil.getColor(R.color.price_color));
            }
        } else {
            // For other sell types both price views are blanked, so a recycled row shows no
            // leftover price.
            free.setText("");
            oldPrice.setVisibility(View.GONE);
        }
        //vip标签
        TextView vipActivity = helper.getView(R.id.tv_vip);
        // The tag is given the theme-coloured gradient background, then setGone with false hides
        // it.
        DrawableUtils.setGradientDrawableWithThemeColor(vipActivity);
        helper.setGone(R.id.tv_vip, false);

    }
}

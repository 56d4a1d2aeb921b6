/*
 * Binds course sections to a sectioned list. Header rows get a title and a clickable "more" view.
 * Course rows get a type badge, cover image, name, enrolment count, price label and VIP marker.
 * The constructor reads two spacing dimensions once, and convert uses them to pad each cell by
 * position. setShowCurrentPrice chooses which bean price later binds show.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;

public class HomeCourseAdapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    Context context;
    boolean showVip = false;
    int home_space;
    int home_bottom_space;
    boolean showCurrentPrice;

    public HomeCourseAdapter(Context context, boolean showVip, int layoutResId, int sectionHeadResId, List<CourseBeanSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.showVip = showVip;
        home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
    }

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        // item.header holds the section title. Clicks on the more view go to the adapter's
        // child-click listener rather than being handled here.
        helper.setText(R.id.item_home_title_name, item.header);
        helper.addOnClickListener(R.id.item_home_title_more);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        SuperButton type = helper.getView(R.id.item_course_type);
        CourseBean bean = item.t;
        type.setText(bean.getTypeName());

        LinearLayout rootLayout = helper.getView(R.id.item_course_root);
        // Even postion values get half spacing on the left and full spacing on the right; odd ones
        // get the reverse. With home_space 20, an even cell gets 10 left and 20 right, plus
        // home_bottom_space below.
        if (item.postion % 2 == 0) {
            rootLayout.setPadding((int) (home_space / 2.0), 0, home_space, home_bottom_space);
        } else {
            rootLayout.setPadding(home_space, 0, (int) (home_space / 2.0), home_bottom_space);
        }
        ImageView imageView = helper.getView(R.id.item_course_image);
        TextView free = helper.getView(R.id.item_course_free);
        String url = bean.getCover();
        // An empty cover falls back to coverUrl. Glide shows img_default while loading and again
        // if the load fails.
        if (CheckUtil.isEmpty(url)) {
            url = bean.getCoverUrl();
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
        helper.setText(R.id.item_course_name, bean.getName());

        // A count that fails the CheckUtil check is taken as 0, so base 120 and buy 5 display 125,
        // and base 120 with no buy count displays 120.
        int num = CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0;
        int buyNum = CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0;
        num = num + buyNum;
        helper.setText(R.id.item_course_people, String.format("%d", num));
        double priceTemp = 0;
        // showCurrentPrice picks the current price over the real price. A price of exactly 0 shows
        // the free label in the theme colour; any other price is formatted as yuan in red.
        if (showCurrentPrice) {
            priceTemp = bean.getCurrentPrice();

        } else {
            priceTemp = bean.getRealPrice();
        }
        if (priceTemp == 0) {

            free.setText("免费");
            free.setTextColor(CommonUtil.getThemeColor());
        } else {
            free.setText("￥" + CommonUtil.covertYuanToString(priceTemp));
            free.setTextColor(CommonUtil.getColor(R.color.red));
        }

        boolean showVipMember = false;
        // The marker shows when the section reports VIP or when memberFlag equals 1. Any other
        // flag leaves the result to item.isVip().
        if (CheckUtil.isNotEmpty(bean.getMemberFlag()) && 1 == bean.getMemberFlag()) {
            showVipMember = true;
        }
        helper.setVisible(R.id.img_vip, item.isVip() || showVipMember);

    }

}

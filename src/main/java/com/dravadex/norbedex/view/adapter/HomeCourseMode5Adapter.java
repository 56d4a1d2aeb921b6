/*
 * Binds a sectioned course list with bold header titles. Course rows show a cover, a bold name, a
 * learner count, a price and a VIP label. Header entries go to convertHead and course entries to
 * convert, with each course read from the section's t field. Two flags shape every row: showVip,
 * fixed at construction, and showCurrentPrice, which setShowCurrentPrice can change later and
 * which picks the price tested for free.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.List;

public class HomeCourseMode5Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    static String YDHXSTRING = "示例单位";
    /**
     * Defaults to false, so until setShowCurrentPrice(true) is called the free check uses the real
     * price.
     */
    boolean showCurrentPrice;
    Context context;
    boolean showVip;

    public HomeCourseMode5Adapter(Context context, boolean showVip,  List<CourseBeanSection> data) {
        super(R.layout.item_home_mdoe5_course, R.layout.item_home_mode5_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    /**
     * Affects only rows bound after the call; nothing here asks the list to rebind.
     */
    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    /**
     * 更改原始Title
     */
    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {

        TextView tvTitle = helper.getView(R.id.item_home_title_name);
        TextViewUtils.setTextStyle(tvTitle, Typeface.BOLD);
        tvTitle.setText(item.header);
    }

    /**
     * 设计的bindView
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean courseItem = item.t;
        //课程项布局的id放入对应的数据值啦
        ImageView courseImage = helper.getView(R.id.item_course_image);
        TextView courseFree = helper.getView(R.id.item_course_free);
        TextView courseName = helper.getView(R.id.item_course_name);
        TextViewUtils.setTextStyle(courseName, Typeface.BOLD);
        String cover = courseItem.getCover();
        // An empty cover falls back to coverUrl, and the chosen value is passed to Glide as it is.
        if (CheckUtil.isEmpty(cover)){
            cover = courseItem.getCoverUrl();
        }
        GlideApp.with(context)
                .load(cover)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(courseImage);
        //设置标题
        courseName.setText(courseItem.getName());

        //学习人数
        int buyPeopleCount = 0;
        if (CheckUtil.isNotEmpty(courseItem.getBaseNums()))
            buyPeopleCount += courseItem.getBaseNums();
        if (CheckUtil.isNotEmpty(courseItem.getBuyNums()))
            buyPeopleCount += courseItem.getBuyNums();
        // The base and purchase counts are summed, skipping either one CheckUtil reports empty;
        // for example, 100 and 23 show "123人已学习".
        helper.setText(R.id.item_course_people, String.format("%d人已学习", buyPeopleCount));
        // The chosen price decides only between 免费 and a paid label; the paid text below is built
        // from the real price.
        double currentPrice = showCurrentPrice ? courseItem.getCurrentPrice() : courseItem.getRealPrice();
        //课程收费类型
        if (courseItem.getSellType() == 0) {
            if (currentPrice == 0) {
                courseFree.setText("免费");
                courseFree.setTextColor(CommonUtil.getColor(R.color.free_color));
                courseFree.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            } else {
                // With hide flag 0, the real price is followed by two spaces and the original
                // price, shown grey, smaller and struck through, all in one spanned text.
                if (courseItem.getIsHideOriginalPrice() == 0) { //不控制显示隐藏原价
                    SpanUtils utils = new SpanUtils();
                    utils.append("￥"+CommonUtil.covertYuanToString(courseItem.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14))
                            .setBold()
                            .append("  ")
                            .append("￥"+CommonUtil.covertYuanToString(courseItem.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(YDAutoSizeUtils.sp2px(12))
                            .setStrikethrough();
                    courseFree.setText(utils.create());
                } else {
                    SpanUtils utils = new SpanUtils();
                    utils.append("￥"+CommonUtil.covertYuanToString(courseItem.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(YDAutoSizeUtils.sp2px(14))
                            .setBold();
                    courseFree.setText(utils.create());
                }
            }
        } else {
            // Any sellType other than 0 leaves the price view empty.
            courseFree.setText("");
        }
        SuperButton superButton = helper.getView(R.id.img_vip);
        superButton.setText("VIP ");
        // setVisible switches between VISIBLE and INVISIBLE, so when showVip is false the label
        // still keeps its space.
        helper.setVisible(R.id.img_vip,showVip);
    }
}

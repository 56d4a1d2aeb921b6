/*
 * Binds a sectioned course list. Headers show only a section title, and course rows show a
 * teacher-name line, a live schedule, the name, a purchase count and a price. The section adapter
 * calls convertHead for header entries and convert for course entries, with the course read from
 * the section's t field. The time line appears only for live courses that have both dates. The VIP
 * marker follows the showVip flag given at construction.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseMode3Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    static String YDHXSTRING = "示例单位";
    Context context;
    boolean showVip;
    public HomeCourseMode3Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
        // Course rows use the first layout and section headers the second.
        super(R.layout.item_home_mode3_course, R.layout.item_home_mode3_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    /**
     * 更改原始Title
     */
    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name,item.header);
    }

    /**
     * 设计的bindView
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean courseItem = item.t;

        MultiTextViews multiTextViews = helper.getView(R.id.multi_text_teacher);
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        List<String> list = new ArrayList<>();
        // Only non-empty teacher entries contribute a name; with no names the line is hidden
        // rather than given an empty list.
        if (CheckUtil.isNotEmpty(courseItem.getRelatedTeachers())){
            for (RelatedTeachers teacher:courseItem.getRelatedTeachers()){
                if (CheckUtil.isNotEmpty(teacher)){
                    list.add(teacher.getName());
                }
            }
        }
        if (list.size()>0){
            multiTextViews.setList(list);
            multiTextViews.setVisibility(View.VISIBLE);
        }else {
            multiTextViews.setVisibility(View.GONE);
        }

        //课程项布局的id放入对应的数据值啦
        TextView courseFree = helper.getView(R.id.item_course_free);
        TextView courseOldPrice = helper.getView(R.id.item_course_old_price);
        TextView imgVip = helper.getView(R.id.img_vip);
        // The marker is visible or gone for every row alike, since showVip does not depend on the
        // course.
        imgVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        String beginDate = courseItem.getBeginDate();
        String endDate = courseItem.getEndDate();
        // Live means type 1 or a liveFlag equal to 1. The range holds the dates only, e.g.
        // "03-01～03-20", with no lesson count.
        if (courseItem.getType() ==1||(courseItem.getLiveFlag() != null&&courseItem.getLiveFlag().equals(1))) {//直播时间
            if (CheckUtil.isNotEmpty(beginDate)&&CheckUtil.isNotEmpty(endDate)) {
                helper.setVisible(R.id.item_course_time, true);
                helper.setText(R.id.item_course_time, beginDate+"～"+endDate);
            } else {
                    helper.getView(R.id.item_course_time).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.item_course_time).setVisibility(View.GONE);
        }
        //设置标题
        helper.setText(R.id.item_course_name, courseItem.getName());


        //购买人数
        int buyPeopleCount = 0;
        // The base and real purchase counts are summed, each skipped when CheckUtil reports it
        // empty; for example, 100 and 23 give 123.
        if (CheckUtil.isNotEmpty(courseItem.getBaseNums()))
            buyPeopleCount += courseItem.getBaseNums();
        if (CheckUtil.isNotEmpty(courseItem.getBuyNums()))
            buyPeopleCount += courseItem.getBuyNums();
        // A limit of 0 or less shows only the buyer count. With a limit of 50 and 123 buyers, the
        // text reads "限购50人   已有123人购买".
        if (courseItem.getBuyNumMax() <= 0) {
            helper.setText(R.id.item_course_people, String.format("已有%d人购买", buyPeopleCount));
        } else {
            helper.setText(R.id.item_course_people, String.format("限购%1$d人   已有%2$d人购买", courseItem.getBuyNumMax(), buyPeopleCount));
        }
        double currentPrice = courseItem.getRealPrice();
        //课程收费类型
        courseOldPrice.setVisibility(View.GONE);
        if (courseItem.getSellType() == 0) {
            if (currentPrice == 0) {
                courseFree.setText("免费");
                courseFree.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                // Paid prices are formatted with an RMB suffix rather than a ￥ prefix.
                courseFree.setText(CommonUtil.covertYuanToString(currentPrice) + "RMB");
                courseFree.setTextColor(CommonUtil.getColor(R.color.price_color));
                // The old price needs a positive original price and a hide flag of 0, and it is
                // shown without any currency mark.
                if (courseItem.getOriginalPrice()>0&&courseItem.getIsHideOriginalPrice() == 0) {
                    courseOldPrice.setVisibility(View.VISIBLE);
                    courseOldPrice.getPaint().setAntiAlias(true);//去锯齿
                    courseOldPrice.getPaint().setFlags(courseOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    courseOldPrice.setText(CommonUtil.covertYuanToString(courseItem.getOriginalPrice()));
                }
            }
        } else {
            // A non-zero sellType clears the price text; the old price stays hidden from the reset
            // above.
            courseFree.setText("");
        }
    }
}

/*
 * Binds a sectioned course list. Header rows show a section title and a clickable "查看更多" link.
 * Course rows show a schedule line, the course name, a teacher strip, a price block and a VIP
 * badge. The section adapter calls convertHead for header entries and convert for course entries,
 * passing a CourseBeanSection that holds either a header string or a CourseBean in t. Row views
 * are recycled, so each branch in convert sets the visibility of the views it touches. The showVip
 * flag is set once at construction and applies to every row.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.RelatedTeachers;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeCourseMode2Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
   static String YDHXSTRING = "示例单位";
   Context context;
   /**
    * Fixed by the caller for the whole list; convert passes it to setGone, so false removes the
    * VIP badge and its space from every row.
    */
   boolean showVip;

   public HomeCourseMode2Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
      // The first layout inflates course rows and the second inflates section header rows.
      super(R.layout.item_home_mode2_course, R.layout.item_home_mode2_course_title, data);
      this.context = context;
      this.showVip = showVip;

   }

   @Override
   protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
      helper.setText(R.id.item_home_title_name, item.header);
      helper.setText(R.id.item_home_title_more, "查看更多");
      // Registering the child click lets the host's item-child-click listener react to the more
      // link; this adapter does no navigation itself.
      helper.addOnClickListener(R.id.item_home_title_more);
   }

   @Override
   protected void convert(BaseViewHolder helper, CourseBeanSection item) {
      CourseBean courseItem = item.t;
      TextView courseFree = helper.getView(R.id.item_course_free);
      TextView courseOldPrice = helper.getView(R.id.item_course_old_price);
      int countLesson = courseItem.getCountLesson();
      String beginDate = courseItem.getBeginDate();
      String endDate = courseItem.getEndDate();
      // A course counts as live when its type is 1 or its liveFlag equals 1; the null check keeps
      // equals from being called on a missing flag. For example, beginDate "03-01", endDate
      // "03-20" and 5 lessons give "03-01～03-20 · 5次课".
      if (courseItem.getType() == 1 || (courseItem.getLiveFlag() != null && courseItem.getLiveFlag().equals(1))) {//直播时间
         if (CheckUtil.isNotEmpty(beginDate) && CheckUtil.isNotEmpty(endDate)) {
            helper.setVisible(R.id.item_course_time, true);
            helper.setText(R.id.item_course_time, beginDate + "～" + endDate + " · " + countLesson + "次课");
         } else {
            // A live course without both dates falls back to the lesson count alone, or hides the
            // line when CheckUtil reports the count empty.
            if (CheckUtil.isNotEmpty(countLesson)) {
               helper.setVisible(R.id.item_course_time, true);
               helper.setText(R.id.item_course_time, countLesson + "次课");
            } else {
               helper.getView(R.id.item_course_time).setVisibility(View.GONE);
            }
         }
      } else if (courseItem.getType() == 2 || courseItem.getType() == 0 || courseItem.getType() == 4 ||
                 courseItem.getType() == 5 || courseItem.getType() ==6) {
         // Types 0, 2, 4, 5 and 6 always show the lesson count, even a count of 0 ("0次课"); any
         // other type hides the line.
         helper.setVisible(R.id.item_course_time, true);
         helper.setText(R.id.item_course_time, countLesson + "次课");
      } else {
         helper.getView(R.id.item_course_time).setVisibility(View.GONE);
      }
      //设置标题
      helper.setText(R.id.item_course_name, courseItem.getName());

      //讲师列表
      MultiHorizontalTextImageViews teacherViews = helper.getView(R.id.item_course_people);
      // Keyed by teacher name in insertion order, so a repeated name keeps its first position but
      // takes the later head picture.
      LinkedHashMap<String, String> teacherMap = new LinkedHashMap<>();
      if (courseItem.getRelatedTeachers() != null) {
         for (RelatedTeachers image : courseItem.getRelatedTeachers()) {
            // Null or empty teacher entries are skipped, so a non-null teacher list can still
            // leave the map empty, which hides the strip below.
            if (CheckUtil.isNotEmpty(image))
               teacherMap.put(image.getName(), CommonUtil.getImageUrl(image.getHeadPic()));
         }
         if (teacherMap.size() <= 0) {
            teacherViews.setVisibility(View.GONE);
         } else {
            teacherViews.setVisibility(View.VISIBLE);
         }
         teacherViews.setList(teacherMap);
      } else {
         teacherViews.setVisibility(View.GONE);
      }

      //课程收费类型
      if (courseItem.getSellType() == 0) {
         // Price views show a price only when sellType is 0. If a getter throws, the price falls
         // back to 0, and a current price of 0 is shown as "免费".
         double currentPrice = 0;
         try {
            currentPrice = courseItem.getRealPrice();
         } catch (Exception e) {
            currentPrice = 0;
         }

         double originalPrice = 0;
         try {
            originalPrice = courseItem.getOriginalPrice();
         } catch (Exception e) {
            originalPrice = 0;
         }
         // The struck-through original price appears only when both prices are non-zero and the
         // hide flag is 0. For example, an original price of 199 with a real price of 0 hides the
         // old price and shows 免费.
         if (originalPrice != 0 && currentPrice != 0 &&
             courseItem.getIsHideOriginalPrice() == 0) {
            courseOldPrice.setVisibility(View.VISIBLE);
            courseOldPrice.getPaint().setAntiAlias(true);//去锯齿
            // OR-ing in the strike-through flag keeps the paint's other flags, such as the
            // anti-aliasing set just above.
            courseOldPrice.getPaint().setFlags(courseOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            courseOldPrice.setTextColor(CommonUtil.getColor(R.color.free_def_color));
            courseOldPrice.setText("￥"+CommonUtil.covertYuanToString(courseItem.getOriginalPrice()));
         } else {
            courseOldPrice.setVisibility(View.GONE);
         }
         // A zero real price, including the fallback 0 from a failed getter, shows 免费 at 16sp
         // while paid prices use 12sp; both branches set the size so a recycled row does not keep
         // the other one.
         if (currentPrice == 0) {
            courseFree.setText("免费");
            courseFree.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            courseFree.setTextColor(CommonUtil.getColor(R.color.free_color));
         } else {
            courseFree.setText("￥" + CommonUtil.covertYuanToString(currentPrice));
            courseFree.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            courseFree.setTextColor(CommonUtil.getColor(R.color.price_color));
         }
      } else {
         // For any sellType other than 0, the row shows no price text and no old price.
         courseFree.setText("");
         courseOldPrice.setVisibility(View.GONE);
      }
      TextView vip = helper.getView(R.id.tv_vip);
      // The badge background is re-tinted from the theme colour on every bind.
      DrawableUtils.setGradientDrawableWithThemeColor(vip);
      helper.setGone(R.id.tv_vip,showVip);
   }
}

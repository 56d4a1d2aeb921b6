/*
 * Binds open-course items: a cover with a head-image fallback, the teacher name formatted through
 * a string resource, the course name, and a time line. The time line joins the start date, the
 * start time and a bold status label whose text and colour come from playStatus. Taps on the row
 * root go to the base adapter's child-click listener, and the divider is hidden on the last row.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;

import java.util.ArrayList;

public class HomeMode2OpenAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {


    static String YDHXSTRING = "Example Company";

    Context context;

    public HomeMode2OpenAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode2_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {

        helper.addOnClickListener(R.id.item_open_root);

        ImageView portrit = (ImageView) helper.getView(R.id.img_icon);

        // The same head image serves as the placeholder while the cover loads and as the error
        // image if loading fails.
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.yd_head)
                .placeholder(R.mipmap.yd_head)
                .into(portrit);

        // The teacher name is substituted into the home_zj_name resource format.
        helper.setText(R.id.item_open_name, StringUtils.getStringByKey(context, R.string.home_zj_name, new Object[]{item.getTeacherName()}));
        helper.setText(R.id.item_open_course_name, item.getOpenCourseName());

        int playStatus = item.getPlayStatus();

        try {
            // Any status other than 0, 2 or 3 keeps this default "not started" text.
            String coureState1 = "未开始";
            switch (playStatus) {
                case 0:
                    coureState1 = "已结束";
                    break;
                case 2:
                    coureState1 = "即将开始";
                    break;
                case 3:
                    coureState1 = "直播中";
                    break;
            }
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(DateUtil.getMonthDateString(item.getStartOpenData()))
                    .append(" ")
                    .append(item.getStartTime())
                    .build();
            // Upcoming (2) and live (3) get the blue label; ended, not started and any other value
            // get the gray one.
            if (item.getPlayStatus() == 2 || item.getPlayStatus() == 3) {
                simplifySpanBuild.append("  ").append(
                        new SpecialTextUnit(coureState1, Color.parseColor("#00A9FF")).useTextBold())
                        .build();
            } else {
                simplifySpanBuild.append("  ").append(
                        new SpecialTextUnit(coureState1, Color.parseColor("#93999F")).useTextBold())
                        .build();
            }
            helper.setText(R.id.item_open_course_time, simplifySpanBuild.build());

        } catch (Exception e) {
            // If building the line throws, for example while formatting the date, the error is
            // printed and the time view keeps whatever text it already had.
            e.printStackTrace();
        }

        // Uses the same rule as the list divider elsewhere: with n rows, only position n minus 1
        // hides line0.
        int pos = helper.getLayoutPosition();
        if (getItemCount() - 2 >= pos) {
            helper.setVisible(R.id.line0, true);
        } else {
            helper.setVisible(R.id.line0, false);
        }

    }


}

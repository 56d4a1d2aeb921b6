/*
 * Fills the open-course cards in the home footer with the teacher avatar, teacher name, course
 * name, and a line of date, start time and play status. convert reads the adapter's whole data
 * list to choose the card width, so the same view can switch between full width and its normal
 * layout as the list changes. The view's original layout params are kept in its own tag so that
 * switch can be undone.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

import java.util.ArrayList;

/**
 * 主页开放课程
 */
public class HomeMode1OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode1OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode1_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        TextView courseTime = helper.getView(R.id.item_open_course_time);
        RelativeLayout item_course_root = helper.getView(R.id.item_course_root);
        // The first bind saves the inflated layout params under the root's id as tag key. Later
        // binds restore them, so a holder once used for a lone item returns to its normal size
        // when more items exist.
        if (item_course_root.getTag(R.id.item_course_root) == null) {
            item_course_root.setTag(R.id.item_course_root, item_course_root.getLayoutParams());
        }
        //如果只有一项那么宽度铺满
        if (getData().size() == 1) {
            // A lone item fills the width, 165dp high, with 60dp margins on both sides.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, YDAutoSizeUtils.dp2px(165));
            params.setMargins(YDAutoSizeUtils.dp2px(60), 0, YDAutoSizeUtils.dp2px(60), 0);
            item_course_root.setLayoutParams(params);
        } else {
            item_course_root.setLayoutParams((ViewGroup.LayoutParams) item_course_root.getTag(R.id.item_course_root));
        }
        helper.addOnClickListener(R.id.item_course_root);
        //老师头像
        ImageView portrait = helper.getView(R.id.img_icon);
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.yd_head)
                .centerCrop()
                .placeholder(R.mipmap.yd_head)
                .into(portrait);

        //老师信息
        helper.setText(R.id.item_open_name, StringUtils.getStringByKey(context, R.string.home_zj_name, item.getTeacherName()));
        //公开课程名称
        helper.setText(R.id.item_open_course_name, item.getOpenCourseName());

        // Play status 0 reads ended, 1 not started, 2 starting soon and 3 live; any other value
        // keeps the not-started default.
        String status = "未开始";
        switch (item.getPlayStatus()) {
            case 0:
                status = "已结束";
                break;
            case 1:
                status = "未开始";
                break;
            case 2:
                status = "即将开始";
                break;
            case 3:
                status = "直播中";
                break;
        }

        // Date formatting and the background call sit inside the try. If any of them throws, the
        // exception is printed and this bind leaves the time text and its background as they were.
        try {
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(DateUtil.getMonthDateString(item.getStartOpenData()))
                    .append(" ")
                    .append(item.getStartTime())
                    .append("  ")
                    .append(status)
                    .build();
            courseTime.setText(simplifySpanBuild.build());
            DrawableUtils.setViewBackgroundDrawable(courseTime, R.drawable.shape_mode1_open_course_time_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds open-course entries to list rows that show a cover, lesson and teacher names, a
 * play-status badge, a start date and time, and timeline connector lines. The base adapter calls
 * convert once for each bound row. It registers the row-root click, loads the cover through Glide
 * with a head-image fallback, and styles the badge from the play status. It then fills the date
 * and time and shows or hides the top and bottom lines from the row's position in the shared data
 * list.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.widget.MusicJumpView;

import java.util.ArrayList;

public class HomeMode5OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    /**
     * Supplied by the caller at construction and used only to start Glide requests in convert.
     */
    Context context;

    public HomeMode5OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode5_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        // Clicks on the row root go to the base adapter's child-click listener, so the host
        // handles them in that callback rather than through a listener on each row.
        helper.addOnClickListener(R.id.item_course_root);

        TextView tvIcon = helper.getView(R.id.tv_icon);
        ImageView imgIcon = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.yd_head)
                .centerCrop()
                .placeholder(R.mipmap.yd_head).into(imgIcon);
        helper.setText(R.id.item_open_title, item.getLessonName());
        helper.setText(R.id.item_open_name, item.getTeacherName());
        RelativeLayout rl_status = helper.getView(R.id.rl_status);
        MusicJumpView jumpView = helper.getView(R.id.item_open_course_status);
        // The play status sets the badge text or animation, the badge background and the corner
        // icon. A value outside 0 to 3 matches no case, so a recycled row keeps whatever badge it
        // showed last.
        switch (item.getPlayStatus()) {
            case 0:
                jumpView.setTextAndStyle("看回放", Color.WHITE, 10);
                rl_status.setBackgroundResource(R.drawable.shape_home5_openclass_status_02_bg);
                tvIcon.setBackground(DrawableUtils.getDrawable(R.drawable.home5_open_course_icon));
                break;
            case 1:
                jumpView.setTextAndStyle("未开始", Color.WHITE, 10);
                DrawableUtils.setGradientDrawableWithColor(rl_status, CommonUtil.getColor(R.color.item_open_course_status_bg1));
                tvIcon.setBackground(DrawableUtils.getDrawable(R.drawable.home5_open_course_icon));
                break;
            case 2:
                jumpView.setTextAndStyle("即将开始", Color.WHITE, 10);
                DrawableUtils.setGradientDrawableWithColor(rl_status, CommonUtil.getSysColor(R.color.item_open_course_status_bg1));
                rl_status.setBackgroundResource(R.drawable.shape_home5_openclass_status_02_bg);
                tvIcon.setBackground(DrawableUtils.getDrawable(R.drawable.home5_open_course_icon));
                break;
            case 3:
                // Status 3 switches the badge from text to its image animation, gives the badge a
                // theme-colour gradient and uses the live variant of the icon.
                jumpView.setImageAndStyle(20f, 10f, Color.WHITE);
                DrawableUtils.setGradientDrawableWithThemeColor(rl_status);
                tvIcon.setBackground(DrawableUtils.getDrawable(R.drawable.home5_open_course_icon_live));
                break;
        }


        // Date formatting and the layout-params cast share one try block. If either throws, the
        // exception is printed and the rest of the block is skipped, so the row keeps its earlier
        // line state.
        try {
            helper.setText(R.id.item_open_course_day, DateUtil.getMonthDateString(item.getStartOpenData()));
            helper.setText(R.id.item_open_course_time, item.getStartTime());
            // A single row hides its top line, shows its bottom line and gives that line a 25dp
            // bottom margin.
            if (getData().size() == 1) {
                helper.setVisible(R.id.line_top, false);
                helper.setVisible(R.id.line_bottom, true);

                View line_bottom = helper.getView(R.id.line_bottom);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line_bottom.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, YDAutoSizeUtils.dp2px(25));
                line_bottom.setLayoutParams(layoutParams);

            } else {
                // With several rows, the first row hides its top line and the last hides its
                // bottom line, so lines appear only between neighbours. For example, with three
                // rows, position 1 shows both lines. The next line resets the bottom margin to 0
                // because a recycled view may still carry the single-row margin.
                helper.setVisible(R.id.line_top, helper.getLayoutPosition() != 0);
                helper.setVisible(R.id.line_bottom, helper.getLayoutPosition() != getData().size() - 1);
                ((LinearLayout.LayoutParams) helper.getView(R.id.line_bottom).getLayoutParams()).bottomMargin = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static String YDHXSTRING = "Example Corp";

}

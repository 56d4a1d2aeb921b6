/*
 * Binds open-course cards: a Glide cover, the teacher name through a string resource, the course
 * name, and a line with date, start time and status. When the list holds exactly one course, the
 * card gets a full-width layout 165dp tall with 60dp side margins. With any other count, the
 * layout params first seen on that view are restored.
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

public class HomeMode3OpenCourseAdapter  extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    Context context;
    static String YDHXSTRING = "Example Co.";

    public HomeMode3OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode3_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {

        RelativeLayout item_course_root = helper.getView(R.id.item_course_root);
        // On the first bind of each view, its original layout params are saved under its own id as
        // tag key. This lets a view that was resized for the single-item case get its original
        // size back when the list grows.
        if (item_course_root.getTag(R.id.item_course_root) == null) {
            item_course_root.setTag(R.id.item_course_root, item_course_root.getLayoutParams());
        }
        if (getData().size() == 1){
            if (getData().size() == 1){
                // Builds new params each time and does not change the saved ones, so the value
                // read from the tag stays the original.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,YDAutoSizeUtils.dp2px(165));
                layoutParams.setMargins(YDAutoSizeUtils.dp2px(60),0, YDAutoSizeUtils.dp2px(60),0);
                item_course_root.setLayoutParams(layoutParams);
            }
        } else {
            item_course_root.setLayoutParams((ViewGroup.LayoutParams) item_course_root.getTag(R.id.item_course_root));
        }
        helper.addOnClickListener(R.id.item_course_root);
        ImageView img_icon  = helper.getView(R.id.img_icon);
        // The divider colour follows the theme colour on every bind.
        helper.getView(R.id.tv_hint_diver).setBackgroundColor(CommonUtil.getThemeColor());
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover())).error(R.mipmap.yd_head).centerCrop().placeholder(R.mipmap.yd_head).into(img_icon);
        helper.setText(R.id.item_open_name, StringUtils.getStringByKey(context,R.string.home_zj_name,item.getTeacherName()));
        helper.setText(R.id.item_open_course_name,item.getOpenCourseName());
        // Maps the play status to a label: 0 "已结束" (ended), 1 "未开始" (not started), 2 "即将开始"
        // (starting soon), 3 "直播中" (live). Any other value keeps the default "未开始".
        int playStatus = item.getPlayStatus();
        String status = "未开始" ;
        switch (playStatus ){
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
                    status =  "直播中";
                    break;
            default:
            break;
        }
        // The text is built as month-date of the start date, a space, the start time, two spaces,
        // then the status. For status 3 the line ends in "  直播中". If any step throws, the
        // exception is printed and the time view keeps the text and background from its last bind.
        try {
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(DateUtil.getMonthDateString(item.getStartOpenData())).append(" ").append(item.getStartTime()).append("  ").append(status).build();
            TextView item_open_course_time = helper.getView(R.id.item_open_course_time);
            item_open_course_time.setText(simplifySpanBuild.build());
            DrawableUtils.setViewBackgroundDrawable(item_open_course_time,R.drawable.shape_mode3_open_course_time_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

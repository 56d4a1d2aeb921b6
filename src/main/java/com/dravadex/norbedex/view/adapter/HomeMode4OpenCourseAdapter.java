/*
 * Binds open course items into cards that show a cover, a course name, a lecturer, a start date
 * and time, and a colored status badge. Card size depends on how many items the adapter holds: a
 * single item gets the wide card, and several items keep the layout's own size. Holders are
 * recycled, so the inflated layout params are saved once as a tag on the root view. They are put
 * back whenever the list holds more than one item. Card clicks go through the base adapter's
 * child-click listener.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;

public class HomeMode4OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;

    public HomeMode4OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> datas) {
        super(R.layout.item_home_mode4_footer_open, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        RelativeLayout itemRoot = helper.getView(R.id.item_course_root);

        // A lone course gets a full-width card 112dp high with 60dp side margins. With two or more
        // courses the layout's own params are put back.
        if (itemRoot.getTag(R.id.item_course_root) == null) {
            itemRoot.setTag(R.id.item_course_root, itemRoot.getLayoutParams());
        }
        if (getData().size() == 1) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    YDAutoSizeUtils.dp2px(112));
            layoutParams.setMargins(YDAutoSizeUtils.dp2px(60), 0, YDAutoSizeUtils.dp2px(60), 0);
            itemRoot.setLayoutParams(layoutParams);
        } else {
            itemRoot.setLayoutParams((ViewGroup.LayoutParams) itemRoot.getTag(R.id.item_course_root));
        }

        helper.addOnClickListener(R.id.item_course_root);

        ImageView cover = helper.getView(R.id.img_icon);

        // The cover URL goes through CommonUtil.getImageUrl. The yd_head image shows while loading
        // and also when the load fails.
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover())).error(R.mipmap.yd_head)
                .centerCrop().placeholder(R.mipmap.yd_head).into(cover);

        helper.setText(R.id.item_open_title, item.getOpenCourseName());
        helper.setText(R.id.item_open_name, "主讲:" + item.getTeacherName());

        // The text is the start date in the public month-date format, then two spaces, then the
        // start time as given.
        helper.setText(R.id.item_open_course_time,
                DateUtil.getMonthDateString(item.getStartOpenData(), DateUtil.FORMATOR_MONTH_PUBLIC_DATE)+"  "
                        + item.getStartTime());


        TextView statusText = helper.getView(R.id.item_open_course_status);
        // This is the starting badge text. A play status outside 0 to 3 matches no case, so the
        // text stays "not started" and the badge background is not set.
        String status = "未开始";
        switch (item.getPlayStatus()) {
            // Statuses 0 and 1 (ended, not started) get a gray badge, and statuses 2 and 3
            // (starting soon, live) get the theme color.
            case 0:
                DrawableUtils.setGradientDrawableWithColor(statusText,
                        CommonUtil.getSysColor(R.color.gray_five));
                status = "已结束";

                break;
            case 1:
                DrawableUtils.setGradientDrawableWithColor(statusText,
                        CommonUtil.getSysColor(R.color.gray_five));
                status = "未开始";
                break;
            case 2:
                DrawableUtils.setGradientDrawableWithThemeColor(statusText);
                status = "即将开始";

                break;
            case 3:
                DrawableUtils.setGradientDrawableWithThemeColor(statusText);
                status = "直播中";
                break;
        }

        statusText.setText(status);

    }

}

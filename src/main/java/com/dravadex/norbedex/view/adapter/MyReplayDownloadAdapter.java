/*
 * Binds one card per downloaded live replay course, showing its cover, name, lesson count and
 * total cached size, plus a selection checkbox while the hosting activity is in edit mode. convert
 * resets the shared percent field, initItemView adds each lesson's video size to it, and the
 * summary text is built from the final sum.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.widget.ShadowDrawable;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

/**
 * 我的下载回放的Adapter
 */
public class MyReplayDownloadAdapter extends BaseQuickAdapter<LivePlayBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Corp";
    MyDownloadActivity activity;
    /**
     * Holds the running byte total only for the card being bound, so it must be zeroed at the
     * start of each convert or the sizes from the previous card would carry over.
     */
    long percent =0; //回放大小

    public MyReplayDownloadAdapter(MyDownloadActivity activity) {
        super(R.layout.item_my_download);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlayBean item) {
        percent = 0;
        //封面图
        ImageView mCourseImage = helper.getView(R.id.item_course_image);
        ImageView mCourseImage0 = helper.getView(R.id.item_course_image0);
        ImageView mCourseImage1 = helper.getView(R.id.item_course_image1);
        //课程名称
        TextView mCourseName = helper.getView(R.id.item_course_name);
        //下载资源量
        TextView mCourseNum = helper.getView(R.id.item_download_num);
        //选择按钮
        YDCheckBoxView mCheckView = helper.getView(R.id.img_select);
        //设置阴影
        ShadowDrawable.setShadowDrawable(mCourseImage0, Color.parseColor("#FFFFFFFF"),0, Color.parseColor("#1A000000"),4, 3,-5);
        ShadowDrawable.setShadowDrawable(mCourseImage1, Color.parseColor("#FFFFFFFF"),0, Color.parseColor("#1A000000"),4, 3, -5);
        // In NORMAL status the checkbox is removed from the layout. In any other status it is
        // shown and its checked state is set either way from isGroupSelected, since a recycled
        // view may still carry the previous card's state.
        if (activity.getEditStatusEnum() == EditStatusEnum.NORMAL){
            mCheckView.setVisibility(View.GONE);
        }else {
            mCheckView.setVisibility(View.VISIBLE);
            if (item.isGroupSelected()){
                mCheckView.setChecked(true);
            }else {
                mCheckView.setChecked(false);
            }
        }
        helper.setText(R.id.item_course_type, "直播");
        List<LessonsBean> lessonsBeans = item.getLessons();
        // Each lesson is converted to the download service's bean and its video size is added:
        // lessons of 100 MB and 50 MB leave percent at 150 MB for the summary.
        for (int i = 0; i < lessonsBeans.size(); i++) {
            LessonsBean lessonsBean = lessonsBeans.get(i);
            initItemView(lessonsBean);
        }
        mCourseName.setTextColor(mContext.getResources().getColor(R.color.black));
        //设置item字体加粗
        TextViewUtils.setTextStyle(mCourseName, Typeface.BOLD);
        TextViewUtils.setText(mCourseName, item.getCourseName());
        // The cover comes from the first lesson, so the lesson list must not be empty; the default
        // image shows while loading and on error.
        GlideApp.with(activity).load(lessonsBeans.get(0).getCourseImage()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(mCourseImage);
        // Produces text such as "已缓存:3节/" followed by the size that FileUtils formats from
        // percent.
        mCourseNum.setText(new StringBuffer().append("已缓存:").append(lessonsBeans.size())
                        .append("节").append("/")
                        .append(FileUtils.getFileSizeBySize(percent)).toString());
    }

    private void initItemView(LessonsBean lessonsBean) {
        percent += GartaroReplayDownloadService.getVideoSize(DataConversion.json2Bean(lessonsBean));

    }
}

/*
 * Shows a course's videos as a two-level list of chapter header rows and lecture rows, and works
 * out where playback should resume. The constructor registers one layout per row type with the
 * base adapter. convert then binds each row by casting the item to the class its type implies.
 * Tapping a lecture row hands that lecture to the SelectEpisode callback. getUnFinishVideo scans
 * the separate chapter list, not the adapter's rows, for the first lecture not yet finished.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.fragment.video.inter.SelectEpisode;

import java.util.List;

public class GartaRoVideoListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    static String YDHXSTRING="示例机构";
    private Activity activity;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LECTURE = 1;

    /**
     * Held by reference, so the study status that getUnFinishVideo writes lands on the same
     * lecture objects the caller holds.
     */
    List<VideoCourseBean> videoList;

    SelectEpisode selectedEpisode;
    /**
     * When true, chapter headers drop everything up to and including the first full-width colon;
     * see modifyChapterName.
     */
    private boolean isNeedHideChapterName;

    public GartaRoVideoListAdapter(Activity activity,  List<MultiItemEntity> res, List<VideoCourseBean> videoList,  boolean isNeedHideChapterName,SelectEpisode selectedEpisode) {
        super(res);
        addItemType(TYPE_LEVEL_0, R.layout.yd_ui_item_video_expandable_lv0);
        addItemType(TYPE_LECTURE, R.layout.yd_ui_item_video_expandable_lv1);
        this.activity = activity;
        this.videoList=videoList;
        this.selectedEpisode=selectedEpisode;
        this.isNeedHideChapterName=isNeedHideChapterName;
    }

    //返回第一个未学完的章节和课时
    public   Object[] getUnFinishVideo(){
        // Returns {chapter, lecture}, where a study status of 3 means finished. Example: chapter A
        // holds l1 (status 3) and a test l2 with passFlag 1, and chapter B holds l3 (status 1). l2
        // is marked 3 and skipped, so the result is {B, l3}. If every lecture is finished, the
        // result falls back to {A, l1}. A null or empty list gives null.
        if (CheckUtil.isEmpty(videoList)) {
            return null;
        }
        VideoCourseBean bean = null;
        GartaroLecture yd = null;
        for (int i = 0; i < videoList.size(); i++) {
            VideoCourseBean vd=videoList.get(i);
            for (int j = 0; j < vd.getLectures().size(); j++) {
                GartaroLecture child=vd.getLectures().get(j);
                VideoFileTypeEnum type = VideoFileTypeEnum.getTypeEnumByName(child.getFileType());
                // Remembers the first lecture of the scan as the fallback; a chapter with no
                // lectures never sets it.
                if (CheckUtil.isEmpty(bean)) {
                    bean = vd;
                    yd = child;
                }
                // A passed test counts as finished, and its status is written as 3 on the lecture
                // object itself before the check below.
                if (type == VideoFileTypeEnum.FILE_TYPE_TEST && child.getPassFlag() == 1) {
                    child.setStudyStatus(3);
                }
                if (child.getStudyStatus() != 3) { //观看未完成
                    return new Object[]{vd, child};
                }
            }

        }
        // Reached only after every lecture counted as finished; if no chapter had any lecture,
        // both entries are null.
        if (CheckUtil.isNotEmpty(videoList)) { //如果条件都不满足，视频列表不为空就选中第一个节
            return new Object[]{bean, yd,};
        }
        return null;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:

                TextView itemViewName = helper.getView(R.id.item_course_type_name);
                // Each item's type must match its class: type 0 items are cast to VideoCourseBean
                // and type 1 items to GartaroLecture.
                VideoCourseBean video_lv0 = (VideoCourseBean) item;
                itemViewName.setText(modifyChapterName(video_lv0.getChapterName()));
                break;
            case TYPE_LECTURE:
                ImageView img_video_type = helper.getView(R.id.img_video_type);

                TextView item_course_comment_num = helper.getView(R.id.tv_name);

                GartaroLecture yd_lv1 = (GartaroLecture) item;

                item_course_comment_num.setText(yd_lv1.getLectureName());
                // The playing lecture gets the theme color on its icon and name, and every other
                // row is set back to white, because recycled row views keep the colors of the item
                // they showed before.
                if (yd_lv1.isPlaying()) {
                    Drawable dwIcon = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.yd_icon_video_shipin), ColorStateList.valueOf(CommonUtil.getThemeColor()));
                    item_course_comment_num.setTextColor(CommonUtil.getThemeColor());
                    img_video_type.setBackground(dwIcon);
                } else {
                    Drawable dwIcon = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.yd_icon_video_shipin), ColorStateList.valueOf(CommonUtil.getColor(R.color.white)));
                    item_course_comment_num.setTextColor(CommonUtil.getColor(R.color.white));
                    img_video_type.setBackground(dwIcon);
                }
                // A new listener is set on each bind, so it always captures the lecture currently
                // shown in that row.
                helper.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yd_lv1.getParentPosition();
                        selectedEpisode.selectedEpisode(yd_lv1);
                    }
                });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }

    }
    /**
     * Keeps the text after the first full-width colon, so "Chapter 1：Intro" becomes "Intro"; with
     * no such colon, indexOf gives -1, the substring starts at 0 and the name comes back whole.
     */
    private String modifyChapterName(String courseChapterName) {

        if (isNeedHideChapterName) {
            return  courseChapterName.substring(courseChapterName.indexOf("：") + 1, courseChapterName.length());
        }
        return courseChapterName;

    }



    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so an item's ID changes whenever rows before it are added
        // or removed.
        return position;
    }
}

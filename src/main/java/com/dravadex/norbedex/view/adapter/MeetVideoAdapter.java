/*
 * Drives a two-level expandable list of course chapters and their lectures. Chapter rows (type 0)
 * show a numbered title with an arrow and expand or collapse their lectures on tap. Lecture rows
 * (type 1) show a file-type icon, a study label when buyFlag is 1, a price tag, a duration for
 * videos and a "more" button. Tapping a lecture posts a VideoItemCourseClickEvent whose chapter is
 * looked up in videoList by the lecture's parent position, so videoList order must match those
 * positions. getUnFinishVideo scans videoList on its own to choose where to resume, and may write
 * study status back into lectures.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseExerciseBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ChoseMoreDialog;
import com.norbedex.edu.view.dialog.MaterialDialog;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.event.VideoItemCourseClickEvent;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.fragment.tkTwo.help.YdTk2VideoOrLiveToTkHttpHelp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetVideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Row types matched both against holder.getItemViewType() and against each bean's
     * getItemType() when numbering chapters.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LECTURE = 1;
    static String YDHXSTRING = "Example Company";
    List<VideoCourseBean> videoList;
    /**
     * Only the value 1 turns on study labels and makes trial-tagged lectures show their tag.
     */
    private final int buyFlag;
    /**
     * Up and down arrows for chapter rows; the constructor gives them bounds because
     * setCompoundDrawables draws a drawable at its own bounds, and without bounds the arrow would
     * have no size.
     */
    private Drawable show, hide;
    private MeetCourseDetailBaseActivity activity;
    private ProgressDialog mLoadDialog;
    private Handler mHandler;
    /**
     * When true, chapter titles lose everything up to the first full-width colon; see
     * modifyChapterName.
     */
    private boolean isNeedHideChapterName;

    /**
     * Creates the dialog and Handler on first use and reuses them afterwards. The dialog is shown
     * and then dismissed 500 ms later on a timer, whether or not the expand it precedes has
     * finished. new Handler() binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the click handler below.
     */
    public void getIProgressDialog() {
        //loading
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(activity);
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mLoadDialog.show();
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadDialog.dismiss();
            }
        }, 500L);

    }

    public MeetVideoAdapter(MeetCourseDetailBaseActivity mContext, int buyFlag, List<MultiItemEntity> data, List<VideoCourseBean> videoList, boolean isNeedHideChapterName) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_video_expandable_lv0);
        addItemType(TYPE_LECTURE, R.layout.item_video_expandable_lv1);
        this.activity = mContext;
        this.videoList = videoList;
        this.buyFlag = buyFlag;
        this.show = activity.getResources().getDrawable(R.mipmap.xigrig_up);
        this.hide = activity.getResources().getDrawable(R.mipmap.xigrig_down);
        show.setBounds(0, 0, show.getMinimumWidth(), show.getMinimumHeight());
        hide.setBounds(0, 0, hide.getMinimumWidth(), hide.getMinimumHeight());
        this.isNeedHideChapterName = isNeedHideChapterName;
    }

    /**
     * Returns {chapter, lecture} for the first lecture in list order whose study status is not 3,
     * or null when videoList is empty. If every lecture is finished, it returns the first lecture
     * seen in the first chapter that has any; if no chapter has lectures, both entries are null.
     * Example: A [L1 status 3, L2 test with passFlag 1], B [L3 status 1] sets L2 to 3 and returns
     * {B, L3}.
     */
    public Object[] getUnFinishVideo() {
        if (CheckUtil.isEmpty(videoList)) {
            return null;
        }
        VideoCourseBean info = null;
        GartaroLecture video = null;
        for (int i = 0; i < videoList.size(); i++) {
            VideoCourseBean videoCourseBean = videoList.get(i);
            for (int j = 0; j < videoCourseBean.getLectures().size(); j++) {
                GartaroLecture lecture = videoCourseBean.getLectures().get(j);
                VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                // Remembers the very first lecture as the fallback result.
                if (CheckUtil.isEmpty(info)) {
                    info = videoCourseBean;
                    video = lecture;
                }

                // A passed test counts as finished; the status is written into the lecture itself,
                // so later binds show it as finished too.
                if (videoFileTypeEnum == VideoFileTypeEnum.FILE_TYPE_TEST) {
                    if (lecture.getPassFlag() == 1) {
                        lecture.setStudyStatus(3);
                    }
                }
                if (lecture.getStudyStatus() != 3) {
                    return new Object[]{videoCourseBean, lecture};
                }
            }
        }

        if (CheckUtil.isNotEmpty(videoList)) {
            return new Object[]{info, video};
        }
        return null;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TextView item_course_type_name = holder.getView(R.id.item_course_type_name);
                final VideoCourseBean chapter = ((VideoCourseBean) multiItemEntity);
                // Computes a 1-based chapter number by counting type-0 chapters in the adapter
                // data up to and including the one whose id matches. This is a linear scan on
                // every bind; if no id matches, the number ends up as the total chapter count.
                int position = 0;
                for (MultiItemEntity entity : getData()) {
                    if (entity instanceof VideoCourseBean) {
                        VideoCourseBean bean = ((VideoCourseBean) entity);
                        if (bean.getItemType() != TYPE_LEVEL_0) {
                            continue;
                        }
                        position++;
                        if (bean.getId() == chapter.getId()) {
                            break;
                        }
                    }
                }
                // For example, position 3 and name "Intro" give "03  Intro".
                String text = String.format("%02d", position) + "  " + modifyChapterName(chapter.getChapterName());
                SpannableString spannableString = new SpannableString(text);
                // The span runs from 0 to the last space in the whole text, covering the number
                // and the first space ("03 " for "03  Intro"). If the name itself contains spaces,
                // the span reaches up to the last of them.
                spannableString.setSpan(new AbsoluteSizeSpan(CommonUtil.dip2px(mContext, 12)), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, text.lastIndexOf(" "), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item_course_type_name.setText(spannableString);
                Drawable img;
                // A chapter with no lectures always shows the down arrow when bound, whatever its
                // expanded flag says.
                if (!chapter.hasSubItem()) {
                    img = hide;
                } else {
                    img = chapter.isExpanded() ? show : hide;
                }
                item_course_type_name.setCompoundDrawables(null, null, img, null);
                holder.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (chapter.hasSubItem()) {
                                // The position is read at click time rather than captured at bind
                                // time, because expanding or collapsing other chapters shifts the
                                // rows.
                                int pos = holder.getAdapterPosition();
                                if (chapter.isExpanded()) {
                                    collapse(pos, false);
                                } else {
                                    // The short loading dialog is shown only when expanding, not
                                    // when collapsing.
                                    getIProgressDialog();
                                    expand(pos, false);
                                }
                            } else {
                                // A chapter without lectures has no rows to insert, so only its
                                // flag and arrow are toggled here. The adapter is not notified, so
                                // a rebind resets the arrow to down.
                                chapter.setExpanded(chapter.isExpanded() ? false : true);
                                Drawable img;
                                img = chapter.isExpanded() ? show : hide;
                                Drawable de = hide;
                                item_course_type_name.setCompoundDrawables(null, null, img, null);
                            }
                        } catch (Exception e) {
                            // Any failure while expanding or collapsing is printed and otherwise
                            // ignored, leaving the row as it was.
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case TYPE_LECTURE:
                final ImageView img_video_type = holder.getView(R.id.img_video_type);
                //课程名称
                TextView tv_name = holder.getView(R.id.tv_name);
                //课程听课百分比
                TextView tv_percent = holder.getView(R.id.tv_percent);
                //课程时长
                TextView tv_time = holder.getView(R.id.detail_live_item_time);
                TextView tv_price = holder.getView(R.id.tv_price);
                View view_footer_space = holder.getView(R.id.view_footer_space);
                //父级小节内容中子集
                final GartaroLecture lecture = (GartaroLecture) multiItemEntity;
                //根据视频类型显示对应图片
                int imgId = 0;
                // File types without a case leave imgId at 0, and setImageResource(0) clears the
                // icon instead of keeping a recycled one.
                VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
                switch (videoFileTypeEnum) {
                    case FILE_TYPE_VIDEO:
                        imgId = R.mipmap.video_icon;
                        break;
                    case FILE_TYPE_FLASH:
                        imgId = R.mipmap.flash_icon;
                        break;
                    case FILE_TYPE_DOC:
                        imgId = R.mipmap.file_icon;
                        break;
                    case FILE_TYPE_PPT:
                        imgId = R.mipmap.pdf_icon;
                        break;
                    case FILE_TYPE_AUDIO:
                        imgId = R.mipmap.music_icon;
                        break;
                    case FILE_TYPE_TEST:
                        imgId = R.mipmap.test_icon;
                        break;
                }
                img_video_type.setImageResource(imgId);
                // Label precedence: a playing lecture gets the playing label, otherwise a label
                // from its study status. For tests, the pass/fail label replaces either of these,
                // and only passFlag 1 counts as passed.
                if (buyFlag == 1) {
                    String percent;
                    if (lecture.isPlaying()) {
                        percent = "\u64ad\u653e\u4e2d";
                    } else {
                        // Status 1 and any unknown status share the same label; 2 is in progress;
                        // 3 is finished.
                        switch (lecture.getStudyStatus()) {

                            case 1:
                                percent = "\u672a\u5b66\u4e60";
                                break;
                            case 2:
                                // Video lectures in progress append the parsed percentage, capped
                                // at 100. "85.5" gives 85.5%, "120" gives 100.0%, and a null or
                                // unparseable value is caught and gives 0.0%.
                                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                                    String videoLeanPercent = lecture.getVideoLeanPercent();
                                    float videoLeanPercentFloat;
                                    try {
                                        videoLeanPercentFloat = Float.parseFloat(videoLeanPercent);
                                        if (videoLeanPercentFloat > 100) {
                                            videoLeanPercentFloat = 100;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        videoLeanPercentFloat = 0;
                                    }
                                    percent = "\u5df2\u5b66\u4e60" + videoLeanPercentFloat + "%";
                                } else {
                                    percent = "\u5df2\u5b66\u4e60";
                                }
                                break;
                            case 3:
                                percent = "\u5df2\u5b66\u5b8c";
                                break;
                            default:
                                percent = "\u672a\u5b66\u4e60";
                                break;
                        }
                    }
                    if (videoFileTypeEnum == VideoFileTypeEnum.FILE_TYPE_TEST) {
                        if (TextUtils.isEmpty(lecture.getPassFlag() + "") || lecture.getPassFlag() != 1) {
                            percent = "\u672a\u901a\u8fc7";
                        } else {
                            percent = "\u901a\u8fc7";
                        }
                    }
                    tv_percent.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(tv_percent, percent);
                } else {
                    tv_percent.setVisibility(View.GONE);
                }


                // 付费状态:1.免费;2.试听
                switch (lecture.getFreeFlag()) {
                    case 1:
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText("\u514d\u8d39");
                        tv_price.setTextColor(CommonUtil.getThemeColor());
                        break;
                    case 2:
                        tv_price.setVisibility(buyFlag == 1 ? View.VISIBLE : View.GONE);
                        tv_price.setText("\u8bd5\u542c");
                        tv_price.setTextColor(CommonUtil.getColor(R.color.red));
                        break;
                    default:
                        tv_price.setVisibility(View.GONE);
                        break;
                }

                tv_name.setText(lecture.getLectureName());
                // Name color and every visibility below are set on each bind because recycled rows
                // keep the previous lecture's state.
                tv_name.setTextColor(activity.getResources().getColor(R.color.black));

                // Duration is shown only when the file type is "video", compared
                // case-insensitively.
                if ("video".equalsIgnoreCase(lecture.getFileType())) {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(lecture.getVideoTime());
                } else {
                    tv_time.setVisibility(View.GONE);
                }

                view_footer_space.setVisibility(lecture.isShowBottomLine() ? View.VISIBLE : View.GONE);


                //课程item点击事件
                holder.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取parent对象
                        int itemParentPosition = lecture.getParentPosition();
                        //根据position获取item数据
                        final VideoCourseBean videoCourseBean = videoList.get(itemParentPosition);
                        EventBus.getDefault().post(new VideoItemCourseClickEvent(1, videoCourseBean, lecture));
                    }
                });
                //显示课后练习、查看资料、查看作业
                showMaterial(holder.getView(R.id.yd_img_more), lecture);
                break;
        }
    }

    /**
     * With the flag off, the name is returned unchanged, even if null. With it on, "Chapter
     * 1：Basics" becomes "Basics". A name without the full-width colon gives indexOf -1, so
     * substring(0) keeps the whole name.
     */
    private String modifyChapterName(String chapterName) {
        if (!isNeedHideChapterName) {
            return chapterName;
        }
        return chapterName.substring(chapterName.indexOf("：") + 1, chapterName.length());
    }

    /**
     * hasExercise is true when getHasCourseExercise() returns 0. The exercise entry is available
     * only when that flag is non-zero and the question bank setting is 1. The button shows if
     * materials, homework or that entry is available. These are exactly the conditions under which
     * choseDialog leaves an item visible, so the button never opens an empty dialog.
     */
    private void showMaterial(View moreBtn, GartaroLecture lecture) {
        boolean hasHomework = lecture.getHasHomework() == 1;
        boolean hasExercise = lecture.getHasCourseExercise() == 0;
        boolean hasQuetionBank = Setting.getInstance().getUseQuestionBank() != 1;
        boolean hasMaterial = lecture.getHasResources() == 1;

        boolean isToShowMoreImg = !(!hasMaterial && !hasHomework && (hasExercise || hasQuetionBank));

        moreBtn.setVisibility(isToShowMoreImg ? View.VISIBLE : View.GONE);

        // The listener is only replaced when the button is visible; a recycled hidden button keeps
        // its old listener but is GONE.
        if (isToShowMoreImg) {
            moreBtn.setOnClickListener(v -> choseDialog(lecture, hasHomework, hasExercise, hasQuetionBank, hasMaterial));
        }

    }

    /**
     * Builds a menu whose click position is the id of the tapped item. The exercise item does
     * nothing unless the lecture carries a course exercise. Otherwise it requests the after-class
     * practice, and on success opens the topic screen in chapter mode when the resource type is
     * "CHAPTER", or in paper mode for any other type. Homework goes to the host presenter with ids
     * passed as strings; materials open MaterialDialog for this lecture's id.
     */
    private void choseDialog(GartaroLecture item, boolean hasHomework, boolean hasExercise, boolean hasQuetionBank, boolean hasMaterial) {
        ChoseMoreDialog.OnItemClickListener listener = new ChoseMoreDialog.OnItemClickListener() {
            @Override
            public void onClick(ChoseMoreDialog chooseDialog, int position) {
                switch (position) {
                    case R.id.userInfo_chose_exam_btn:
                        //点击课后练习
                        if (CheckUtil.isNotEmpty(item.getCourseExercise())) {
                            final CourseExerciseBean bean = item.getCourseExercise();
                            YdTk2VideoOrLiveToTkHttpHelp.getCourseAfterClassPractise(item, new YdTk2VideoOrLiveToTkHttpHelp.GartaRoVideoHttpHelpCoursePractiseSuccess() {
                                @Override
                                public void successData(long id) {
                                    if ("CHAPTER".equals(bean.getTikuResourceType())) {
                                        ModeController.startInClassToYdTk2TopicActivity(mContext, YdTk2ExerciseTypeEnum.AFTER_PRACTICE_CHAPTER_EXERCISE, id);
                                    } else {
                                        ModeController.startInClassToYdTk2TopicActivity(mContext, YdTk2ExerciseTypeEnum.AFTER_PRACTICE_PAPER_EXERCISE, id);
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.userInfo_chose_homework_btn:
                        //点击作业
                        activity.getPresenter().toHomeWorkPage(item.getHomeworkType(), String.valueOf(item.getHomeworkId()), String.valueOf(activity.getClassTypeId()));
                        break;
                    case R.id.userInfo_take_photo_btn:
                        //点击资料
                        MaterialDialog.newInstance("0", activity.getClassTypeId(), item.getId()).showDialog(activity.getSupportFragmentManager());
                        break;
                }
            }
        };
        // The hide calls come after showAllItem. Item 2 is always hidden, and items 1, 3 and 4
        // follow the same flags showMaterial used to decide whether the button appears.
        ChoseMoreDialog chooseDialog = new ChoseMoreDialog(activity, listener);
        chooseDialog.setItem1Text("查看资料");
        chooseDialog.setItem4Text("课后练习");
        chooseDialog.setItem3Text("查看作业");
        chooseDialog.showAllItem();
        chooseDialog.hideItem2();
        if (!hasMaterial) {
            chooseDialog.hideItem1();
        }
        if (!hasHomework) {
            chooseDialog.hideItem3();
        }
        if (hasExercise || hasQuetionBank) {
            chooseDialog.hideItem4();
        }
        chooseDialog.show();
    }
}

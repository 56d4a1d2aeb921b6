/*
 * A padded row with one theme-coloured line of text. initData hides the row, then shows it for the
 * first lecture of the first video course, or failing that the first live lesson, and sets a tap
 * to open that item through the activity. The video course always takes priority over the live
 * lesson.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.response.bean.LastStudyCourseDetailBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;

/**
 * The "last studied" bar of a course: the lecture or lesson the student left, which a tap opens
 * again. Hidden when there is none.
 */
public class LaststudyView extends LinearLayout {
    private final TextView tvLastStudy;

    public LaststudyView(Context context) {
        this(context, null);
    }

    public LaststudyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = CommonUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        tvLastStudy = new TextView(context);
        tvLastStudy.setTextColor(CommonUtil.getThemeColor());
        // setTextSize with no unit is in sp.
        tvLastStudy.setTextSize(13);
        addView(tvLastStudy);
    }

    public void initData(MeetCourseDetailBaseActivity activity, LastStudyCourseDetailBean bean) {
        // Hiding first means a later call with no data does not leave the old text showing.
        setVisibility(GONE);
        if (bean == null) {
            return;
        }
        // A video course with no lectures falls through to the live lesson check rather than
        // showing an empty name.
        if (bean.getVideo() != null && CheckUtil.isNotEmpty(bean.getVideo().getData())) {
            VideoCourseBean videoCourseBean = bean.getVideo().getData().get(0);
            if (CheckUtil.isNotEmpty(videoCourseBean.getLectures())) {
                GartaroLecture lecture = videoCourseBean.getLectures().get(0);
                show("上次学到：" + lecture.getLectureName());
                // The activity opens the same course and lecture shown in the text.
                setOnClickListener(v -> activity.onVideoClick(videoCourseBean, lecture, true));
                return;
            }
        }
        if (bean.getLive() != null && CheckUtil.isNotEmpty(bean.getLive().getData())) {
            LiveFace liveFace = bean.getLive().getData().get(0);
            show("上次学到：" + liveFace.getLessonName());
            setOnClickListener(v -> activity.onLiveClick(liveFace));
        }
    }

    private void show(String text) {
        tvLastStudy.setText(text);
        setVisibility(VISIBLE);
    }
}

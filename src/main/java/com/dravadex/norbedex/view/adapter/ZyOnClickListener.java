/*
 * Handles taps on a lecture's homework button. It opens the homework page when buyFlag is 1, and
 * otherwise shows a toast. The homework type, the homework id and the class type id taken from the
 * hosting activity go to ModeController.startMyHomeWorkPage.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;

/**
 * 作业按钮: opens the lecture's homework once the course is bought.
 */
public class ZyOnClickListener implements View.OnClickListener {

    private final int buyFlag;
    private final GartaroLecture lecture;
    private final BaseQuickAdapter adapter;

    public ZyOnClickListener(int buyFlag, GartaroLecture lecture, BaseQuickAdapter adapter) {
        this.buyFlag = buyFlag;
        this.lecture = lecture;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Any buyFlag other than 1 blocks the homework.
        if (buyFlag != 1) {
            YDToastUtil.show("购买后才能查看！");
            return;
        }
        // The button must sit in a MeetCourseDetailBaseActivity, since its context is cast to that
        // type without a check.
        MeetCourseDetailBaseActivity activity = (MeetCourseDetailBaseActivity) v.getContext();
        // Both ids are passed as strings built with String.valueOf.
        ModeController.startMyHomeWorkPage(lecture.getHomeworkType(), String.valueOf(lecture.getHomeworkId()), String.valueOf(activity.getClassTypeId()));
    }
}

/*
 * Handles taps on a lecture's after-class practice button. Unless buyFlag is 1 it only shows a
 * toast. Otherwise it asks YdTk2VideoOrLiveToTkHttpHelp to prepare the practice, and the callback
 * opens the topic screen with the id it returns.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseExerciseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.fragment.tkTwo.help.YdTk2VideoOrLiveToTkHttpHelp;

/**
 * 课后练习按钮: once the course is bought, makes the lecture's after-class practice and opens it
 * (a chapter exercise or a paper, as the exercise says).
 */
public class LxOnClickListener implements View.OnClickListener {

    private final int buyFlag;
    private final GartaroLecture lecture;
    private final BaseQuickAdapter adapter;

    public LxOnClickListener(int buyFlag, GartaroLecture lecture, BaseQuickAdapter adapter) {
        this.buyFlag = buyFlag;
        this.lecture = lecture;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only a buyFlag of 1 lets the user through; every other value shows the "buy first"
        // toast.
        if (buyFlag != 1) {
            YDToastUtil.show("购买后才能查看！");
            return;
        }
        final CourseExerciseBean bean = lecture.getCourseExercise();
        // A lecture without an exercise, as CheckUtil judges it, does nothing on tap.
        if (CheckUtil.isEmpty(bean)) {
            return;
        }
        // A resource type of exactly "CHAPTER" opens a chapter exercise. Any other value,
        // including null, opens a paper exercise.
        YdTk2VideoOrLiveToTkHttpHelp.getCourseAfterClassPractise(lecture, id -> ModeController.startInClassToYdTk2TopicActivity(v.getContext(),
                "CHAPTER".equals(bean.getTikuResourceType()) ? YdTk2ExerciseTypeEnum.AFTER_PRACTICE_CHAPTER_EXERCISE : YdTk2ExerciseTypeEnum.AFTER_PRACTICE_PAPER_EXERCISE, id));
    }
}

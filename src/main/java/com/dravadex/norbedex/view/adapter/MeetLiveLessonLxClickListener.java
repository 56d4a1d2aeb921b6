package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;

import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseExerciseBean;
import com.norbedex.edu.net.response.bean.MeetLiveLessonBean;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.norbedex.view.bean.BasicLiveTkData;
import com.dravadex.norbedex.view.fragment.tkTwo.help.YdTk2VideoOrLiveToTkHttpHelp;

/**
 * 练习: the after-class practice of a module's live lesson, opened through the course detail's
 * presenter, which holds the lesson's practice.
 */
public class MeetLiveLessonLxClickListener implements View.OnClickListener {
    private final MeetLiveLessonBean.DataBean item;

    public MeetLiveLessonLxClickListener(MeetLiveLessonBean.DataBean item, MeetLiveLessonAdapter adapter) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof MeetCourseDetailBaseActivity) {
            MeetCourseDetailBaseActivity activity = (MeetCourseDetailBaseActivity) v.getContext();
            MeetDetail2Presenter presenter = activity.getPresenter2();
            if (presenter != null) {
                presenter.toCourseExercisePage(String.valueOf(item.getLessonId()), String.valueOf(activity.getClassTypeId()));
            }
        }
    }

    /**
     * Has the server make the live lesson's practice, then opens it as a chapter or a paper
     * practice, as the practice's question bank resource says.
     */
    public static void startLivePractise(final Context context, BasicLiveTkData live) {
        final CourseExerciseBean bean = live.getCourseExerciseBean();
        if (CheckUtil.isEmpty(bean)) {
            return;
        }
        YdTk2VideoOrLiveToTkHttpHelp.getLiveAfterClassPractise(live, recordId -> {
            if (YdTk2VideoOrLiveToTkHttpHelp.CHAPTER.equals(bean.getTikuResourceType())) {
                ModeController.startInClassToYdTk2TopicActivity(context, YdTk2ExerciseTypeEnum.AFTER_PRACTICE_CHAPTER_EXERCISE, recordId);
            } else {
                ModeController.startInClassToYdTk2TopicActivity(context, YdTk2ExerciseTypeEnum.AFTER_PRACTICE_PAPER_EXERCISE, recordId);
            }
        });
    }
}

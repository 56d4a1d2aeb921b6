package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.CourseExerciseBean;

/**
 * The after-class practice of a live lesson, read by YdTk2VideoOrLiveToTkHttpHelp.
 */
public interface BasicLiveTkData {

    int getHasCourseExercise();

    CourseExerciseBean getCourseExerciseBean();

    long getclassNodeId();

    /**
     * The company that supplies the practice, or null when it is the school's own.
     */
    Integer getSupplyCompanyId();
}

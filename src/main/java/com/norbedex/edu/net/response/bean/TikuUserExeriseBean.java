/*
 * Mutable aggregate grouping one exercise record, one batch record, lists of batch topics and
 * exercise answers, and a course after-test history and result, each behind a getter and setter.
 * No logic links them, so the caller must keep the lists consistent with the exercise and batch.
 * Any part left unset reads as null.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.database.bean.CourseAfterTestHis;
import com.dravadex.norbedex.database.bean.CourseAfterTestResult;
import com.dravadex.norbedex.database.bean.TikuUserBatchNet;
import com.dravadex.norbedex.database.bean.TikuUserBatchTopicNet;
import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.norbedex.database.bean.TikuUserExerciseNet;

import java.util.List;

public class TikuUserExeriseBean {
    static String YDHXSTRING = "示例机构";

    TikuUserExerciseNet tikuUserExercise;
    TikuUserBatchNet tikuUserBatch;
    /**
     * Both list setters store the caller's list directly and the getters return that same object,
     * so edits made after setting are seen through this bean.
     */
    List<TikuUserBatchTopicNet> tikuUserBatchTopicList;
    List<TikuUserExerciseAnswerNet> tikuUserExerciseAnswerList;
    /**
     * The two course after-test fields are independent of the exercise fields above, and either
     * group can be set without the other.
     */
    CourseAfterTestHis courseAfterTestHis;
    CourseAfterTestResult courseAfterTestResult;

    public TikuUserExerciseNet getTikuUserExercise() {
        return tikuUserExercise;
    }

    public void setTikuUserExercise(TikuUserExerciseNet tikuUserExercise) {
        this.tikuUserExercise = tikuUserExercise;
    }

    public TikuUserBatchNet getTikuUserBatch() {
        return tikuUserBatch;
    }

    public void setTikuUserBatch(TikuUserBatchNet tikuUserBatch) {
        this.tikuUserBatch = tikuUserBatch;
    }

    public List<TikuUserBatchTopicNet> getTikuUserBatchTopicList() {
        return tikuUserBatchTopicList;
    }

    public void setTikuUserBatchTopicList(List<TikuUserBatchTopicNet> tikuUserBatchTopicList) {
        this.tikuUserBatchTopicList = tikuUserBatchTopicList;
    }

    public List<TikuUserExerciseAnswerNet> getTikuUserExerciseAnswerList() {
        return tikuUserExerciseAnswerList;
    }

    public void setTikuUserExerciseAnswerList(List<TikuUserExerciseAnswerNet> tikuUserExerciseAnswerList) {
        this.tikuUserExerciseAnswerList = tikuUserExerciseAnswerList;
    }

    public CourseAfterTestHis getCourseAfterTestHis() {
        return courseAfterTestHis;
    }

    public void setCourseAfterTestHis(CourseAfterTestHis courseAfterTestHis) {
        this.courseAfterTestHis = courseAfterTestHis;
    }

    public CourseAfterTestResult getCourseAfterTestResult() {
        return courseAfterTestResult;
    }

    public void setCourseAfterTestResult(CourseAfterTestResult courseAfterTestResult) {
        this.courseAfterTestResult = courseAfterTestResult;
    }
}

/*
 * A Serializable holder of the ids that locate an exercise: bank category, subject and chapter,
 * plus a resource id and a paper id. tikuResourceType is a free string, so the code that reads it
 * decides which ids matter. Ids that are absent read 0, and topicNum reads 0 as well.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * The exercise attached to a lecture or live lesson: a chapter of a question bank or a paper.
 */
public class CourseExerciseBean implements Serializable {
    static String YDHXSTRING = "示例公司";

    private long id;
    private String tikuResourceType;
    private long tikuCategoryId;
    private long tikuSubjectId;
    private long tikuChapterId;
    private long resourceId;
    private long paperId;
    private int topicNum;

    public long getId() {
        return id;
    }

    public String getTikuResourceType() {
        return tikuResourceType;
    }

    public long getTikuCategoryId() {
        return tikuCategoryId;
    }

    public long getTikuSubjectId() {
        return tikuSubjectId;
    }

    public long getTikuChapterId() {
        return tikuChapterId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public long getPaperId() {
        return paperId;
    }

    public int getTopicNum() {
        return topicNum;
    }
}

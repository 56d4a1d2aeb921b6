package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.view.typeEnum.TopicType;
import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswerNet;

import java.util.List;

/**
 * The answers of one question type on an answer card, for the per-type right/wrong counts.
 */
public class AnswerCardBean {
    private TopicType topicType;
    private List<TikuUserExerciseAnswerNet> correctList;

    public TopicType getTopicType() {
        return topicType;
    }

    public List<TikuUserExerciseAnswerNet> getCorrectList() {
        return correctList;
    }
}

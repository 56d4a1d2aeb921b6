/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the question-and-answer notices of a room.
 */
package com.gensee.callback;

import com.gensee.qa.QaQuestion;

public interface IQACallback {
    void onQaJoinConfirm(int result);

    void onQaSettingUpdate(boolean enable, boolean autoDispatch, boolean autoPublish);

    /** opt is QaQuestion.OPT_ADD for a new question. */
    void onQaQuestion(QaQuestion question, int opt);
}

/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the questions and answers of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.QuestionEntity;

public interface HtDispatchQuestionListener {
    void receiveQuestion(QuestionEntity questionEntity);
}

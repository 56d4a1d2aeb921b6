/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the medal and praise notices of a room.
 */
package com.gensee.callback;

import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;

public interface IMedalPraiseCallback {
    void onPraiseInfo(int result, String type, PraiseUserInfo info);

    void onPraiseNotify(String type, boolean batch, int count, PraiseUserInfo sender, PraiseUserInfo receiver, String reason);

    void onPraiseRecvList(int result, String type, PraiseInfo[] infos);

    void onPraiseTotal(int result, String type, int total);

    void onSendPraiseInBatch(int result, String type, PraiseUserInfo info);
}

/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the notice of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.NoticeEntity;

public interface HtDispatchNoticeListener {
    void receiveNotice(NoticeEntity noticeEntity);
}

/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the chat messages of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.ChatEntity;

public interface HtDispatchChatMessageListener {
    void receiveChatMessage(ChatEntity chatEntity);
}

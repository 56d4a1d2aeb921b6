/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a chat message the room took back.
 */
package com.zalrerex.sdk.event;

public interface OnDeleteChatMessageListener {
    void onDeleteChatMessage(String chatId);
}

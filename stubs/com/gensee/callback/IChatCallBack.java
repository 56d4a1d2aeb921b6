/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the chat notices of a room.
 */
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatJoinConfirm(boolean joined);

    void onChatEnable(boolean enable);

    void onChatMessage(ChatMsg message);

    void onChatCensor(long userId, String chatId);
}

// Stand-in for the CC cloud classroom SDK's chat history (com.bokecc.sskt.base.bean), which can't
// be had: the room's public messages (ChatPublic), oldest first.
package com.bokecc.sskt.base.bean;

import java.util.List;

public class ChatMsgHistory {

    private final List<Object> chatHistoryData;

    public ChatMsgHistory(List<Object> chatHistoryData) {
        this.chatHistoryData = chatHistoryData;
    }

    public List<Object> getChatHistoryData() {
        return chatHistoryData;
    }
}

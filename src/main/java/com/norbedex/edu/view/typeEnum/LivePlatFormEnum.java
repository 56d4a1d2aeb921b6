/*
 * Live classroom layouts coded 1 to 6, each label naming the panels the room shows.
 */
package com.norbedex.edu.view.typeEnum;

public enum LivePlatFormEnum {
    /**
     * 直播课堂平台类型（1: 视频 2:问答+视频+聊天 3:视频+聊天 4:视频+聊天+文档 5:视频+问答+文档+聊天 6:视频+问答）
     */
    VIDEO(1, "视频"),
    QUESTION_VIDEO_CHAT(2, "问答+视频+聊天"),
    VIDEO_CHAT(3, "视频+聊天"),
    VIDEO_CHAT_DOC(4, "视频+聊天+文档"),
    VIDEO_QUESTION_DOC_CHAT(5, "视频+问答+文档+聊天"),
    VIDEO_QUESTION(6, "视频+问答");

    LivePlatFormEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns false only for codes 4 and 5, the two layouts with a document panel; every other int
     * returns true, including out-of-range values such as 0.
     */
    public static boolean isVideoMain(int type){
        return type != VIDEO_CHAT_DOC.code && type != VIDEO_QUESTION_DOC_CHAT.code;
    }
}

// Stand-in for the CC cloud classroom SDK's public chat message (com.bokecc.sskt.base.bean), which
// can't be had: who sent it and what. Msg.time is seconds after the class started.
package com.bokecc.sskt.base.bean;

public class ChatPublic {

    /** Msg.type of a picture message. */
    public static final int TYPE_PICTURE = 1;

    private final CCUser from;
    private final Msg msg;

    public ChatPublic(CCUser from, Msg msg) {
        this.from = from;
        this.msg = msg;
    }

    public CCUser getFrom() {
        return from;
    }

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {

        private final int type;
        private final String msg;
        private final String time;

        public Msg(int type, String msg, String time) {
            this.type = type;
            this.msg = msg;
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }
    }
}

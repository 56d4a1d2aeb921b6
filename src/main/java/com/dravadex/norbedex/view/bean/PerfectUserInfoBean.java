package com.dravadex.norbedex.view.bean;

/**
 * Reply of user/validatePerfectUserInfoByProtocol: whether the student must complete their
 * information before signing a protocol, and the message that asks for it.
 */
public class PerfectUserInfoBean {

    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * true when information is still missing, which is when the dialog asking for it opens.
         */
        private boolean isPerfect;
        private String perfectInfo;

        public boolean isIsPerfect() {
            return isPerfect;
        }

        public String getPerfectInfo() {
            return perfectInfo;
        }
    }
}

package com.dravadex.norbedex.view.bean;

/**
 * user/student/savePerfectInfo: the outer flag covers the request, the inner one the save.
 */
public class SavePerfectInfoBean {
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
        private int flag;
        private String message;

        public int getFlag() {
            return flag;
        }

        public String getMessage() {
            return message;
        }
    }
}

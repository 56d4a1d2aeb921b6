package com.dravadex.norbedex.view.bean;

/**
 * wapHomewrok/saveHomework: the outer flag covers the request, the inner one the save.
 */
public class CommitWorkBean {
    private int flag;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int flag;
        private String msg;

        public int getFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }
    }
}

package com.dravadex.norbedex.view.bean;

/**
 * The answer to checking the coupons chosen for an order: data.flag 1 means they may be used,
 * otherwise data.msg tells why not.
 */
public class CheckCouponsBean {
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
        private String msg;

        public int getFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }
    }
}

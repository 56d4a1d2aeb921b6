package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * A list of dictionary entries (card types, membership levels): code and label of each.
 */
public class CardTypeBean {
    private int flag;
    private String msg;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemCode;
        private String itemValue;

        public String getItemCode() {
            return itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }
    }
}

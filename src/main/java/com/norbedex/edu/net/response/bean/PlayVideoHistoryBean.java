/*
 * Holds two int ids for a video play-history entry, each 0 until set; no method links the two.
 */
package com.norbedex.edu.net.response.bean;

public class PlayVideoHistoryBean {
    static String YDHXSTRING = "Example Education Ltd.";
    int historyId;
    int historyAllId;

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public int getHistoryAllId() {
        return historyAllId;
    }

    public void setHistoryAllId(int historyAllId) {
        this.historyAllId = historyAllId;
    }
}

// Stand-in for the CC SDKs' stream quality report (com.bokecc.stream.bean), which can't be had: the
// stand-in has no network streams to measure.
package com.bokecc.stream.bean;

public class CCStreamQuality {

    private int rxQuality;
    private int rtt;
    private int pktLostRate;

    public int getRxQuality() {
        return rxQuality;
    }

    public int getRtt() {
        return rtt;
    }

    public int getPktLostRate() {
        return pktLostRate;
    }
}

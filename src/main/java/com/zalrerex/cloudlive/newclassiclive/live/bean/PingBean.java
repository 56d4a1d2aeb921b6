/*
 * Holds one ping measurement as two ints, the average round-trip time and the packet loss, both
 * set by the constructor and changeable by setters; the class fixes no unit or scale for either.
 */
package com.zalrerex.cloudlive.newclassiclive.live.bean;

public class PingBean {
    //平均延迟
    private int avgRTT;
    //丢包率
    private int packetLoss;

    public PingBean(int avgRTT, int packetLoss) {
        this.avgRTT = avgRTT;
        this.packetLoss = packetLoss;
    }

    public int getAvgRTT() {
        return avgRTT;
    }

    public void setAvgRTT(int avgRTT) {
        this.avgRTT = avgRTT;
    }

    public int getPacketLoss() {
        if (packetLoss == 0){
            return 0;
        }
        return packetLoss;
    }

    public void setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
    }
}

/*
 * Stores the statistics of one ping run: the target address, the minimum, average, maximum and
 * mean-deviation round-trip times, the packet loss and a total time. A status code starts at -1.
 * setResult sets that code from whether an address was given, and setCode can also set it
 * directly. The isTimeout, isUnknown and isHadResult checks read only that code.
 */
package com.zalrerex.cloudlive.newclassiclive.live.bean;

import android.text.TextUtils;

public class PingResult {
    private String ip;
    private int minRTT;
    private int avgRTT;
    private int maxRTT;
    private int mdevRTT;
    private float packetLoss;

    private int totalTime;

    public static final int CODE_OK = 0;
    public static final int CODE_UNKNOWN = 1;
    public static final int CODE_TIMEOUT = 2;

    /**
     * -1 matches none of the CODE_ constants, so all three status checks return false until
     * setResult or setCode runs.
     */
    private int code = -1;

    public void setResult(String ip, float packetLoss, int minRTT, int avgRTT, int maxRTT, int mdevRTT){
        setResult(ip, packetLoss, minRTT, avgRTT, maxRTT, mdevRTT, 0.0f);
    }

    public void setResult(String ip, float packetLoss, int minRTT, int avgRTT, int maxRTT, int mdevRTT, float otherPacketLoss){
        this.ip = ip;
        this.minRTT = minRTT;
        this.avgRTT = avgRTT;
        this.maxRTT = maxRTT;
        this.mdevRTT = mdevRTT;
        this.packetLoss = packetLoss;

        // A null or empty address marks the result as a timeout and any other address marks it OK,
        // whatever the loss or time values are.
        if(!TextUtils.isEmpty(ip)){
            code = CODE_OK;
        } else {
            code = CODE_TIMEOUT;
        }
    }

    public String getIp() {
        return ip;
    }

    public int getMinRTT() {
        return minRTT;
    }

    public int getAvgRTT() {
        return avgRTT;
    }

    public int getMaxRTT() {
        return maxRTT;
    }

    public int getMdevRTT() {
        return mdevRTT;
    }

    public float getPacketLoss() {
        return packetLoss;
    }

    public void setCode(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isTimeout(){
        return code == CODE_TIMEOUT;
    }

    public boolean isUnknown(){
        return code == CODE_UNKNOWN;
    }

    public boolean isHadResult(){
        return code == CODE_OK;
    }
}

/*
 * Mutable holder for two integer counts and two text fields about free days, with getters and
 * setters only.
 */
package com.norbedex.edu.net.response.bean;

public class TikuCountBean {
    static String YDHXSTRING = "示例机构";
    private int tikuCount;
    private int canTikuCount;
    /**
     * Both free-day values are kept as strings, so any date or number parsing is left to the code
     * that reads them.
     */
    private String freeDay;
    private String freeDayOver;

    public int getTikuCount() {
        return tikuCount;
    }

    public void setTikuCount(int tikuCount) {
        this.tikuCount = tikuCount;
    }

    public int getCanTikuCount() {
        return canTikuCount;
    }

    public void setCanTikuCount(int canTikuCount) {
        this.canTikuCount = canTikuCount;
    }

    public String getFreeDay() {
        return freeDay;
    }

    public void setFreeDay(String freeDay) {
        this.freeDay = freeDay;
    }

    public String getFreeDayOver() {
        return freeDayOver;
    }

    public void setFreeDayOver(String freeDayOver) {
        this.freeDayOver = freeDayOver;
    }
}

/*
 * A mutable slot: every field has a getter and setter, and nothing checks that the end date
 * follows the begin date.
 */
package com.norbedex.edu.net.response.bean;

import java.util.Date;

/**
 * A bookable time slot of the face-to-face calendar.
 */
public class CalendarTimeContentBean {
    static String YDHXSTRING = "示例公司";

    private String title;
    /**
     * The Date objects are stored and returned as given, so changing one outside this bean also
     * changes the slot.
     */
    private Date beginDate;
    private Date endDate;
    private long stepTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public long getStepTime() {
        return stepTime;
    }

    public void setStepTime(long stepTime) {
        this.stepTime = stepTime;
    }
}

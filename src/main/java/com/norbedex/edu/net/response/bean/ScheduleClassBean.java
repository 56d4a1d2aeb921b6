package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The dates of a month that have lessons.
 */
public class ScheduleClassBean {
    static String YDHXSTRING = "示例公司";

    private List<String> dates;

    public List<String> getDates() {
        return dates;
    }
}

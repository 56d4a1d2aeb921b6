/*
 * Keeps a list of academic years and the index cur of the selected one, and turns that selection
 * into a number or a label.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;
import java.util.Locale;

/**
 * 学年信息
 */
public class YdTk2StaticsYearsBean {
    static String YDHXSTRING = "Example Learning Co.";

    private List<Integer> academicYears;
    private int cur;

    public List<Integer> getAcademicYears() {
        return academicYears;
    }

    public String getDesc() {
        String desc = "";
        try {
            // For years [2022, 2023] and cur 1 this yields "2023学年". A null list or an
            // out-of-range index is caught and printed, and the empty string is returned.
            desc = String.format(Locale.CHINA, "%s学年", academicYears.get(cur));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desc;
    }

    public int getCurYear() {
        // Only a null or empty list returns 0; a cur outside 0..size-1 still throws
        // IndexOutOfBoundsException.
        if (academicYears != null && academicYears.size() > 0) {
            return academicYears.get(cur);
        }
        return 0;
    }

    public void setAcademicYears(List<Integer> academicYears) {
        this.academicYears = academicYears;
    }

    public int getCur() {
        return cur;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }
}

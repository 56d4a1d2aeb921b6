package com.dravadex.norbedex.report.bean;

/**
 * One reason in the report dialog's grid; selected marks the one the user picked.
 */
public class ReportReasonBean {
    private String desc;
    private boolean selected;

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

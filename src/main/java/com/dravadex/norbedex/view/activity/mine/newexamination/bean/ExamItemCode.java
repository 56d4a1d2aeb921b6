/*
 * Response envelope with code, message and success flag, wrapping one DataBean of start and end
 * times plus flags.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.bean;

public class ExamItemCode {
    static String YDHXSTRING = "Example Corp";
    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public boolean startFlag;
        public String endTime;
        public boolean dueFlag;
        public String startTime;
    }
}

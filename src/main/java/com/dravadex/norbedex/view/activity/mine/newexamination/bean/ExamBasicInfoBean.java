/*
 * Response envelope with code, message and success flag, wrapping a single DataBean of exam
 * details.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.bean;

public class ExamBasicInfoBean {
    static String YDHXSTRING = "Example Corp";
    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    /**
     * Exam name, site, province, end time, status and sign-up notice.
     */
    public static class DataBean {
        public String endTime;
        public int status;
        public String examSite;
        public String signUpNotice;
        public String name;
        public String provinceName;
    }
}

/*
 * Response envelope with code, message and success flag, wrapping a list of exam sign-up entries.
 * Each entry holds its status flags, times, site, province and related ids.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.bean;

import java.util.List;

public class ExaminationListBean {
    static String YDHXSTRING = "Example Corp";
    public String code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        public boolean startFlag;
        public boolean dueFlag;
        public int examineStatus;
        public String startTime;
        public String name;
        public String siteName;
        public String endTime;
        public String provinceName;
        public int id;
        public int icon;
        public boolean completeSignUp;
        public int signUpType;
        public int companyId;
        public String updateTime;
        public int userId;
        public int signUpItemId;
        public int signUpCourseRelationId;
        public int materialCompleteStatus;
        public int signUpSiteId;
        public int signUpProvinceId;
        public int schoolId;

        /**
         * Returns true whenever signUpProvinceId is non-zero, and false for 0, which is also an
         * int field's default value.
         */
        public boolean isNotProvinceId() {
            return signUpProvinceId != 0;
        }

        /**
         * A plain int status field declared after the method, with no logic attached.
         */
        public int myInsteadStatus;

    }
}

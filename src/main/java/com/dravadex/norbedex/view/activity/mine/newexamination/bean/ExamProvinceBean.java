/*
 * Response envelope with code, message and success flag, wrapping a list of provinces, each with a
 * name and id.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.bean;

import java.util.List;

public class ExamProvinceBean {
    static String YDHXSTRING = "Example Corp";
    public String code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public int id;

        /**
         * Returns only the name, so list-style widgets that display items through toString show
         * the province name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}

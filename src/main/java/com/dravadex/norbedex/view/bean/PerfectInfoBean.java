package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * Reply of the student's info form (the older form): data.fields, described as the "other
 * information" form's fields are.
 */
public class PerfectInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FieldsBean> fields;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public static class FieldsBean extends OtherInfoBean.FieldsBean {
        }
    }
}

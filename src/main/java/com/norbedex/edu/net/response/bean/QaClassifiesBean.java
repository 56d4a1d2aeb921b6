/*
 * Wraps the category list in a flag and data envelope: data holds a DataBean whose qcList has one
 * QcListBean per category. QcListBean has setters for id and classifyName, so entries can be built
 * or renamed on the object, while itemId stays read-only.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The Q&A categories: the envelope of qa/queryQACategory.
 */
public class QaClassifiesBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QcListBean> qcList;

        public List<QcListBean> getQcList() {
            return qcList;
        }

        /**
         * QcListBean has the same three fields as QaTagBean.DataBean but is a separate type, so
         * values must be copied between them.
         */
        public static class QcListBean {
            private int id;
            private int itemId;
            private String classifyName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getItemId() {
                return itemId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }
        }
    }
}

/*
 * An envelope of flag, msg and data, where data wraps the arrays list of courses. Each course
 * carries its id, name, cover, type name, counts and module list. The nested beans implement
 * Serializable and the outer envelope does not, so only data and what lies beneath it can be
 * written with Java serialization.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The courses a learning code unlocks: the envelope of the code exchange.
 */
public class CodeCourseBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ArraysBean> arrays;

        public List<ArraysBean> getArrays() {
            return arrays;
        }

        public static class ArraysBean implements Serializable {
            private long id;
            private String name;
            private String cover;
            private String typeName;
            private int videoFlag;
            /**
             * baseNums and buyNums are boxed Integers, so they are null when absent, unlike
             * videoFlag, which defaults to 0. Unboxing them without a null check throws.
             */
            private Integer baseNums;
            private Integer buyNums;
            private List<ClassModuleListBean> classModuleList;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getVideoFlag() {
                return videoFlag;
            }

            public Integer getBaseNums() {
                return baseNums;
            }

            public Integer getBuyNums() {
                return buyNums;
            }

            public List<ClassModuleListBean> getClassModuleList() {
                return classModuleList;
            }
        }

        public static class ClassModuleListBean implements Serializable {
            /**
             * Hours are held per module; there is no course-level total in this bean.
             */
            private int totalClassHour;

            public int getTotalClassHour() {
                return totalClassHour;
            }
        }
    }
}

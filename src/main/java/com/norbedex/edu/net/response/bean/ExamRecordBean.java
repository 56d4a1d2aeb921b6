/*
 * An envelope of code and message whose data wraps a records list. Each record gives its id, paper
 * name, exam date, a submission string with an int code, and the score.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of the records of an exam: the question-bank envelope with a string code ("1" = success).
 */
public class ExamRecordBean {
    static String YDHXSTRING = "示例公司";

    private String code;
    private String message;
    private DataBean data;

    /**
     * code is a String here, so success is a check with equals("1") rather than a numeric
     * comparison.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private long recordId;
            private String paperName;
            private String examDate;
            private String paperSubmission;
            private int paperSubCode;
            /**
             * examScore is a double, so fractional scores are kept; it reads 0.0 when absent.
             */
            private double examScore;

            public long getRecordId() {
                return recordId;
            }

            public String getPaperName() {
                return paperName;
            }

            public String getExamDate() {
                return examDate;
            }

            public String getPaperSubmission() {
                return paperSubmission;
            }

            public int getPaperSubCode() {
                return paperSubCode;
            }

            public double getExamScore() {
                return examScore;
            }
        }
    }
}

/*
 * Wraps a page of exam records in a code, message and data envelope: data holds a DataBean whose
 * records list has one RecordsBean per exam. A caller checks code before reading data, and both
 * data and records can be null if never filled.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of the exams of the user: the question-bank envelope with a string code ("1" = success).
 */
public class MyExamBean {
    static String YDHXSTRING = "示例公司";

    /**
     * code is a String, so compare it with equals; == on two Strings tests identity and can fail
     * on equal text.
     */
    private String code;
    private String message;
    private DataBean data;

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
            /**
             * examId is a String while userExerciseId is a long, and nothing here converts between
             * them.
             */
            private String examId;
            private long userExerciseId;
            private String examName;
            private String examDate;
            private String coverUrl;
            private int examType;
            private int examState;
            private int payStatus;
            /**
             * examScore is a double, so a score never set reads as 0.0 and cannot be told apart
             * from a real zero.
             */
            private double examScore;

            public String getExamId() {
                return examId;
            }

            public long getUserExerciseId() {
                return userExerciseId;
            }

            public String getExamName() {
                return examName;
            }

            public String getExamDate() {
                return examDate;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getExamType() {
                return examType;
            }

            public int getExamState() {
                return examState;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public double getExamScore() {
                return examScore;
            }
        }
    }
}

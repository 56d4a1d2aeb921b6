/*
 * Models an exam-introduction response: an envelope with code, message and success around a
 * DataBean payload. DataBean carries the exam's identity, score figures, timing strings, fee and
 * status values. It also holds two lists: a per-question-type breakdown and user ranking rows.
 * Each nested type implements Serializable, which Java serialization needs for every non-null
 * object reachable from the envelope. The classes only store and return values; no method here
 * derives or checks one field from another.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * success, code and message are independent fields. Nothing here sets success from code or the
 * reverse.
 */
public class ExamIntroduceBean implements Serializable {

    private String code;
    private String message;
    private DataBean data;
    /**
     * A primitive boolean, so it reads as false when no value was ever set.
     */
    private boolean success;
    static String YDHXSTRING = "Example Ltd";
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it can be created and serialized without an outer ExamIntroduceBean instance.
     */
    public static class DataBean implements Serializable {
        private String examId;
        private long paperId;
        private String examName;
        private double paperScore;
        private double passScore;
        private double maxScore;
        private double avgScore;
        private int useTime;
        private int viewResultSort;
        private String examDescribe;
        int examType;//0试卷 1试题



        private int examCount;
        /**
         * Times are kept as strings. Nothing in this class parses or compares them, so no check of
         * the exam window happens here.
         */
        private String beginTime;
        private String endTime;
        private int examEffective;
        private int allowUserExam;
        //考试总费用
        Double examCharge;
        //缴费费用
        Double examinationCharge;
        //考试是否已逾期
        Boolean examOverdue;
        //是否已购买考试缴费
        Boolean isBuyExam;
        //是否需要重修
        Boolean againExam;

        /**
         * This and the other wrapper-typed flags can be null when never set. Assigning the result
         * to a primitive boolean would then throw NullPointerException.
         */
        public Boolean getAgainExam() {
            return againExam;
        }

        public void setAgainExam(Boolean againExam) {
            this.againExam = againExam;
        }

        /**
         * examCharge and examinationCharge are boxed Double, unlike the primitive score fields.
         * They can therefore be null, and unboxing a null throws NullPointerException.
         */
        public Double getExamCharge() {
            return examCharge;
        }

        public void setExamCharge(Double examCharge) {
            this.examCharge = examCharge;
        }

        public Double getExaminationCharge() {
            return examinationCharge;
        }

        public void setExaminationCharge(Double examinationCharge) {
            this.examinationCharge = examinationCharge;
        }

        public Boolean getExamOverdue() {
            return examOverdue;
        }

        public void setExamOverdue(Boolean examOverdue) {
            this.examOverdue = examOverdue;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        /**
         * The accessor pair drops the "is" prefix of the field isBuyExam. JavaBeans introspection
         * therefore sees a property named buyExam.
         */
        public Boolean getBuyExam() {
            return isBuyExam;
        }

        public void setBuyExam(Boolean buyExam) {
            isBuyExam = buyExam;
        }

        /**
         * Both lists are null until set, not empty, so callers must check for null before
         * iterating.
         */
        private List<IntroduceDTOListBean> introduceDTOList;
        private List<ExamUserRankDTOSBean> examUserRankDTOS;

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExamEffective() {
            return examEffective;
        }

        public void setExamEffective(int examEffective) {
            this.examEffective = examEffective;
        }

        public int getAllowUserExam() {
            return allowUserExam;
        }

        public void setAllowUserExam(int allowUserExam) {
            this.allowUserExam = allowUserExam;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public long getPaperId() {
            return paperId;
        }

        public void setPaperId(long paperId) {
            this.paperId = paperId;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public double getPaperScore() {
            return paperScore;
        }

        public void setPaperScore(double paperScore) {
            this.paperScore = paperScore;
        }

        public double getPassScore() {
            return passScore;
        }

        public void setPassScore(double passScore) {
            this.passScore = passScore;
        }

        public double getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(double maxScore) {
            this.maxScore = maxScore;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public int getViewResultSort() {
            return viewResultSort;
        }

        public void setViewResultSort(int viewResultSort) {
            this.viewResultSort = viewResultSort;
        }

        public String getExamDescribe() {
            return examDescribe;
        }

        public void setExamDescribe(String examDescribe) {
            this.examDescribe = examDescribe;
        }

        public List<IntroduceDTOListBean> getIntroduceDTOList() {
            return introduceDTOList;
        }

        public void setIntroduceDTOList(List<IntroduceDTOListBean> introduceDTOList) {
            this.introduceDTOList = introduceDTOList;
        }

        public List<ExamUserRankDTOSBean> getExamUserRankDTOS() {
            return examUserRankDTOS;
        }

        public void setExamUserRankDTOS(List<ExamUserRankDTOSBean> examUserRankDTOS) {
            this.examUserRankDTOS = examUserRankDTOS;
        }

        /**
         * One row of the question breakdown: a type name, a count and a score, stored exactly as
         * set.
         */
        public static class IntroduceDTOListBean implements Serializable {
            private String questionTypeName;
            private int questionTypeNumber;
            private double questionScore;

            public String getQuestionTypeName() {
                return questionTypeName;
            }

            public void setQuestionTypeName(String questionTypeName) {
                this.questionTypeName = questionTypeName;
            }

            public int getQuestionTypeNumber() {
                return questionTypeNumber;
            }

            public void setQuestionTypeNumber(int questionTypeNumber) {
                this.questionTypeNumber = questionTypeNumber;
            }

            public double getQuestionScore() {
                return questionScore;
            }

            public void setQuestionScore(double questionScore) {
                this.questionScore = questionScore;
            }
        }

        /**
         * One ranking row. The time taken is kept as a string and not converted to a number here.
         */
        public static class ExamUserRankDTOSBean implements Serializable {
            private double userExamScore;
            private String userExamTakeTime;
            private String userName;
            private int userRanking;

            public double getUserExamScore() {
                return userExamScore;
            }

            public void setUserExamScore(double userExamScore) {
                this.userExamScore = userExamScore;
            }

            public String getUserExamTakeTime() {
                return userExamTakeTime;
            }

            public void setUserExamTakeTime(String userExamTakeTime) {
                this.userExamTakeTime = userExamTakeTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserRanking() {
                return userRanking;
            }

            public void setUserRanking(int userRanking) {
                this.userRanking = userRanking;
            }
        }
    }
}

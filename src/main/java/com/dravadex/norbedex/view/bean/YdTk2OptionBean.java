/*
 * Holds question-bank counts for a practice setup: total, not-done and wrong question numbers, a
 * list of per-type templates and a list of integers under canDoNum. The outer bean and its static
 * nested template bean expose every field through plain getters and setters. Lists are stored as
 * given and no ranges are checked, so counts stay at 0 and lists stay null until set.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means field types added later must be serializable too, or writing an
 * instance fails at run time.
 */
public class YdTk2OptionBean implements Serializable{
    static String YDHXSTRING = "Example Learning Co.";
    /**
     * totalQsNum : 0
     * notDoneQsNum : 0
     * wrongQsNum : 0
     * qsTypeTemplates : [{"id":0,"companyId":0,"schoolId":0,"templateId":0,"questionType":0,"typeName":"string","expand":"string","delFlag":"string","createTime":"string","modifyTime":"string","qsNum":0}]
     * canDoNum : [0]
     */

    private int totalQsNum;
    private int notDoneQsNum;
    private int wrongQsNum;
    /**
     * Each element describes one question type with its own id fields, a name, strings for flags
     * and times, and its question count.
     */
    private List<QsTypeTemplatesBean> qsTypeTemplates;
    /**
     * A list of boxed Integer values; an element may be null, and unboxing one into an int throws
     * NullPointerException.
     */
    private List<Integer> canDoNum;

    public int getTotalQsNum() {
        return totalQsNum;
    }

    public void setTotalQsNum(int totalQsNum) {
        this.totalQsNum = totalQsNum;
    }

    public int getNotDoneQsNum() {
        return notDoneQsNum;
    }

    public void setNotDoneQsNum(int notDoneQsNum) {
        this.notDoneQsNum = notDoneQsNum;
    }

    public int getWrongQsNum() {
        return wrongQsNum;
    }

    public void setWrongQsNum(int wrongQsNum) {
        this.wrongQsNum = wrongQsNum;
    }

    public List<QsTypeTemplatesBean> getQsTypeTemplates() {
        return qsTypeTemplates;
    }

    public void setQsTypeTemplates(List<QsTypeTemplatesBean> qsTypeTemplates) {
        this.qsTypeTemplates = qsTypeTemplates;
    }

    public List<Integer> getCanDoNum() {
        return canDoNum;
    }

    public void setCanDoNum(List<Integer> canDoNum) {
        this.canDoNum = canDoNum;
    }

    /**
     * Declared static, so unlike an inner class it holds no reference to a YdTk2OptionBean and can
     * be created on its own.
     */
    public static class QsTypeTemplatesBean {
        /**
         * id : 0
         * companyId : 0
         * schoolId : 0
         * templateId : 0
         * questionType : 0
         * typeName : string
         * expand : string
         * delFlag : string
         * createTime : string
         * modifyTime : string
         * qsNum : 0
         */

        private int id;
        private int companyId;
        private int schoolId;
        private int templateId;
        /**
         * The sample in the class comment shows every id and count as 0 and every text field as a
         * placeholder string, so it gives no value ranges.
         */
        private int questionType;
        private String typeName;
        private String expand;
        private String delFlag;
        /**
         * Times are kept as raw strings; no parsing or format check happens here.
         */
        private String createTime;
        private String modifyTime;
        /**
         * Count of questions for this type; nothing here ties it to totalQsNum in the outer bean.
         */
        private int qsNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getExpand() {
            return expand;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getQsNum() {
            return qsNum;
        }

        public void setQsNum(int qsNum) {
            this.qsNum = qsNum;
        }
    }
}

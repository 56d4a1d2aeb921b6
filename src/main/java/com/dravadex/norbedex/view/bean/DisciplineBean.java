/*
 * Holds three study counters: collected questions, wrong answers and study count.
 */
package com.dravadex.norbedex.view.bean;

public class DisciplineBean {

    static String YDHXSTRING="示例机构";

    private int cllectNum;//收藏试题数量
    private int wrongNum;//错题数
    /**
     * The study count is a long while the other two are ints; all three default to 0 until set.
     */
    private long studyNum;//学习数

    public int getCllectNum() {
        return cllectNum;
    }

    public void setCllectNum(int cllectNum) {
        this.cllectNum = cllectNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public long getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(long studyNum) {
        this.studyNum = studyNum;
    }
}

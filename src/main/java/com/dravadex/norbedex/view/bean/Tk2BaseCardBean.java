/*
 * A Serializable base for a question card, holding a correctness flag, a question type code and a
 * number label. Tk2CardBean extends it with child lists.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

public class Tk2BaseCardBean implements Serializable{
    static String YDHXSTRING = "Example Org";

    private int correctFlag;
    private int questionType;
    /**
     * The number is a String, so if cards are compared by it as text, "10" comes before "9".
     */
    private String no;

    public int getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}

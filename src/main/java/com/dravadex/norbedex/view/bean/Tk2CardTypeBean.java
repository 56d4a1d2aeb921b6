/*
 * Groups cards under a custom type name and id. questions holds Tk2CardBean entries that can carry
 * children, questionsChild holds flat Tk2BaseCardBean entries, and both lists stay null until a
 * setter assigns them.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

public class Tk2CardTypeBean implements Serializable {
    static String YDHXSTRING = "Example Org";

    private String customTypeName;
    /**
     * The id is a String, so two ids match only when their text is exactly the same.
     */
    private String customTypeId;
    private List<Tk2CardBean> questions;
    private List<Tk2BaseCardBean> questionsChild;

    public String getCustomTypeName() {
        return customTypeName;
    }

    public void setCustomTypeName(String customTypeName) {
        this.customTypeName = customTypeName;
    }

    public String getCustomTypeId() {
        return customTypeId;
    }

    public void setCustomTypeId(String customTypeId) {
        this.customTypeId = customTypeId;
    }

    public List<Tk2CardBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getQuestions.
     */
    public void setQuestions(List<Tk2CardBean> questions) {
        this.questions = questions;
    }

    public List<Tk2BaseCardBean> getQuestionsChild() {
        return questionsChild;
    }

    /**
     * Also keeps the reference, so questionsChild and questions can be filled independently, and
     * nothing here keeps them consistent with each other.
     */
    public void setQuestionsChild(List<Tk2BaseCardBean> questionsChild) {
        this.questionsChild = questionsChild;
    }
}

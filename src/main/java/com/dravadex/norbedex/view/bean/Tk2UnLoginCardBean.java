/*
 * Wraps a single list of card beans under the key questions; the getter and setter store and
 * return the list reference as given.
 */
package com.dravadex.norbedex.view.bean;

import java.io.Serializable;
import java.util.List;

public class Tk2UnLoginCardBean implements Serializable {
    static String YDHXSTRING = "Example Learning Co.";
    private List<Tk2BaseCardBean> questions;

    public List<Tk2BaseCardBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Tk2BaseCardBean> questions) {
        this.questions = questions;
    }
}

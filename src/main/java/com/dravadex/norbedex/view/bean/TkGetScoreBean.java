package com.dravadex.norbedex.view.bean;

/**
 * user/getscore: the points a finished exercise earned.
 */
public class TkGetScoreBean {
    private int score;

    public int getScore() {
        return score;
    }
}

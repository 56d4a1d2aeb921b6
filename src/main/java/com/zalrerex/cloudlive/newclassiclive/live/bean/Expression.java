package com.zalrerex.cloudlive.newclassiclive.live.bean;

/**
 * One emoticon of the expression panel: its image and its name.
 */
public class Expression {
    private final int resId;
    private final String name;

    public Expression(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }
}

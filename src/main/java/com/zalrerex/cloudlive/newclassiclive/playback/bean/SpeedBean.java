package com.zalrerex.cloudlive.newclassiclive.playback.bean;

/**
 * One playback speed of the speed lists: its label ("1.5x") and whether it is the chosen one.
 */
public class SpeedBean {
    private final String title;
    private boolean selected;

    public SpeedBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The rate the label stands for: "1.25x" is 1.25.
     */
    public float getSpeed() {
        return Float.parseFloat(title.replace("x", ""));
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

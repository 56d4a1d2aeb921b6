/*
 * Holds a menu row's fixed data for both states and one mutable flag; callers read the default or
 * the select values according to isCheck or getCheck.
 */
package com.gensee.rtdemo.dialog;

/**
 * One row of the room's "more" menu: its position, and the icon, title and colour it shows when
 * unchecked (default) and when checked (select).
 */
public class RtMenuPopupBean {
    private final int postion;
    private final int defalutImageRetId;
    private final int selectImageResId;
    private final String defalutTitle;
    private final String selectTitle;
    private final int defalutColor;
    private final int selectColor;
    /**
     * Starts false, so a new row shows its default icon, title and colour.
     */
    private boolean check;

    /**
     * A row whose title stays the same when checked.
     */
    public RtMenuPopupBean(int postion, int defalutImageRetId, int selectImageResId, String title,
                           int defalutColor, int selectColor) {
        // Passes the same title as both the default and the select title.
        this(postion, defalutImageRetId, selectImageResId, title, title, defalutColor, selectColor);
    }

    public RtMenuPopupBean(int postion, int defalutImageRetId, int selectImageResId, String defalutTitle,
                           String selectTitle, int defalutColor, int selectColor) {
        this.postion = postion;
        this.defalutImageRetId = defalutImageRetId;
        this.selectImageResId = selectImageResId;
        this.defalutTitle = defalutTitle;
        this.selectTitle = selectTitle;
        this.defalutColor = defalutColor;
        this.selectColor = selectColor;
    }

    /**
     * Each call flips the state, so two calls restore it.
     */
    public void changeCheckState() {
        check = !check;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Returns the same flag as isCheck.
     */
    public boolean getCheck() {
        return check;
    }

    public int getPostion() {
        return postion;
    }

    public int getDefalutImageRetId() {
        return defalutImageRetId;
    }

    public int getSelectImageResId() {
        return selectImageResId;
    }

    public String getDefalutTitle() {
        return defalutTitle;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public int getDefalutColor() {
        return defalutColor;
    }

    public int getSelectColor() {
        return selectColor;
    }
}

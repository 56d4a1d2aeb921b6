/*
 * Describes one grid cell: a name, an optional image, an int type, checked and activated flags and
 * a package type string. The two constructors differ only in the image, which the shorter one
 * leaves null; both leave pkgType null and activited false.
 */
package com.dravadex.norbedex.view.bean;

import android.graphics.drawable.Drawable;

public class GridCheckItem {
    static String YDHXSTRING="示例机构";
    private String name;
    private Drawable image;
    /**
     * The constants NORMAL, CHECKED and ACTIVED are 1, 2 and 3, but nothing in this class compares
     * type with them, so keeping type within that range is up to callers.
     */
    private int type;
    private boolean checked,activited;
    private String pkgType;

    //普通
    public static final int NORMAL = 1;
    //选中
    public static final int CHECKED = 2;
    //激活
    public static final int ACTIVED = 3;

    /**
     * Takes no image, so getImage returns null for cells built this way.
     */
    public GridCheckItem(String name,boolean checked,int type){
        this.name = name;
        this.checked = checked;
        this.type = type;
    }

    public GridCheckItem(String name,Drawable image,boolean checked,int type){
        this.name = name;
        this.image = image;
        this.checked = checked;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPkgType() {
        return pkgType;
    }

    public void setPkgType(String pkgType) {
        this.pkgType = pkgType;
    }

    public boolean isActivited() {
        return activited;
    }

    public void setActivited(boolean activited) {
        this.activited = activited;
    }

    /**
     * Static getters that return the same constants, for callers that use a method rather than the
     * field.
     */
    public static int getACTIVED() {

        return ACTIVED;
    }

    public static int getCHECKED() {

        return CHECKED;
    }

    public static int getNORMAL() {

        return NORMAL;
    }
}

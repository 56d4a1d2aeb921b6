/*
 * Defines five theme modes with integer codes 1 to 5. The code lookups fall back to MODE_ONE, or
 * to a default the caller supplies. Each constant also carries a name, a wrap flag and a theme
 * colour that can be changed. Enum constants are shared singletons, so any setter call changes the
 * value for every user of that constant. setModeCode also changes which code the lookups match.
 * toString returns the code as text, for example "3" for MODE_THREE.
 */
package com.norbedex.edu.view.typeEnum;

import com.dravadex.norbedex.basemodule.util.CheckUtil;

public enum ThemeModeEnum {
    MODE_ONE("MODE_ONE", 1, false),
    MODE_TWO("MODE_TWO", 2, false),
    MODE_THREE("MODE_THREE", 3, false),
    MODE_FOUR("MODE_FOUR", 4, false),
    MODE_FIVE("MODE_FIVE", 5, false);

    /**
     * An unknown code such as 0 or 6 returns MODE_ONE.
     */
    public static ThemeModeEnum getTypeEnumByCode(int code) {
        for (ThemeModeEnum tme : ThemeModeEnum.values()) {
            if (tme.getModeCode() == code) {
                return tme;
            }
        }
        return MODE_ONE;
    }

    /**
     * If CheckUtil reports dt empty, MODE_ONE becomes the fallback; for example code 9 with dt
     * MODE_THREE returns MODE_THREE, while code 2 returns MODE_TWO whatever dt is.
     */
    public static ThemeModeEnum getTypeEnumByCodeWithDeafultType(int code, ThemeModeEnum dt){
        if (CheckUtil.isEmpty(dt)) {
            dt = MODE_ONE;//默认ThemeModeEnum.MODE_ONE
        }
        for (ThemeModeEnum tme : ThemeModeEnum.values()) {
            if (tme.getModeCode() == code) {
                dt=tme;
                break;
            }
        }
        return dt;
    }

    public static int getTypeEnumCode(ThemeModeEnum tme) {
        // A null tme throws NullPointerException here.
        return tme.getModeCode();
    }

    ThemeModeEnum(String name, int modeCode, boolean isWrap){
        this.name = name;
        this.modeCode = modeCode;
        this.isWrap = isWrap;
    }

    @Override
    public String toString() {//返回模式编号
        return String.valueOf(modeCode);
    }

    private String name;
    public int modeCode;

    private boolean isWrap;

    public boolean isWrap() {
        return isWrap;
    }

    public void setWrap(boolean wrap) {
        isWrap = wrap;
    }

    /**
     * Starts as null on every constant until setThemeColor is called.
     */
    private String themeColor;

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModeCode() {
        return modeCode;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }
}

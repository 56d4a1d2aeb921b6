/*
 * Holds the settings of one scrolling marquee text as a plain Serializable value: its text, font
 * size and colour, repeat count, time per pass, gap between passes, transparency, line, company
 * and status. It has no behaviour beyond the twelve-argument constructor, the empty constructor
 * and one getter and setter per field, so what each number means is decided by the code that reads
 * it.
 */
package com.dravadex.norbedex.database.bean;

import java.io.Serializable;

/**
 * 跑马灯实体
 */
public class YDMarqueeBean implements Serializable {

    /**
     * Fixed so that bytes written by Java serialization still read back after compatible class
     * changes; changing this value makes deserializing earlier bytes fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6085956945643432892L;
    /**
     * 主键
     */
    private Long marqueeId;
    /**
     * 跑马灯ID
     */
    private int id;
    /**
     * 循环的次数
     */
    private int cycleTime;
    /**
     * 单次耗时
     */
    private int singleCostTime;
    /**
     * 内容
     */
    private String content;
    //字号
    private int fontSize;
    //颜色
    private String fontColor;
    //行数
    private int marqueeLineId;
    //公司ID
    private int companyId;
    //状态
    private int stauts;
    //间隔
    private int intervalTime;
    //透明度
    private int transparency;

    /**
     * Arguments are positional and most are int, so swapping two of them compiles silently; their
     * order follows the field declarations.
     */
    public YDMarqueeBean(Long marqueeId, int id, int cycleTime, int singleCostTime, String content, int fontSize, String fontColor, int marqueeLineId, int companyId, int stauts, int intervalTime, int transparency) {
        this.marqueeId = marqueeId;
        this.id = id;
        this.cycleTime = cycleTime;
        this.singleCostTime = singleCostTime;
        this.content = content;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.marqueeLineId = marqueeLineId;
        this.companyId = companyId;
        this.stauts = stauts;
        this.intervalTime = intervalTime;
        this.transparency = transparency;
    }

    /**
     * Leaves marqueeId and both strings null and every int 0, so readers must handle a bean that
     * setters filled only in part.
     */
    public YDMarqueeBean() {
    }

    /**
     * Boxed Long, unlike the int id, so it is null on a bean from the empty constructor until
     * setMarqueeId is called.
     */
    public Long getMarqueeId() {
        return marqueeId;
    }

    public void setMarqueeId(Long marqueeId) {
        this.marqueeId = marqueeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public int getSingleCostTime() {
        return singleCostTime;
    }

    public void setSingleCostTime(int singleCostTime) {
        this.singleCostTime = singleCostTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getMarqueeLineId() {
        return marqueeLineId;
    }

    public void setMarqueeLineId(int marqueeLineId) {
        this.marqueeLineId = marqueeLineId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getStauts() {
        return stauts;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }
}

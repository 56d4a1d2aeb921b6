/*
 * Mutable plan record with name, pricing, progress, purchase, QR and validity fields, most exposed
 * through plain getters and setters. The one derived value is getValidityTime. It reads buyFlag
 * through hasBuy, then validityFlag, and builds a label from yxq, validityDay or the two validity
 * timestamps. DateUtil formats the timestamps and CheckUtil tests yxq. leanMode is declared
 * mid-class and has a getter but no setter.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;

import java.util.Locale;

public class TrainingPlanBean {
    static String YDHXSTRING = "示例机构";
    long id;
    String name;       // 	培训计划名称
    String introduce;
    String sellTypeStr;
    String description;
    String cover;           //	封面图
    String customName;         //培训计划名称-自定义
    double realPrice;          //价格
    double originalPrice;      //原价格
    int stageCount;            //课程数量
    int serialize;             //是否序列课程
    String totalPercent;            //学习进度百分比
    int signUp;                //是否允许报名
    int outDateFlag;          //是否过期  0.未过期 1.过期
    int buyFlag;               //	0.未购买  1.已购买
    String  publishStatus;
    String courseCount;
    int valDayFlag;
    boolean hasCol;
    /**
     * Text used as-is only for bought plans with validityFlag 1.
     */
    String yxq;
    long commodityId;
    String  qrCode;
    /**
     * sellType and sellTypeStr are set independently, and nothing here keeps them in step.
     */
    int sellType;
    int validityFlag;              //有效期标志         1.会员计划     2.领取时间计划      3.指定日期计划
    /**
     * Read only when the plan is not bought and validityFlag is 1; a value of 0 yields the
     * unlimited label.
     */
    int validityDay;           //有效期时间
    /**
     * A value of 0 or less makes flags 2 and 3 fall back to the unlimited label.
     */
    long    validityDate;      //有效结束时间
    /**
     * Formatted only under flag 3, and only when validityDate is positive.
     */
    long    validityDateSta;   //有效开始时间
    int     qrCodeOpen;
    int examShow;//训期外是否展示电子证书；1是 0否

    public int getExamShow() {
        return examShow;
    }

    public void setExamShow(int examShow) {
        this.examShow = examShow;
    }

    /**
     * The result always starts with the 有效期 prefix. A bought plan takes the first branch and any
     * other buyFlag takes the second. Within each branch, validityFlag 1, 2 or 3 picks the text;
     * any other flag leaves timeText empty, so only the prefix is returned.
     */
    public String getValidityTime() {

        String timeText = "";
        int validityFlag = getValidityFlag();
        if (hasBuy()) {
            // Bought plans with flag 1 return straight away using yxq, so validityDay is ignored
            // for them.
            if (validityFlag == 1) {
                String yxq = getYxq();
                return String.format("有效期：%s", CheckUtil.isEmpty(yxq) ? "无限期" : yxq);
            } else if (validityFlag == 2) {//动态有效期
                // Shows only the end date; validityDate 0 gives the unlimited label.
                timeText = validityDate > 0 ? DateUtil.getYearMonthDay(validityDate) : "无限期";
            } else if (validityFlag == 3) {//固定有效期
                // Joins the start and end dates with 至; for example, validityDate 0 gives 有效期：无限期
                // whatever validityDateSta holds.
                timeText = validityDate > 0 ? DateUtil.getYearMonthDay(validityDateSta) + "至" + DateUtil.getYearMonthDay(validityDate) : "无限期";
            }
            return String.format("有效期：%s", timeText);
        } else {
            if (validityFlag == 1) {
                int day = getValidityDay();
                // hasLimitDay is true when day is 0, which selects the unlimited label; for
                // example, validityDay 30 gives 有效期：30天.
                boolean hasLimitDay = day == 0;
                // Locale.CHINA fixes how %d renders the day count whatever the device locale is.
                timeText = hasLimitDay ? "无限期" : String.format(Locale.CHINA, "%d天", day);
            } else if (validityFlag == 2) {//动态有效期
                // Flags 2 and 3 render the same way whether or not the plan is bought.
                timeText = validityDate > 0 ? DateUtil.getYearMonthDay(validityDate) : "无限期";
            } else if (validityFlag == 3) {//固定有效期
                timeText = validityDate > 0 ? DateUtil.getYearMonthDay(validityDateSta) + "至" + DateUtil.getYearMonthDay(validityDate) : "无限期";
            }

            return String.format("有效期：%s", timeText);
        }
    }

    /**
     * leanMode is declared just below and has no setter, so it stays 0 unless same-package code or
     * reflection sets it.
     */
    public int getLeanMode() {
        return leanMode;
    }

    int leanMode;//0.自由模式 1.跟进模式
    public String getSellTypeStr() {
        return sellTypeStr;
    }

    public void setSellTypeStr(String sellTypeStr) {
        this.sellTypeStr = sellTypeStr;
    }

    public String getTotalPercent() {
        return totalPercent;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    /**
     * 只能判断服务端返回的购买字段
     */
    public boolean hasBuy() {
        // Only buyFlag 1 counts as bought; 0 and any other value return false.
        return getBuyFlag() == 1;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public boolean isHasCol() {
        return hasCol;
    }

    public void setHasCol(boolean hasCol) {
        this.hasCol = hasCol;
    }

    public int getOutDateFlag() {
        return outDateFlag;
    }

    public void setOutDateFlag(int outDateFlag) {
        this.outDateFlag = outDateFlag;
    }

    public int getValDayFlag() {
        return valDayFlag;
    }

    public void setValDayFlag(int valDayFlag) {
        this.valDayFlag = valDayFlag;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public int getSerialize() {
        return serialize;
    }

    public void setSerialize(int serialize) {
        this.serialize = serialize;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getStageCount() {
        return stageCount;
    }

    public void setStageCount(int stageCount) {
        this.stageCount = stageCount;
    }

    public int getValidityFlag() {
        return validityFlag;
    }

    public void setValidityFlag(int validityFlag) {
        this.validityFlag = validityFlag;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public long getValidityDateSta() {
        return validityDateSta;
    }

    public void setValidityDateSta(long validityDateSta) {
        this.validityDateSta = validityDateSta;
    }



    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getQrCodeOpen() {
        return qrCodeOpen;
    }

    public void setQrCodeOpen(int qrCodeOpen) {
        this.qrCodeOpen = qrCodeOpen;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Holds the data of one entry as plain fields: ids, counts, flags, prices, texts, image links and
 * a publish status, each behind a getter and setter that store and return the value unchanged. No
 * field is computed from another. For example, realPrice is never derived from originalPrice, and
 * isHidePrice does not change what getRealPrice returns. Numeric fields start at 0 and strings at
 * null until set.
 */
package com.norbedex.edu.net.response.bean;

public class TrainingPlanCollectBean {
    static String YDHXSTRING = "Example Learning Corp.";
    /**
     * The int flags and type codes here, agentType, delFlag, isHidePrice, memberFlag and sellType,
     * are kept as raw numbers; no constant or enum maps them.
     */
    int agentType;
    /**
     * baseNum and buyNum are separate counts, and no method here adds them together.
     */
    int baseNum;
    int buyNum;
    /**
     * The ids use mixed widths: classPackageId and supplyTargetId are long, while collectId is an
     * int limited to 2,147,483,647.
     */
    long classPackageId;
    int classTypeCount;
    int collectId;
    String coverUrl;
    int delFlag;
    String description;
    String imageUrl;
    String introduce;
    int isHidePrice;
    int memberFlag;
    /**
     * Read by getOriginalPrice independently of realPrice; the bean keeps no relation between the
     * two.
     */
    double originalPrice;
    String packageName;
    String publishStatus;//  发布状态 （暂存：temporary_storage，即将发布：coming_soon，已发布：be_issued，已隐藏：be_hidden）
    double realPrice;
    int sellType;
    /**
     * stageCount and classTypeCount are stored counts, not sizes of any list held here.
     */
    int stageCount;
    long supplyTargetId;

    /**
     * Returns the stored string as is. Nothing here restricts it to the states listed beside the
     * field, so an unlisted or null value passes through.
     */
    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public int getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getClassPackageId() {
        return classPackageId;
    }

    public void setClassPackageId(long classPackageId) {
        this.classPackageId = classPackageId;
    }

    public int getClassTypeCount() {
        return classTypeCount;
    }

    public void setClassTypeCount(int classTypeCount) {
        this.classTypeCount = classTypeCount;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsHidePrice() {
        return isHidePrice;
    }

    public void setIsHidePrice(int isHidePrice) {
        this.isHidePrice = isHidePrice;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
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

    public long getSupplyTargetId() {
        return supplyTargetId;
    }

    public void setSupplyTargetId(long supplyTargetId) {
        this.supplyTargetId = supplyTargetId;
    }
}

/*
 * Holds a course package as a mutable bean with getters and setters, covering its prices, counts,
 * paging values, teachers, stages and protocol settings. getcurrentVipPrice derives a member price
 * from realPrice, userMemberStatus, userIsVip and the first entry of commodityVipPrices.
 * isShowProtocol decides from isAgreeProtocol together with protocolId. getBuyNums turns a null
 * buy count into 0, and the two setBuyNums overloads accept either a primitive or a boxed value.
 * The chose flag is per-object state that only setChose changes.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;

import java.util.List;

public class CoursePackageBean {
    static String YDHXSTRING = "Example Learning Corp";
    /**
     * Fields are package-private, so code in the same package can read and write them without the
     * accessors. getcurrentVipPrice reads them through the getters.
     */
    int page;
    int pageSize;
    int totalRecords;
    int id;
    String name;
    double originalPrice;
    /**
     * Checked for exactly 1 together with userIsVip in getcurrentVipPrice. Any other value keeps
     * the plain realPrice.
     */
    int userMemberStatus;
    int userIsVip;

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    public int getUserMemberStatus() {
        return userMemberStatus;
    }

    public void setUserMemberStatus(int userMemberStatus) {
        this.userMemberStatus = userMemberStatus;
    }

    int userMemberId;
    public List<MemberBean> getCommodityVipPrices() {
        return commodityVipPrices;
    }

    public void setCommodityVipPrices(List<MemberBean> commodityVipPrices) {
        this.commodityVipPrices = commodityVipPrices;
    }
    /**
     * getcurrentVipPrice looks only at the first element, so later entries have no effect on the
     * price.
     */
    List<MemberBean> commodityVipPrices;
    double realPrice;
    /**
     * Boxed counts: baseNums reaches callers as an Integer that may be null, while getBuyNums
     * converts a null buyNums to 0.
     */
    Integer baseNums;
    Integer buyNums;
    String description;
    String categoryCode;
    String publishStatus;
    long companyId;
    long schoolId;
    long creator;
    int comId;
    long updator;
    int delFlag;
    String cover;
    int recommendFlag;
    int payCount;
    int stageCount;
    int classTypeCount;
    String orderBy;
    long userId;
    long stuId;
    long colId;
    String categoryName;
    String introduce;
    int totalCount;
    /**
     * Must be greater than 0 for isShowProtocol to return true.
     */
    long protocolId;
    int hasColl;
    int hasBuy;
    String classPackageLearnPercent;
    int hasStage;
    /**
     * Paging values that this class only stores; it computes nothing from them.
     */
    int previousPageNo;
    int firstIndex;
    int lastPageNo;
    int totalPages;
    int nextPageNo;
    int limit;
    int start;
    /**
     * Setters store the list reference they are given and getters return that same reference, so a
     * caller's later changes to a list show up in this bean.
     */
    List<TeacherBean> teachers;
    List<CourseBean> outStageClasses;
    String todayLessonInfo;
    List<StageAndClassTypesBean> stageAndClassTypes;
    List<RelatedTeachers> relatedTeachers;
    int validityDay;

    /**
     * Kept apart from cover. Each has its own accessors, and neither is derived from the other.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    String coverUrl;


    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    private int sellType;

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public void setIsHideOriginalPrice(int isHideOriginalPrice) {
        this.isHideOriginalPrice = isHideOriginalPrice;
    }

    private int isHideOriginalPrice;

    /**
     * Starts from realPrice and replaces it only when userMemberStatus and userIsVip are both 1
     * and CheckUtil.isNotEmpty accepts commodityVipPrices. The first entry's member discount, read
     * through Double.valueOf, then becomes the price itself and is not applied to realPrice as a
     * rate.
     */
    public double getcurrentVipPrice() {
        double currentPrice = getRealPrice();
        try {
            if (getUserMemberStatus() == 1 && getUserIsVip() == 1) {
                if (CheckUtil.isNotEmpty(getCommodityVipPrices())) {
                    // Example: with realPrice 99.0 and a first entry whose discount reads 79.9,
                    // the result is 79.9. With userIsVip 0 the method returns 99.0 without
                    // touching the list.
                    currentPrice = Double.valueOf(getCommodityVipPrices().get(0).getMemberDiscount());
                }
            }
        } catch (Exception e) {
            // Any exception while reading or converting the discount, such as a value
            // Double.valueOf cannot parse, falls back to realPrice instead of reaching the caller.
            currentPrice = getRealPrice();
        }
        return currentPrice;
    }

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    public void setRelatedTeachers(List<RelatedTeachers> relatedTeachers) {
        this.relatedTeachers = relatedTeachers;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public int getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(int countLesson) {
        this.countLesson = countLesson;
    }

    int countLesson;
    int validityFlag;

    public int getValidityFlag() {
        return validityFlag;
    }

    public void setValidityFlag(int validityFlag) {
        this.validityFlag = validityFlag;
    }

    /**
     * Reads isAgreeProtocol, not protocolIsAgree, so setProtocolIsAgree has no effect on this
     * result. Example: isAgreeProtocol 1 with protocolId 12 gives true, and the same with
     * protocolId 0 gives false.
     */
    public boolean isShowProtocol() {
        return isAgreeProtocol == 1&&protocolId >0;
    }

    public int getProtocolIsAgree() {
        return protocolIsAgree;
    }

    public void setProtocolIsAgree(int protocolIsAgree) {
        this.protocolIsAgree = protocolIsAgree;
    }

    /**
     * Two separate agreement fields: protocolIsAgree is only stored and returned, while
     * isAgreeProtocol drives isShowProtocol.
     */
    int protocolIsAgree;
    int isAgreeProtocol;
    public int getProtocolConfig() {
        return protocolConfig;
    }

    public void setProtocolConfig(int protocolConfig) {
        this.protocolConfig = protocolConfig;
    }

    /**
     * Stored and returned only; no method here combines protocolConfig or courseProtocolConfig
     * with the agreement fields.
     */
    int protocolConfig;

    public ProtocalBean getCourseProtocolConfig() {
        return courseProtocolConfig;
    }

    public void setCourseProtocolConfig(ProtocalBean courseProtocolConfig) {
        this.courseProtocolConfig = courseProtocolConfig;
    }

    ProtocalBean courseProtocolConfig;
    String detailDesc;

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    /**
     * Defaults to false and changes only through setChose; no other member of this class reads it.
     */
    boolean chose;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public Integer getBaseNums() {
        return baseNums;
    }

    public void setBaseNums(Integer baseNums) {
        this.baseNums = baseNums;
    }

    /**
     * Unboxes buyNums, giving 0 when the field is null. getBaseNums
     * returns the Integer and carries no such risk.
     */
    public int getBuyNums() {
        return buyNums == null ? 0 : buyNums;
    }

    /**
     * Primitive overload: a call with an int value resolves here, while a null or Integer argument
     * resolves to setBuyNums(Integer), which can store null.
     */
    public void setBuyNums(int buyNums) {
        this.buyNums = buyNums;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public long getUpdator() {
        return updator;
    }

    public void setUpdator(long updator) {
        this.updator = updator;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public int getStageCount() {
        return stageCount;
    }

    public void setStageCount(int stageCount) {
        this.stageCount = stageCount;
    }

    public int getClassTypeCount() {
        return classTypeCount;
    }

    public void setClassTypeCount(int classTypeCount) {
        this.classTypeCount = classTypeCount;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public long getColId() {
        return colId;
    }

    public void setColId(long colId) {
        this.colId = colId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public int getHasColl() {
        return hasColl;
    }

    public void setHasColl(int hasColl) {
        this.hasColl = hasColl;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public String getClassPackageLearnPercent() {
        return classPackageLearnPercent;
    }

    public void setClassPackageLearnPercent(String classPackageLearnPercent) {
        this.classPackageLearnPercent = classPackageLearnPercent;
    }

    public int getHasStage() {
        return hasStage;
    }

    public void setHasStage(int hasStage) {
        this.hasStage = hasStage;
    }

    public int getPreviousPageNo() {
        return previousPageNo;
    }

    public void setPreviousPageNo(int previousPageNo) {
        this.previousPageNo = previousPageNo;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getLastPageNo() {
        return lastPageNo;
    }

    public void setLastPageNo(int lastPageNo) {
        this.lastPageNo = lastPageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getNextPageNo() {
        return nextPageNo;
    }

    public void setNextPageNo(int nextPageNo) {
        this.nextPageNo = nextPageNo;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public List<CourseBean> getOutStageClasses() {
        return outStageClasses;
    }

    public void setOutStageClasses(List<CourseBean> outStageClasses) {
        this.outStageClasses = outStageClasses;
    }

    public String getTodayLessonInfo() {
        return todayLessonInfo;
    }

    public void setTodayLessonInfo(String todayLessonInfo) {
        this.todayLessonInfo = todayLessonInfo;
    }

    public List<StageAndClassTypesBean> getStageAndClassTypes() {
        return stageAndClassTypes;
    }

    public void setStageAndClassTypes(List<StageAndClassTypesBean> stageAndClassTypes) {
        this.stageAndClassTypes = stageAndClassTypes;
    }

    /**
     * Accepts null, and afterwards getBuyNums reports 0 instead of failing on unboxing.
     */
    public void setBuyNums(Integer buyNums) {
        this.buyNums = buyNums;
    }

    public int getIsAgreeProtocol() {
        return isAgreeProtocol;
    }

    public void setIsAgreeProtocol(int isAgreeProtocol) {
        this.isAgreeProtocol = isAgreeProtocol;
    }

    /**
     * Stored only; getcurrentVipPrice does not check it.
     */
    int onlyVipFlag;

    public int getOnlyVipFlag() {
        return onlyVipFlag;
    }

    public void setOnlyVipFlag(int onlyVipFlag) {
        this.onlyVipFlag = onlyVipFlag;
    }

    public int getUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(int userIsVip) {
        this.userIsVip = userIsVip;
    }

    /**
     * Public and also reachable through getOrderId and setOrderId, so both paths read and write
     * the same value.
     */
    public int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}

/*
 * Holds one course package record: prices, protocol, membership, validity, paging and distribution
 * fields, most of them behind plain getters and setters. Three methods derive values from the
 * stored fields. getValidyDateHint picks a validity label from isOutDate, validityFlag,
 * validityDayStr, validityDate and hasBuy. getcurrentVipPrice swaps realPrice for a tier price
 * from commodityVipPrices when the user's membership is active. isShowProtocol combines
 * isAgreeProtocol with protocolId. Most fields are package-private, so classes in the same package
 * can read or write them without the accessors.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;

import java.util.List;

/**
 * Unset int and long fields read as 0, booleans as false, and strings and lists as null. This
 * means flags such as hasBuy or validityFlag take their 0 branch until a setter runs.
 */
public class CoursePackageNewBean {
    static String YDHXSTRING = "Example Ltd";

    int id;
    String name;
    /**
     * 最大现售价
     */
    double originalPrice;
    /**
     * 封顶价
     */
    double realPrice;
    int baseNum;
    int baseNums;
    int buyNums;
    String description;
    //协议
    ProtocalBean courseProtocolConfig;
    String introduce;

    String categoryCode;
    String categoryName;
    String publishStatus;
    //分公司ID
    long companyId;
    //项目ID
    long schoolId;

    long creator;
    long updator;
    int delFlag;
    String cover;
    int recommendFlag;
    //未使用
    int comId;
    //购买学员人数
    int payCount;
    //期数
    int stageCount;
    //班型数
    int classTypeCount;
    //用户ID
    long userId;
    long stuId;
    //课程Id
    long colId;


    int totalCount;

    private String h5Url;
    /**
     * 购物车 勾选标识
     */
    boolean chose;
    /**
     * 订单支付id
     */
    public int orderId;


    /**
     * 0：课程营销 1：知识
     */
    int protocolConfig;

    /**
     * These paging values are stored exactly as set. Nothing in this class derives one from
     * another; for example, totalPages is never computed from totalRecords and pageSize.
     */
    int firstIndex;
    int previousPageNo;
    int lastPageNo;
    int totalPages;

    //协议id
    long protocolId;
    //是否展示协议（0：不显示 1：显示）
    int isAgreeProtocol;
    //协议是否同意（0：不同意 1：同意）
    int protocolIsAgree;
    //是否购买
    int hasBuy;
    //是否收藏
    int hasColl;
    //是否选择方案 （0:方案0:直接购买课程，1: 选择期别后购买,）
    int hasStage;
    //是否支持分期：1：支持分期0：不支持分期
    int is_vali_day;

    //课程总课时数
    int countLesson;

    //是否仅限会员
    int onlyVipFlag;
    //是否是会员 0:非会员 1:是会员
    int userIsVip;
    // 用户会员等级id
    int userMemberId;
    // 会员状态 0无效（未支付）1：有效（支付）
    int userMemberStatus;
    //会员价列表
    List<MemberBean> commodityVipPrices;
    //是否隐藏原价（0：不隐藏，1：隐藏）
    int isHideOriginalPrice;
    //0 七天无理由 1无七天无理由
    int sellType;
    //分销链接
    private String disUrl;
    //分销展示标识 (0:展示扣  1:展示价格  2:展示积分抵扣价)
    private int disShowFlag;
    //分销html 说明
    private String disShowInfo;
    //分销二维码临时串
    private String allowVisit = "";
    /**
     * Chooses the validity label in a fixed order. Expiry comes first, then validityFlag: 0 means
     * unlimited, 1 means a day-count string, and 2 or any other value means a formatted date. The
     * validityDay field is never read here; only the prebuilt validityDayStr is used. For example,
     * flag 2 with validityDate 0 skips formatting and falls through to the default label.
     */
    public String getValidyDateHint(boolean voucherNotVip) {
        // Default label "无限期" (unlimited). Every branch that does not return early ends with this
        // value.
        String hint = "无限期";
        boolean isOutTime = isOutDate();
        long date = getValidityDate();
        int validityFlag = getValidityFlag();
        String dayStr = getValidityDayStr();
        // Expiry is tested before validityFlag, so an expired package shows "已过期" (expired)
        // whatever its flag says.
        if (isOutTime) {
            return "已过期";
        }
        if (validityFlag == 0) {
            hint = "无限期";
        } else if (validityFlag == 1) {
            // The boolean only matters for buyers. If voucherNotVip is true and hasBuy is 1, an
            // empty dayStr alone gives the unlimited label. Every other case also requires date
            // below 1 before falling back.
            if (voucherNotVip) {
                if (hasBuy == 1) {
                    return CheckUtil.isEmpty(dayStr) ? "无限期" : dayStr;
                }
                // For example, with dayStr empty and date 5, this returns dayStr. The same values
                // with hasBuy 1 return "无限期".
                return CheckUtil.isEmpty(dayStr) && date < 1 ? "无限期" : dayStr;
            } else {
                return CheckUtil.isEmpty(dayStr) && date < 1 ? "无限期" : dayStr;
            }
        } else if (validityFlag == 2) {
            // Only a positive date is formatted. A date of 0 or less keeps the unlimited label.
            if (date > 0) {
                return DateUtil.getYearMonthDay(date);
            }
        } else {
            if (date > 0) {
                return DateUtil.getYearMonthDay(date);
            }
        }
        return hint;
    }

    //考试中心跳转 0不允许显示 1允许显示
    int showExam;
    //是否过期
    boolean isOutDate;

    public int getShowExam() {
        return showExam;
    }

    public void setShowExam(int showExam) {
        this.showExam = showExam;
    }

    /**
     * Returns the stored flag as set through setOutDate. It is not computed from validityDate, so
     * a past date alone does not make this true.
     */
    public boolean isOutDate() {
        return isOutDate;
    }

    public void setOutDate(boolean outDate) {
        isOutDate = outDate;
    }

    /**
     * Both conditions are needed. For example, isAgreeProtocol 1 with protocolId 0 returns false.
     * protocolIsAgree (whether the user agreed) is not consulted.
     */
    public boolean isShowProtocol() {
        if (isAgreeProtocol == 1 && protocolId > 0) {
            return true;
        }
        return false;
    }

    /**
     * Starts from realPrice and replaces it only when userMemberStatus and userIsVip are both 1.
     * The list is scanned in order and the first entry whose memberId equals userMemberId wins.
     * Its getMemberDiscount value is returned as the price itself, not applied as a rate to
     * realPrice. For example, with realPrice 99 and an entry {memberId 3 → 79}, user tier 3 gets
     * 79 and tier 5 gets 99.
     */
    public double getcurrentVipPrice() {
        double price = getRealPrice();
        try {
            if (getUserMemberStatus() == 1 && getUserIsVip() == 1) {
                // CheckUtil decides whether the list is empty. When it is, the loop is skipped and
                // realPrice stands.
                if (CheckUtil.isNotEmpty(getCommodityVipPrices())) {
                    for (MemberBean memberBean : getCommodityVipPrices()) {
                        if (memberBean.getMemberId() == getUserMemberId()) {
                            price = memberBean.getMemberDiscount();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown during the scan, such as one from a null list element, falls
            // back to realPrice instead of propagating.
            price = getRealPrice();
        }
        return price;
    }

    /**
     * Uses the same status-and-flag test that gates getcurrentVipPrice, but it never looks at
     * commodityVipPrices. A member with no matching tier therefore gets true here while the price
     * stays at realPrice.
     */
    public boolean isVip() {
        try {
            if (getUserMemberStatus() == 1 && getUserIsVip() == 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    //其他
    int page;
    int pageSize;
    int totalRecords;
    String todayLessonInfo;
    String orderBy;
    int start;
    int limit;
    //关联老师
    List<RelatedTeachers> relatedTeachers;
    //期数和班型
    List<StageAndClassTypesBean> stageAndClassTypes;
    //外围期数
    List<CourseBean> outStageClasses;
    String detailDesc;
    //班型有效期限
    int validityFlag;  //0-无限期，1-指定天数,2-有具体日期
    int validityDay; //有效天数
    long validityDate;//有效期到某日期
    //学员头像列表
    List<TeacherBean> teachers;
    /**
     * 学习活动 二维码和公告串
     */
    private String groupQrImg;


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

    public int getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    public int getBaseNums() {
        return baseNums;
    }

    public void setBaseNums(int baseNums) {
        this.baseNums = baseNums;
    }

    public int getBuyNums() {
        return buyNums;
    }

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

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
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

    public int getIs_vali_day() {
        return is_vali_day;
    }

    public void setIs_vali_day(int is_vali_day) {
        this.is_vali_day = is_vali_day;
    }

    public String getValidityDayStr() {
        return validityDayStr;
    }

    public void setValidityDayStr(String validityDayStr) {
        this.validityDayStr = validityDayStr;
    }

    /**
     * Prebuilt day-count text. getValidyDateHint returns it for validityFlag 1 instead of
     * formatting validityDay.
     */
    String validityDayStr;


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

    public int getIsAgreeProtocol() {
        return isAgreeProtocol;
    }

    public void setIsAgreeProtocol(int isAgreeProtocol) {
        this.isAgreeProtocol = isAgreeProtocol;
    }

    public int getProtocolIsAgree() {
        return protocolIsAgree;
    }

    public void setProtocolIsAgree(int protocolIsAgree) {
        this.protocolIsAgree = protocolIsAgree;
    }

    public int getProtocolConfig() {
        return protocolConfig;
    }

    public void setProtocolConfig(int protocolConfig) {
        this.protocolConfig = protocolConfig;
    }

    public ProtocalBean getCourseProtocolConfig() {
        return courseProtocolConfig;
    }

    public void setCourseProtocolConfig(ProtocalBean courseProtocolConfig) {
        this.courseProtocolConfig = courseProtocolConfig;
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

    String classPackageLearnPercent;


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

    int nextPageNo;

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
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

    public int getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(int countLesson) {
        this.countLesson = countLesson;
    }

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

    /**
     * Returns the stored list reference itself. Changes a caller makes to it are seen by later
     * getcurrentVipPrice calls.
     */
    public List<MemberBean> getCommodityVipPrices() {
        return commodityVipPrices;
    }

    public void setCommodityVipPrices(List<MemberBean> commodityVipPrices) {
        this.commodityVipPrices = commodityVipPrices;
    }

    public String getDisUrl() {
        return disUrl;
    }

    public void setDisUrl(String disUrl) {
        this.disUrl = disUrl;
    }

    public int getDisShowFlag() {
        return disShowFlag;
    }

    public void setDisShowFlag(int disShowFlag) {
        this.disShowFlag = disShowFlag;
    }

    public String getDisShowInfo() {
        return disShowInfo;
    }

    public void setDisShowInfo(String disShowInfo) {
        this.disShowInfo = disShowInfo;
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


    public List<StageAndClassTypesBean> getStageAndClassTypes() {
        return stageAndClassTypes;
    }

    public void setStageAndClassTypes(List<StageAndClassTypesBean> stageAndClassTypes) {
        this.stageAndClassTypes = stageAndClassTypes;
    }

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    public void setRelatedTeachers(List<RelatedTeachers> relatedTeachers) {
        this.relatedTeachers = relatedTeachers;
    }


    public String getTodayLessonInfo() {
        return todayLessonInfo;
    }

    public void setTodayLessonInfo(String todayLessonInfo) {
        this.todayLessonInfo = todayLessonInfo;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public void setIsHideOriginalPrice(int isHideOriginalPrice) {
        this.isHideOriginalPrice = isHideOriginalPrice;
    }

    public String getGroupQrImg() {
        return groupQrImg;
    }

    public void setGroupQrImg(String groupQrImg) {
        this.groupQrImg = groupQrImg;
    }


    /**
     * This field starts as "" instead of null, so it is non-null until a setter replaces it.
     */
    public String getAllowVisit() {
        return allowVisit;
    }

    public void setAllowVisit(String allowVisit) {
        this.allowVisit = allowVisit;
    }

    /**
     * orderId is public, so it can also be written directly without going through setOrderId.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}

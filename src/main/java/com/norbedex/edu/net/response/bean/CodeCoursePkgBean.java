/*
 * Models a course-package response as a plain data tree: the outer object carries a flag, a
 * message, a token and a count, and its data member holds a type code plus a list of ArraysBean
 * records. Every class in the tree implements Serializable, and the nested classes are static, so
 * any level can be serialized or built on its own. No method computes anything; each getter
 * returns its field and each setter overwrites it, so no value is checked, derived or kept in step
 * with another. Unset primitives read as 0 or false and unset object fields as null.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The serialization version is computed by the JVM from this class's shape, so adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to read back with
 * InvalidClassException; the same holds for both nested classes.
 */
public class CodeCoursePkgBean implements Serializable {
    static String YDHXSTRING="Example Corp";

    /**
     * Raw status number kept as given; nothing in this class maps its values to meanings, and it
     * reads 0 when never set.
     */
    private int flag;
    private String msg;
    /**
     * Null until set, so a chain such as getData().getArrays() needs a null check at each step.
     */
    private DataBean data;
    /**
     * Plain string held as given; this class neither checks nor refreshes it.
     */
    private String token;
    /**
     * Separate from the totalCount inside each ArraysBean; setting one leaves the other unchanged.
     */
    private int totalCount;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's DataBean reference itself, so later changes made through that reference
     * show up here too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Declared static, so an instance holds no reference to an outer CodeCoursePkgBean and
     * serializing it writes only its own two fields.
     */
    public static class DataBean  implements Serializable{
        /**
         * Raw type code, 0 when unset; no branch in this class depends on it.
         */
        private int type;
        /**
         * May be null as well as empty; a caller that loops over it must tell the two apart, for
         * example by treating null as no records.
         */
        private List<ArraysBean> arrays;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ArraysBean> getArrays() {
            return arrays;
        }

        /**
         * Keeps the given list object, so adding to or clearing that list afterwards changes what
         * getArrays returns.
         */
        public void setArrays(List<ArraysBean> arrays) {
            this.arrays = arrays;
        }

        /**
         * One course-package record. Typed fields sit beside many Object fields; an Object field
         * keeps whatever instance was stored, so a count may come back as an Integer, a Double or
         * a String depending on what filled it, and callers should test with instanceof before
         * casting.
         */
        public static class ArraysBean  implements Serializable{
            /**
             * Prices are binary floats, so most decimal amounts are approximate: 0.1f is held as
             * about 0.100000001490116, so format with fixed decimals for display and compare with
             * a tolerance rather than with ==.
             */
            private float originalPrice;
            private float realPrice;
            /**
             * Boxed Integer, so unlike the int fields it can be null; assigning getBaseNums()
             * straight to an int then throws NullPointerException.
             */
            private Integer baseNums;
            private Object description;
            private int id;
            private String categoryCode;
            private String publishStatus;
            private Object imageServeUrl;
            /**
             * publishTime, createTime and updateTime are longs stored as given; this class applies
             * no unit or time-zone conversion.
             */
            private long publishTime;
            private Object categoryName;
            private int companyId;
            private String cover;
            private String name;
            private Object recommendFlag;
            private int creator;
            private long createTime;
            private long updateTime;
            private int updator;
            private Object isCollected;
            /**
             * Stored as a raw int with no filtering here, so a list can hold records whatever this
             * value is.
             */
            private int delFlag;
            /**
             * Kept as an int while lessonCount is an Object, so the two counts come back in
             * different types.
             */
            private int stageCount;
            private Object lessonCount;
            private int classTypeCount;
            private Object introduce;
            private Object colId;
            private Object userId;
            private Object stuId;
            private Object comId;
            private Object hasBuy;
            private Object payCount;
            /**
             * validityDay, validityDayStr, validityDate and validityFlag are four independent
             * fields; setting one does not update the others, so changing validityDay to 30 leaves
             * validityDayStr as it was.
             */
            private int validityDay;
            private Object classPackageLearnPercent;
            private Object userMemberStatus;
            private Object userIsVip;
            private Object userMemberId;
            private Object oldRealPrice;
            private int memberFlag;
            private Object memberDiscountType;
            private Object memberDiscount;
            private Object onlyVipFlag;
            private Object detailDesc;
            private Object todayLessonInfo;
            private Object hasColl;
            private Object courseProtocolConfig;
            private Object isAgreeProtocol;
            private int protocolId;
            private Object validityDayStr;
            private Object relatedTeacher;
            private Object actualNum;
            private Object hasStage;
            private Object outStageClasses;
            /**
             * Primitive boolean, false until set; its getter follows the isX form used for
             * booleans, so bean tools map it to the property outDate.
             */
            private boolean outDate;
            private Object stageAndClassTypes;
            private Object validityDate;
            private int validityFlag;
            private Object orderBy;
            private Object commodityVipPrices;
            private Object orderFlag;
            /**
             * Paging fields from page down to totalCount are stored, not derived: after
             * setTotalRecords(45) with pageSize 10, totalPages and lastPageNo stay at their old
             * values rather than becoming 5.
             */
            private int page;
            private int totalPages;
            private int pageSize;
            private int start;
            private int totalRecords;
            private int nextPageNo;
            private int previousPageNo;
            private int lastPageNo;
            private int firstIndex;
            private int totalCount;
            private int schoolId;
            /**
             * Its accessors keep the underscore, getIs_vali_day and setIs_vali_day, so bean tools
             * see the property is_vali_day.
             */
            private Object is_vali_day;
            /**
             * Plain int, 0 when unset; nothing in this class uses it to bound any list.
             */
            private int limit;
            private Object teachers;
            private Object protocolConfig;
            private Object protocolIsAgree;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            /**
             * Returns pageSize as stored; when it is still the unset 0, a caller computing
             * totalRecords / pageSize gets an ArithmeticException from the integer division.
             */
            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalRecords() {
                return totalRecords;
            }

            /**
             * Overwrites only totalRecords; firstIndex, start and the page numbers are left for
             * the caller to set.
             */
            public void setTotalRecords(int totalRecords) {
                this.totalRecords = totalRecords;
            }

            /**
             * Returns the stored float; for money, Math.round(getRealPrice() * 100) gives whole
             * cents, so 12.5f becomes 1250.
             */
            public float getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(float originalPrice) {
                this.originalPrice = originalPrice;
            }

            public float getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(float realPrice) {
                this.realPrice = realPrice;
            }

            public Integer getBaseNums() {
                return baseNums;
            }

            public void setBaseNums(Integer baseNums) {
                this.baseNums = baseNums;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            /**
             * publishStatus is a String, not an int code, so compare it with equals rather than
             * ==.
             */
            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public Object getImageServeUrl() {
                return imageServeUrl;
            }

            public void setImageServeUrl(Object imageServeUrl) {
                this.imageServeUrl = imageServeUrl;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            /**
             * companyId, schoolId, creator and updator are plain ints, 0 when unset, so 0 cannot
             * be told apart from a missing value.
             */
            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public int getCreator() {
                return creator;
            }

            public void setCreator(int creator) {
                this.creator = creator;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpdator() {
                return updator;
            }

            public void setUpdator(int updator) {
                this.updator = updator;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            /**
             * Although the field is an int, this getter returns it boxed as an Integer through the
             * Object return type, so callers must cast or call intValue.
             */
            public Object getStageCount() {
                return stageCount;
            }

            /**
             * Takes a plain int even though getStageCount returns Object, so a value set as 3
             * reads back as Integer 3.
             */
            public void setStageCount(int stageCount) {
                this.stageCount = stageCount;
            }

            public int getClassTypeCount() {
                return classTypeCount;
            }

            public void setClassTypeCount(int classTypeCount) {
                this.classTypeCount = classTypeCount;
            }

            /**
             * Returns the stored Object, which may be null; unlike getStageCount it can hold a
             * non-numeric value.
             */
            public Object getLessonCount() {
                return lessonCount;
            }

            public void setLessonCount(Object lessonCount) {
                this.lessonCount = lessonCount;
            }

            public Object getIntroduce() {
                return introduce;
            }

            public void setIntroduce(Object introduce) {
                this.introduce = introduce;
            }

            public Object getColId() {
                return colId;
            }

            public void setColId(Object colId) {
                this.colId = colId;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getStuId() {
                return stuId;
            }

            public void setStuId(Object stuId) {
                this.stuId = stuId;
            }

            public Object getComId() {
                return comId;
            }

            public void setComId(Object comId) {
                this.comId = comId;
            }

            /**
             * hasBuy, like the other yes/no-named Object fields, has no fixed type here, so a
             * check such as Boolean.TRUE.equals(getHasBuy()) returns false for a stored 1 or a
             * "true" string.
             */
            public Object getHasBuy() {
                return hasBuy;
            }

            public void setHasBuy(Object hasBuy) {
                this.hasBuy = hasBuy;
            }

            public Object getPayCount() {
                return payCount;
            }

            public void setPayCount(Object payCount) {
                this.payCount = payCount;
            }

            /**
             * Returns the int as stored, 0 when unset; validityFlag and isOutDate are not
             * consulted.
             */
            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }

            public Object getClassPackageLearnPercent() {
                return classPackageLearnPercent;
            }

            public void setClassPackageLearnPercent(Object classPackageLearnPercent) {
                this.classPackageLearnPercent = classPackageLearnPercent;
            }

            public Object getUserMemberStatus() {
                return userMemberStatus;
            }

            public void setUserMemberStatus(Object userMemberStatus) {
                this.userMemberStatus = userMemberStatus;
            }

            public Object getUserIsVip() {
                return userIsVip;
            }

            public void setUserIsVip(Object userIsVip) {
                this.userIsVip = userIsVip;
            }

            public Object getUserMemberId() {
                return userMemberId;
            }

            public void setUserMemberId(Object userMemberId) {
                this.userMemberId = userMemberId;
            }

            public Object getOldRealPrice() {
                return oldRealPrice;
            }

            public void setOldRealPrice(Object oldRealPrice) {
                this.oldRealPrice = oldRealPrice;
            }

            /**
             * memberFlag is an int while memberDiscountType and memberDiscount are Objects;
             * nothing here combines them into a member price.
             */
            public int getMemberFlag() {
                return memberFlag;
            }

            public void setMemberFlag(int memberFlag) {
                this.memberFlag = memberFlag;
            }

            public Object getMemberDiscountType() {
                return memberDiscountType;
            }

            public void setMemberDiscountType(Object memberDiscountType) {
                this.memberDiscountType = memberDiscountType;
            }

            public Object getMemberDiscount() {
                return memberDiscount;
            }

            public void setMemberDiscount(Object memberDiscount) {
                this.memberDiscount = memberDiscount;
            }

            public Object getOnlyVipFlag() {
                return onlyVipFlag;
            }

            public void setOnlyVipFlag(Object onlyVipFlag) {
                this.onlyVipFlag = onlyVipFlag;
            }

            public Object getDetailDesc() {
                return detailDesc;
            }

            public void setDetailDesc(Object detailDesc) {
                this.detailDesc = detailDesc;
            }

            public Object getTodayLessonInfo() {
                return todayLessonInfo;
            }

            public void setTodayLessonInfo(Object todayLessonInfo) {
                this.todayLessonInfo = todayLessonInfo;
            }

            public Object getHasColl() {
                return hasColl;
            }

            public void setHasColl(Object hasColl) {
                this.hasColl = hasColl;
            }

            public Object getCourseProtocolConfig() {
                return courseProtocolConfig;
            }

            public void setCourseProtocolConfig(Object courseProtocolConfig) {
                this.courseProtocolConfig = courseProtocolConfig;
            }

            public Object getIsAgreeProtocol() {
                return isAgreeProtocol;
            }

            public void setIsAgreeProtocol(Object isAgreeProtocol) {
                this.isAgreeProtocol = isAgreeProtocol;
            }

            public int getProtocolId() {
                return protocolId;
            }

            public void setProtocolId(int protocolId) {
                this.protocolId = protocolId;
            }

            public Object getValidityDayStr() {
                return validityDayStr;
            }

            public void setValidityDayStr(Object validityDayStr) {
                this.validityDayStr = validityDayStr;
            }

            public Object getRelatedTeacher() {
                return relatedTeacher;
            }

            public void setRelatedTeacher(Object relatedTeacher) {
                this.relatedTeacher = relatedTeacher;
            }

            public Object getActualNum() {
                return actualNum;
            }

            public void setActualNum(Object actualNum) {
                this.actualNum = actualNum;
            }

            public Object getHasStage() {
                return hasStage;
            }

            public void setHasStage(Object hasStage) {
                this.hasStage = hasStage;
            }

            public Object getOutStageClasses() {
                return outStageClasses;
            }

            public void setOutStageClasses(Object outStageClasses) {
                this.outStageClasses = outStageClasses;
            }

            public boolean isOutDate() {
                return outDate;
            }

            /**
             * Replaces the flag directly; nothing here sets it from validityDate or validityDay.
             */
            public void setOutDate(boolean outDate) {
                this.outDate = outDate;
            }

            public Object getStageAndClassTypes() {
                return stageAndClassTypes;
            }

            public void setStageAndClassTypes(Object stageAndClassTypes) {
                this.stageAndClassTypes = stageAndClassTypes;
            }

            public Object getValidityDate() {
                return validityDate;
            }

            public void setValidityDate(Object validityDate) {
                this.validityDate = validityDate;
            }

            public int getValidityFlag() {
                return validityFlag;
            }

            public void setValidityFlag(int validityFlag) {
                this.validityFlag = validityFlag;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getCommodityVipPrices() {
                return commodityVipPrices;
            }

            public void setCommodityVipPrices(Object commodityVipPrices) {
                this.commodityVipPrices = commodityVipPrices;
            }

            public Object getOrderFlag() {
                return orderFlag;
            }

            public void setOrderFlag(Object orderFlag) {
                this.orderFlag = orderFlag;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            /**
             * nextPageNo, previousPageNo and lastPageNo are plain stored numbers; this class does
             * not clamp them to any page range.
             */
            public int getNextPageNo() {
                return nextPageNo;
            }

            public void setNextPageNo(int nextPageNo) {
                this.nextPageNo = nextPageNo;
            }

            public int getPreviousPageNo() {
                return previousPageNo;
            }

            public void setPreviousPageNo(int previousPageNo) {
                this.previousPageNo = previousPageNo;
            }

            public int getLastPageNo() {
                return lastPageNo;
            }

            public void setLastPageNo(int lastPageNo) {
                this.lastPageNo = lastPageNo;
            }

            public int getFirstIndex() {
                return firstIndex;
            }

            public void setFirstIndex(int firstIndex) {
                this.firstIndex = firstIndex;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * categoryName is an Object while categoryCode is a String, so read the code with
             * getCategoryCode when a string is needed.
             */
            public Object getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(Object categoryName) {
                this.categoryName = categoryName;
            }

            public Object getIsCollected() {
                return isCollected;
            }

            public void setIsCollected(Object isCollected) {
                this.isCollected = isCollected;
            }

            /**
             * teachers is held as a bare Object; a list stored here comes back as that same list,
             * and callers must cast it to its element type themselves.
             */
            public Object getTeachers() {
                return teachers;
            }

            public void setTeachers(Object teachers) {
                this.teachers = teachers;
            }

            public Object getIs_vali_day() {
                return is_vali_day;
            }

            public void setIs_vali_day(Object is_vali_day) {
                this.is_vali_day = is_vali_day;
            }

            public Object getProtocolConfig() {
                return protocolConfig;
            }

            /**
             * protocolConfig, protocolIsAgree, courseProtocolConfig and isAgreeProtocol are four
             * separate Object fields; setting one leaves the others unchanged.
             */
            public void setProtocolConfig(Object protocolConfig) {
                this.protocolConfig = protocolConfig;
            }

            public Object getProtocolIsAgree() {
                return protocolIsAgree;
            }

            public void setProtocolIsAgree(Object protocolIsAgree) {
                this.protocolIsAgree = protocolIsAgree;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }
        }
    }
}

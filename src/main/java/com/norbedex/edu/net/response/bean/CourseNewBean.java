/*
 * Holds one course record as fields that are mostly read-only, with a few values derived from
 * them. getType folds the five delivery flags (face, live, video, remote, meet) into one type
 * code, and getTypeName turns that code into a Chinese display label. getStartDate renders
 * publishTime as a year-month-day string, and isShowProtocol combines protocolIsAgree with
 * protocolId. Most fields have getters only; setters exist just for sellType, isHideOriginalPrice,
 * learnPercent and orderId. The nested RelatedTeachersBean carries teacher name, picture and
 * paging values for the relatedTeachers list.
 */
package com.norbedex.edu.net.response.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CourseNewBean {
    static String YDHXSTRING = "Example Learning Corp";
    /**
     * Shared static formatter for the yyyy-MM-dd pattern; getStartDate builds its own instance
     * instead of using this one.
     */
    public static final DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd");

    private long classTypeId;
    private String name;
    private double originalPrice;
    private double realPrice;
    private int itemOneId;
    private int itemSecondId;
    private String cover;
    private int liveFlag;
    private int videoFlag;
    private int faceFlag;
    private int recommendFlag;
    private int remoteFlag;
    /**
     * Boxed, so buyNums and baseNums can be null, and getBuyNums and getBaseNums hand that null
     * straight to the caller.
     */
    private Integer buyNums;
    private Integer baseNums;
    private int courseNum;
    private int comId;
    private int buyNumMax;
    private int integralFlag;

    private int meetFlag;
    private int memberFlag;
    private int page;
    private int pageSize;
    private int totalRecords;
    private int teacherId;
    private long publishTime;
    private int validityFlag;

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    private int validityDay;
    private int countLesson;
    private int orderId;//订单ID
    private int sellType;

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public void setIsHideOriginalPrice(int isHideOriginalPrice) {
        this.isHideOriginalPrice = isHideOriginalPrice;
    }

    public long getValidityDate() {
        return validityDate;
    }

    private long validityDate;
    private String beginDate;
    private String endDate;
    private List<RelatedTeachersBean> relatedTeachers;
    private int isHideOriginalPrice;
    /**
     * Type codes produced by getType. getTypeName switches on the literal values 0 to 5 rather
     * than on these names, so renumbering a constant would put it out of step with its label.
     */
    public static final int FACE = 0;
    public static final int LIVE = 1;
    public static final int VIDEO = 2;
    public static final int OHTER = 3;
    public static final int MIX = 4;
    public static final int MEET = 5;
    public static final int VIP = 6;
    /**
     * Maps getType's result to a Chinese label: face-to-face, live, recorded, other, mixed and
     * one-to-one booking for 0 to 5, and an empty string for any other code. Example: only
     * remoteFlag set gives 3, which yields the label for other.
     */
    public String getTypeName(){
        switch (getType()){
            case 0:return "面授";
            case 1:return "直播";
            case 2:return "录播";
            case 3:return "其他";
            case 4:return "混合";
            case 5:return "一对一约课";
            default:return "";
        }
    }

    // A single set flag gives its own type; any other combination counts as mixed.
    public int getType(){
        // -1 only marks that no flag has been seen yet and is never returned, because a count of 0
        // falls through to MIX.
        int typeCode = -1;
        int count = 0;
        // A flag counts only when it equals exactly 1; a value such as 2 is treated the same as 0.
        if (getFaceFlag() == 1) {
            typeCode = FACE;
            count++;
        }
        if (getLiveFlag() == 1) {
            count++;
            typeCode = LIVE;
        }
        if (getVideoFlag() == 1) {
            count++;
            typeCode = VIDEO;
        }
        // The remote flag maps to OHTER, which getTypeName labels as other.
        if (getRemoteFlag() == 1) {
            count++;
            typeCode = OHTER;
        }
        if (getMeetFlag() == 1) {
            count++;
            typeCode = MEET;
        }
        // Example: only videoFlag is 1, so count is 1 and VIDEO (2) is returned. With liveFlag and
        // videoFlag both 1, count is 2 and the result is MIX (4), the same result as when no flag
        // is 1.
        if (count == 1) {
            return typeCode;
        }
        return MIX;

    }

    /**
     * Treats publishTime as milliseconds since the epoch, a Number that DateFormat.format accepts,
     * and formats it in the default time zone. A publishTime of 0 gives 1970-01-01 under UTC.
     * Because each call gets a new formatter, concurrent callers share no formatter state.
     */
    public String getStartDate(){
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(publishTime);
    }

    public static DateFormat getFormatorYmd() {
        return FORMATOR_YMD;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public int getItemSecondId() {
        return itemSecondId;
    }

    public String getCover() {
        return cover;
    }

    public int getFaceFlag() {
        return faceFlag;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public int getRemoteFlag() {
        return remoteFlag;
    }

    public int getMeetFlag() {
        return meetFlag;
    }

    public Integer getBuyNums() {
        return buyNums;
    }

    public Integer getBaseNums() {
        return baseNums;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public int getComId() {
        return comId;
    }

    public int getBuyNumMax() {
        return buyNumMax;
    }

    public int getIntegralFlag() {
        return integralFlag;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getValidityFlag() {
        return validityFlag;
    }

    public int getValidityDay() {
        return validityDay;
    }


    public int getCountLesson() {
        return countLesson;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public List<RelatedTeachersBean> getRelatedTeachers() {
        return relatedTeachers;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing CourseNewBean instance.
     * id is typed Object, so callers must check its runtime type before using it.
     */
    public class RelatedTeachersBean {
        private Object id;
        private String name;
        private String headPic;
        private int page;
        private int pageSize;
        private int totalRecords;
        private int firstIndex;
        private int totalPages;
        private int nextPageNo;
        private int limit;
        private int start;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public Object getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getFirstIndex() {
            return firstIndex;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getLastPageNo() {
            return lastPageNo;
        }

        public int getPreviousPageNo() {
            return previousPageNo;
        }

        public int getNextPageNo() {
            return nextPageNo;
        }

        public int getLimit() {
            return limit;
        }

        public int getStart() {
            return start;
        }

        private int lastPageNo;
        private int previousPageNo;
    }

    String learnPercent;

    public String getLearnPercent() {
        return learnPercent;
    }

    public void setLearnPercent(String learnPercent) {
        this.learnPercent = learnPercent;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    int protocolIsAgree;

    /**
     * True only when protocolIsAgree is exactly 1 and protocolId is positive. Example:
     * protocolIsAgree 1 with protocolId 0 gives false.
     */
    public boolean isShowProtocol() {
        return protocolIsAgree == 1 && protocolId > 0;
    }

    private int protocolId;

    /**
     * Static accessors that return the type-code constants unchanged.
     */
    public static int getFACE() {
        return FACE;
    }

    public static int getLIVE() {
        return LIVE;
    }

    public static int getMEET() {
        return MEET;
    }

    public static int getMIX() {
        return MIX;
    }

    public static int getOHTER() {
        return OHTER;
    }

    public static int getVIDEO() {
        return VIDEO;
    }

    public static int getVIP() {
        return VIP;
    }

}

/*
 * Holds one page of a user's coupons: three int tallies (notUsed, alreadyUsed, expired), paging
 * numbers and a list of DataBean entries. Each DataBean carries a coupon's code, validity times,
 * amounts, range settings and names. From these it builds display text: getRangeDesc uses
 * description, and getMyCouponDesc uses the category and item names. Both pick the text from
 * useRange and commodityType, and the local isFold switch holds per-entry UI state.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class MyCouponBean {

    static String YDHXSTRING = "样例集团";
    private int notUsed;

    private int alreadyUsed;
    private int expired;
    private int totalPage;
    private int pageSize;
    private int page;
    private int totalCount;
    /**
     * Null until setData is called; getData returns this same list reference.
     */
    private List<DataBean> data;

    public int getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(int notUsed) {
        this.notUsed = notUsed;
    }

    public int getAlreadyUsed() {
        return alreadyUsed;
    }

    public void setAlreadyUsed(int alreadyUsed) {
        this.alreadyUsed = alreadyUsed;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing MyCouponBean, created as
     * outer.new DataBean(). Code that builds entries without an outer instance cannot create it.
     */
    public class DataBean {

        /**
         * Package-private like isFold, unlike the other fields, so classes in this package can
         * read and write it directly.
         */
        String cantUseReason;
        /**
         * Paging fields kept on each coupon entry, separate from the outer page fields. Nothing
         * here keeps the two sets in step.
         */
        private int totalRecords;

        private int id;
        private String code;
        private String timeLimitFrom;
        private String timeLimitTo;
        private int status;
        private int patchId;
        private int userId;
        private String useTime;
        private double insCashNum;
        private double overNum;
        private double overCutNum;
        private double discountNum;
        private String description;
        private int useRange;
        private String useWay;
        private Object delFlag;
        private int commodityType;
        private int userFrontCouponsId;
        private int previousPageNo;
        private int firstIndex;
        private int totalPages;
        private int lastPageNo;
        private int nextPageNo;
        private int limit;
        private int start;
        private int multiCommodityFlag;
        private String rangeItemPackageCategory;
        private String itemOneName;
        private String itemTwoName;
        private String classTypeName;
        /**
         * Local UI switch that starts false on every new entry and is changed only through
         * setFold.
         */
        boolean isFold = false;

        public String getCantUseReason() {
            return cantUseReason;
        }

        public void setCantUseReason(String cantUseReason) {
            this.cantUseReason = cantUseReason;
        }

        public boolean isFold() {
            return isFold;
        }

        public void setFold(boolean fold) {
            isFold = fold;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTimeLimitFrom() {
            return timeLimitFrom;
        }

        public void setTimeLimitFrom(String timeLimitFrom) {
            this.timeLimitFrom = timeLimitFrom;
        }

        public String getTimeLimitTo() {
            return timeLimitTo;
        }

        public void setTimeLimitTo(String timeLimitTo) {
            this.timeLimitTo = timeLimitTo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPatchId() {
            return patchId;
        }

        public void setPatchId(int patchId) {
            this.patchId = patchId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public double getInsCashNum() {
            return insCashNum;
        }

        public void setInsCashNum(double insCashNum) {
            this.insCashNum = insCashNum;
        }

        public double getOverNum() {
            return overNum;
        }

        public void setOverNum(double overNum) {
            this.overNum = overNum;
        }

        public double getOverCutNum() {
            return overCutNum;
        }

        public void setOverCutNum(double overCutNum) {
            this.overCutNum = overCutNum;
        }

        public double getDiscountNum() {
            return discountNum;
        }

        public void setDiscountNum(double discountNum) {
            this.discountNum = discountNum;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getUseRange() {
            return useRange;
        }

        public void setUseRange(int useRange) {
            this.useRange = useRange;
        }

        public String getUseWay() {
            return useWay;
        }

        public void setUseWay(String useWay) {
            this.useWay = useWay;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(int commodityType) {
            this.commodityType = commodityType;
        }

        public int getUserFrontCouponsId() {
            return userFrontCouponsId;
        }

        public void setUserFrontCouponsId(int userFrontCouponsId) {
            this.userFrontCouponsId = userFrontCouponsId;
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

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getLastPageNo() {
            return lastPageNo;
        }

        public void setLastPageNo(int lastPageNo) {
            this.lastPageNo = lastPageNo;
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

        public int getMultiCommodityFlag() {
            return multiCommodityFlag;
        }

        public void setMultiCommodityFlag(int multiCommodityFlag) {
            this.multiCommodityFlag = multiCommodityFlag;
        }

        public String getRangeItemPackageCategory() {
            return rangeItemPackageCategory;
        }

        public void setRangeItemPackageCategory(String rangeItemPackageCategory) {
            this.rangeItemPackageCategory = rangeItemPackageCategory;
        }

        public String getItemOneName() {
            return itemOneName;
        }

        public void setItemOneName(String itemOneName) {
            this.itemOneName = itemOneName;
        }

        public String getItemTwoName() {
            return itemTwoName;
        }

        public void setItemTwoName(String itemTwoName) {
            this.itemTwoName = itemTwoName;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public void setClassTypeName(String classTypeName) {
            this.classTypeName = classTypeName;
        }

        /**
         * Picks range text by useRange. Case 0 and any value other than 1 or 2 give the
         * all-packages text when commodityType is 1, and the all-courses text for any other
         * commodityType. For example, useRange 7 with commodityType 0 gives "可用于所有课程". Case 1 goes
         * to getOneTypeDesc and case 2 to getTwoTypeDesc.
         */
        public String getRangeDesc() {
            String allDesc;
            switch (useRange) {
                case 0:
                    allDesc = commodityType == 1 ? "可用于所有课程包" : "可用于所有课程";
                    break;
                case 1://一级使用范围
                    allDesc = getOneTypeDesc();
                    break;
                case 2:
                    allDesc = getTwoTypeDesc();
                    break;
                default:
                    allDesc = commodityType == 1 ? "可用于所有课程包" :
                            "可用于所有课程";
            }
            return allDesc;
        }

        /**
         * Adds description after the prefix no matter what commodityType is. A null description is
         * appended as the text "null" by StringBuilder, so description "A" gives "可用于 A" and null
         * gives "可用于 null".
         */
        private String getTwoTypeDesc() {
            StringBuilder allDesc = new StringBuilder();
            allDesc.append("可用于 ");
            allDesc.append(description);
            return allDesc.toString();
        }

        /**
         * Only commodityType 1 or 0 adds text after the prefix. For example, 1 with description
         * "A" gives "可用于 A 课程包", and 0 gives "可用于 A 下的所有课程". Any other commodityType returns just
         * the prefix with its trailing space.
         */
        private String getOneTypeDesc() {
            StringBuilder allDesc = new StringBuilder();
            allDesc.append("可用于 ");
            if (commodityType == 1) {
                allDesc.append(description);
                allDesc.append(" 课程包");
            } else if (commodityType == 0) {
                allDesc.append(description);
                allDesc.append(" 下的所有课程");
            }
            return allDesc.toString();
        }

        /**
         * Same choice of branches as getRangeDesc, but cases 1 and 2 build text from
         * rangeItemPackageCategory, itemOneName, itemTwoName and classTypeName rather than from
         * description.
         */
        public String getMyCouponDesc() {
            String allDesc;
            switch (useRange) {
                case 0:
                    allDesc = commodityType == 1 ? "可用于所有课程包" : "可用于所有课程";
                    break;
                case 1://一级使用范围
                    allDesc = getOneTypeDescMy();
                    break;
                case 2:
                    allDesc = getTwoTypeDescMy();
                    break;
                default:
                    allDesc = commodityType == 1 ? "可用于所有课程包" :
                            "可用于所有课程";
            }
            return allDesc;
        }

        /**
         * commodityType 1 appends rangeItemPackageCategory, and 0 appends the two item names
         * joined by " — ". For example, "X" and "Y" give "只允许 X — Y 课程". Any other type leaves
         * only "只允许 ", and null names become "null".
         */
        private String getOneTypeDescMy() {
            StringBuilder allDesc = new StringBuilder();
            allDesc.append("只允许 ");
            if (commodityType == 1) {
                allDesc.append(rangeItemPackageCategory);
                allDesc.append("  课程包");
            } else if (commodityType == 0) {
                allDesc.append(itemOneName);
                allDesc.append(" — ");
                allDesc.append(itemTwoName);
                allDesc.append(" 课程");
            }
            return allDesc.toString();
        }

        /**
         * Like getOneTypeDescMy, but type 0 adds a third part from getClassTypeName. For example,
         * "X", "Y" and "Z" give "只允许 X — Y — Z 课程".
         */
        private String getTwoTypeDescMy() {
            StringBuilder allDesc = new StringBuilder();
            allDesc.append("只允许 ");
            if (commodityType == 1) {
                allDesc.append(rangeItemPackageCategory);
                allDesc.append(" 课程包");
            } else if (commodityType == 0) {
                allDesc.append(itemOneName);
                allDesc.append(" — ");
                allDesc.append(itemTwoName);
                allDesc.append(" — ");
                allDesc.append(getClassTypeName());
                allDesc.append(" 课程");
            }
            return allDesc.toString();
        }
    }
}

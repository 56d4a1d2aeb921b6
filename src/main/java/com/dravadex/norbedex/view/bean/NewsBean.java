/*
 * Holds one news item's twenty fields, each readable through its getter. clickCount is the only
 * field with a setter, so it is the only value code can change after the object is filled.
 */
package com.dravadex.norbedex.view.bean;

public class NewsBean {
    static String YDHXSTRING = "Example Org";

    private int id;
    private String newsTitle;
    private String summary;
    private String newsPic;
    /**
     * publishTime and publishTimeStr are stored separately and neither is derived from the other
     * here, so changing one does not update the other. The same holds for newsType and
     * newsTypeStr.
     */
    private String publishTime;
    private String createTime;
    private int updator;
    private String updateTime;
    private int companyId;
    private String createName;
    /**
     * recommendFlag and delFlag are ints, not booleans, and this class places no limit on their
     * values.
     */
    private int recommendFlag;
    private int clickCount;
    private String newsStatus;
    private String newsContent;
    private String newsType;
    private String publishTimeStr;
    private String newsTypeStr;
    private int delFlag;
    private String sortType;
    /**
     * A count stored on each item. Nothing here ties it to the number of items a caller actually
     * holds.
     */
    private int totalRecords;



    /**
     * Plain assignment with no bounds check, so a negative count is stored as given.
     */
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }



    public int getTotalRecords() {
        return totalRecords;
    }



    public int getId() {
        return id;
    }



    public String getNewsTitle() {
        return newsTitle;
    }



    public String getSummary() {
        return summary;
    }



    public String getNewsStatus() {
        return newsStatus;
    }



    public String getNewsContent() {
        return newsContent;
    }



    public String getNewsType() {
        return newsType;
    }



    public String getNewsPic() {
        return newsPic;
    }



    public String getPublishTime() {
        return publishTime;
    }



    public String getCreateTime() {
        return createTime;
    }



    public int getUpdator() {
        return updator;
    }



    public String getUpdateTime() {
        return updateTime;
    }



    public int getCompanyId() {
        return companyId;
    }



    public String getCreateName() {
        return createName;
    }



    public int getRecommendFlag() {
        return recommendFlag;
    }



    public int getClickCount() {
        return clickCount;
    }



    public int getDelFlag() {
        return delFlag;
    }



    public String getSortType() {
        return sortType;
    }



    public String getNewsTypeStr() {
        return newsTypeStr;
    }



    public String getPublishTimeStr() {
        return publishTimeStr;
    }


}

/*
 * Holds the detail of a single news item in ten fields. Each field is returned unchanged by its
 * getter, and there are no setters, so an instance nobody has filled returns 0 or null.
 */
package com.dravadex.norbedex.view.bean;

public class NewsDetailBean {
    static String YDHXSTRING = "Example Org";

    private int id;
    private String newsTitle;
    private String summary;
    private String newsContent;
    private String newsPic;
    private String publishTime;
    private int recommendFlag;
    private int clickCount;
    /**
     * Kept alongside publishTime with no conversion between the two.
     */
    private String publishTimeStr;
    /**
     * A plain String. No URL parsing or validation happens in this class.
     */
    private String h5Url;

    public int getId() {
        return id;
    }


    public String getNewsTitle() {
        return newsTitle;
    }



    public String getSummary() {
        return summary;
    }



    public String getNewsContent() {
        return newsContent;
    }



    public String getNewsPic() {
        return newsPic;
    }



    public String getPublishTime() {
        return publishTime;
    }



    public int getRecommendFlag() {
        return recommendFlag;
    }



    public int getClickCount() {
        return clickCount;
    }






    public String getPublishTimeStr() {
        return publishTimeStr;
    }



    public String getH5Url() {
        return h5Url;
    }


}

/*
 * Holds one training plan's ids, name, cover, course count and validity text, read through getters
 * only.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A training plan the user has.
 */
public class MyTrainingPlanBean {
    static String YDHXSTRING = "示例公司";

    /**
     * packageId is a boxed Long and can be null, unlike the primitive protocolId; unboxing a null
     * getPackageId() into a long throws a NullPointerException.
     */
    private Long packageId;
    private long protocolId;
    private String name;
    private String cover;
    private int courseNum;
    private String indate;

    public Long getPackageId() {
        return packageId;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getIndate() {
        return indate;
    }
}

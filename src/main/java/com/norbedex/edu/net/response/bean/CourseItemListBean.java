/*
 * The ids are boxed Long, so a missing id or parentId reads as null rather than 0. Compare them
 * with equals, not ==.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A course category of the home page.
 */
public class CourseItemListBean {
    static String YDHXSTRING = "示例公司";

    private Long id;
    private Long parentId;
    private String itemName;

    public Long getId() {
        return id;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getItemName() {
        return itemName;
    }
}

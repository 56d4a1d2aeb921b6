package com.norbedex.edu.net.response.bean;

/**
 * A course-package category of the home page.
 */
public class PackageItemListBean {
    static String YDHXSTRING = "示例公司";
}

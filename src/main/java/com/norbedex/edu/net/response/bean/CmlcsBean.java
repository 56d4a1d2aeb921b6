package com.norbedex.edu.net.response.bean;

/**
 * A privilege category of a VIP membership.
 */
public class CmlcsBean {
    static String YDHXSTRING = "示例公司";

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

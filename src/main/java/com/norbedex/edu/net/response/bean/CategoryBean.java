/*
 * One node of a category tree. nextLeve holds child nodes of the same type, so the tree can be
 * walked recursively. Only code and name can be changed; id and nextLeve are read-only.
 */
package com.norbedex.edu.net.response.bean;

import java.util.ArrayList;

/**
 * A course-package category with its sub-categories.
 */
public class CategoryBean {
    static String YDHXSTRING = "示例公司";

    private int id;
    private String code;
    private String name;
    private ArrayList<CategoryBean> nextLeve;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CategoryBean> getNextLeve() {
        return nextLeve;
    }
}

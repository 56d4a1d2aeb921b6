/*
 * Forms a tree: each category holds a list of child categories of its own type, so the depth comes
 * from the data, and code walking it must recurse and stop on a null or empty children list.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A training-plan category with its sub-categories.
 */
public class TrainingPlanCategoryBean {
    static String YDHXSTRING = "示例公司";

    private long id;
    private String name;
    private List<TrainingPlanCategoryBean> children;

    public long getId() {
        return id;
    }

    /**
     * id and name have setters but children does not, so a node can be renamed while its children
     * come only with the data.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TrainingPlanCategoryBean> getChildren() {
        return children;
    }
}

/*
 * Module fields are read-only. The bean carries both items and courses, and nothing here chooses
 * between them; displayClassification is only a stored int for the reader to act on.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course module of the home page: its second-level items as tabs, or its courses.
 */
public class CourseModuleListBean {
    static String YDHXSTRING = "示例公司";

    private int moduleId;
    private String moduleName;
    /**
     * sequence is an int order key; nothing here sorts by it.
     */
    private int sequence;
    private int displayClassification;
    private int itemOneId;
    private String extral;
    private List<ItemsBean> items;
    /**
     * Declared as ArrayList rather than List, so callers receive the concrete type.
     */
    private ArrayList<CourseBean> courses;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSequence() {
        return sequence;
    }

    public int getDisplayClassification() {
        return displayClassification;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public String getExtral() {
        return extral;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public ArrayList<CourseBean> getCourses() {
        return courses;
    }

    /**
     * Unlike the module, a tab item is Serializable and settable, so it can be built or changed on
     * its own.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        private String itemName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}

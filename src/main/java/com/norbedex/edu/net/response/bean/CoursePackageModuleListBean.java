/*
 * Same shape as the course module, with moduleType added. It holds categories and two package
 * lists, classpackages and moduleData, which share an element type; nothing here says which list a
 * module fills. Module fields are read-only.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A package or training-plan module of the home page: its categories as tabs, or its packages.
 */
public class CoursePackageModuleListBean {
    static String YDHXSTRING = "示例公司";

    private int moduleId;
    private String moduleName;
    private String moduleType;
    private int sequence;
    private int displayClassification;
    private int itemOneId;
    private String extral;
    private List<Categories> categories;
    private List<CoursePackageNewBean> classpackages;
    /**
     * moduleData and classpackages are independent fields; each is null when absent.
     */
    private List<CoursePackageNewBean> moduleData;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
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

    public List<Categories> getCategories() {
        return categories;
    }

    public List<CoursePackageNewBean> getClasspackages() {
        return classpackages;
    }

    public List<CoursePackageNewBean> getModuleData() {
        return moduleData;
    }

    /**
     * A category is Serializable and its id and name can be set, while parentId is read-only and
     * reads 0 when absent.
     */
    public static class Categories implements Serializable {
        private int id;
        private int parentId;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

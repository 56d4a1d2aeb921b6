/*
 * Serves as a header row of an expandable multi-type list: it extends AbstractExpandableItem of
 * CourseBean, which keeps the expanded state and sub-items the adapter works with, and reports
 * level 0 and item type 0. The stage's courses arrive in classTypes, a field separate from the
 * parent's sub-items, so callers add them as sub-items before the adapter can expand them.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A stage of a course package, the header row of its courses in the stage list.
 */
public class StageAndClassTypesBean extends AbstractExpandableItem<CourseBean> implements MultiItemEntity {
    static String YDHXSTRING = "示例公司";

    private int id;
    private String title;
    private double realPrice;
    private String publishStatus;
    /**
     * isBuy is an int code, not a boolean.
     */
    private int isBuy;
    /**
     * stageLearnPercent is a String, so it must be parsed before any numeric use.
     */
    private String stageLearnPercent;
    private List<CourseBean> classTypes;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getStageLearnPercent() {
        return stageLearnPercent;
    }

    public List<CourseBean> getClassTypes() {
        return classTypes;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as a top-level row of the expandable list.
        return 0;
    }

    @Override
    public int getItemType() {
        // Item type 0 is the key the adapter maps to this header layout, so course rows need a
        // different type.
        return 0;
    }
}

/*
 * Builds a top-level expandable list row on AbstractExpandableItem, whose child items are
 * CourseBean entries. It adds an id, a title, stageLearnPercent text and a limitLearn flag that
 * starts false.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TrainingPlanStageTypesBean extends AbstractExpandableItem<CourseBean> implements MultiItemEntity, Serializable {
    static String YDHXSTRING = "Example Learning Corp.";
    long id;
    String title;
    String stageLearnPercent;
    boolean limitLearn = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStageLearnPercent() {
        return stageLearnPercent;
    }

    public void setStageLearnPercent(String stageLearnPercent) {
        this.stageLearnPercent = stageLearnPercent;
    }

    public boolean isLimitLearn() {
        return limitLearn;
    }

    public void setLimitLearn(boolean limitLearn) {
        this.limitLearn = limitLearn;
    }

    @Override
    public int getLevel() {
        // Fixed at 0, so every instance sits at the top level of the expandable list.
        return 0;
    }

    @Override
    public int getItemType() {
        // Fixed at 0, so a multi-type adapter shows every instance with the layout registered for
        // type 0.
        return 0;
    }
}

/*
 * Models one expandable module group in the live-viewing list. It is a top-level row with item
 * type 0 and level 0 that carries the module id and name, the course name, a lessons list and
 * flags for click and selection state. Expand and collapse come from the adapter library's
 * expandable base class, whose children are LessonsBean.
 */
package com.dravadex.norbedex.database.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 观看直播实体类
 */
public class LivePlayBean extends AbstractExpandableItem<LessonsBean> implements MultiItemEntity {
    private String moduleName; //结构名称
    /**
     * setLessons only stores this list; it does not add the lessons as sub items of the expandable
     * base class.
     */
    private List<LessonsBean> lessons;

    /**
     * Public, and also read through getOnclick and isOnclick, which return the same value.
     */
    public boolean onclick = false;

    private Long moduleId; //结构id

    /**
     * Both isGroupSelected and getGroupSelected read this field.
     */
    private boolean groupSelected; //判断菜单选中


    private String courseName;


    public LivePlayBean(boolean onclick, Long moduleId, String moduleName,
            String courseName, boolean groupSelected) {
        this.onclick = onclick;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.courseName = courseName;
        this.groupSelected = groupSelected;
    }

    public LivePlayBean() {
    }


    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }

    public boolean isGroupSelected() {
        return groupSelected;
    }

    public boolean getOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public boolean getGroupSelected() {
        return groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isOnclick() {
        return onclick;
    }

    //    设置chapter的类型
    @Override
    public int getItemType() {
        // Group rows use item type 0, while download rows in DownLoadVideo use type 1.
        return 0;
    }


    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost level of the expandable list.
        return 0;
    }
}

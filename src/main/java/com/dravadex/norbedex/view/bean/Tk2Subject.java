package com.dravadex.norbedex.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 科目 of a question bank. In the search result it is the TYPE_LEVEL_1 row of
 * Tk2SearchNetHistoryAdapter, and parentPosition is the index of its bank's row in that list.
 */
public class Tk2Subject implements MultiItemEntity, Serializable {
    private long id;
    private long categoryId;//所属题库id
    private String subjectName;
    private boolean checked;
    private int parentPosition;

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public int getItemType() {
        return 1;//Tk2SearchNetHistoryAdapter.TYPE_LEVEL_1
    }

}

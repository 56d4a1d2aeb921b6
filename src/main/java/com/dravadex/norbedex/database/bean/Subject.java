/*
 * Models one subject row for a list adapter from the BaseRecyclerViewAdapterHelper library: a
 * name, a tiku id, a nullable real id, an int subject id, a list position and count, and an
 * attached TikuBean, each behind a plain getter and setter. getItemType returns the constant 1, so
 * every Subject maps to the same view type.
 */
package com.dravadex.norbedex.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.net.response.bean.TikuBean;

import java.io.Serializable;

public class Subject implements MultiItemEntity, Serializable {

    /**
     * Java serialization compares this value when reading, so changing it makes previously
     * serialized Subject data fail to load.
     */
    private static final long serialVersionUID = 536871009L;
    String subjectName;
    long tikuId;
    private Long realId;
    private int subjectId;
    int itemPostion;
    int itemCount;

    TikuBean tikuBean;

    public TikuBean getTikuBean() {
        return tikuBean;
    }

    public void setTikuBean(TikuBean tikuBean) {
        this.tikuBean = tikuBean;
    }

    public int getItemPostion() {
        return itemPostion;
    }

    public void setItemPostion(int itemPostion) {
        this.itemPostion = itemPostion;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public Long getRealId() {
        return realId;
    }

    public void setRealId(Long realId) {
        this.realId = realId;
    }

    /**
     * Autoboxes the primitive into realId, so this overload can never clear it; only the Long
     * overload can store null.
     */
    public void setRealId(long realId) {
        this.realId = realId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getTikuId() {
        return this.tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    /**
     * itemPostion, itemCount and tikuBean are not parameters, so they start at 0, 0 and null.
     */
    public Subject(String subjectName, long tikuId, Long realId, int subjectId) {
        this.subjectName = subjectName;
        this.tikuId = tikuId;
        this.realId = realId;
        this.subjectId = subjectId;
    }

    public Subject() {
    }

    /**
     * 根据getItemViewType的返回值，来判断是什么类型的item
     */
    @Override
    public int getItemType() {
        // Every instance answers 1, so a second kind of row in the same adapter would need a
        // different value.
        return 1;
    }
}

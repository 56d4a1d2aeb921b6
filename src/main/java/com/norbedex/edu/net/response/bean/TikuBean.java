/*
 * Expandable list entry holding a question bank's ids, name, description, icon, access state,
 * subject list and no-login answering settings. It extends and implements the
 * BaseRecyclerViewAdapterHelper entity types. getItemType and getLevel both return 0 for every
 * instance, so an adapter reading them sees one item type at the top level.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.database.bean.Subject;

import java.io.Serializable;
import java.util.ArrayList;

public class TikuBean extends AbstractExpandableItem<Subject> implements Serializable, MultiItemEntity {
    static String YDHXSTRING = "示例机构";
    /**
     * long, unlike the int item ids below it, and 0 when never set.
     */
    private long tikuId;
    private int itemOneId;
    private int itemSecondId;
    private String tikuName;
    private String tikuDesc;
    private String iconUrl;
    /**
     * Values outside the three listed are stored as given; nothing here checks the range.
     */
    private int allowUse;//// 0：有权限  1.未领取  2.已到期
    private String sets;
    /**
     * Set only through setSubject, which assigns this field and calls nothing inherited from
     * AbstractExpandableItem, so the expandable children kept by the parent class are not filled
     * from this list.
     */
    private ArrayList<Subject> subject;
    int nologinTopicFlag;//是否可以开启免登录答题模式
    int nologinTopicNum;//免登录随机抽题-抽题数量
    public int getNologinTopicFlag() {
        return nologinTopicFlag;
    }

    public void setNologinTopicFlag(int nologinTopicFlag) {
        this.nologinTopicFlag = nologinTopicFlag;
    }

    public int getNologinTopicNum() {
        return nologinTopicNum;
    }

    public void setNologinTopicNum(int nologinTopicNum) {
        this.nologinTopicNum = nologinTopicNum;
    }

    public long getTikuId() {
        return tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public void setItemOneId(int itemOneId) {
        this.itemOneId = itemOneId;
    }

    public int getItemSecondId() {
        return itemSecondId;
    }

    public void setItemSecondId(int itemSecondId) {
        this.itemSecondId = itemSecondId;
    }

    public String getTikuName() {
        return tikuName;
    }

    public void setTikuName(String tikuName) {
        this.tikuName = tikuName;
    }

    public String getTikuDesc() {
        return tikuDesc;
    }

    public void setTikuDesc(String tikuDesc) {
        this.tikuDesc = tikuDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getAllowUse() {
        return allowUse;
    }

    public void setAllowUse(int allowUse) {
        this.allowUse = allowUse;
    }

    public String getSets() {
        return sets;
    }

    public void setSets(String sets) {
        this.sets = sets;
    }

    public ArrayList<Subject> getSubject() {
        return subject;
    }

    public void setSubject(ArrayList<Subject> subject) {
        this.subject = subject;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

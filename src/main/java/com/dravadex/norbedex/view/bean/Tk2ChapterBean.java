/*
 * Describes one chapter node in a tree: ids and question counts, the status of the last attempt on
 * two separate record tracks, and view state for expanding the node and paging in its children.
 * childBeans starts as an empty ArrayList, so children can be appended to a new node without a
 * null check. unLoginSubject optionally links a Tk2UnLoginSubject. Only plain accessors exist, so
 * keeping loadFinish, currentPage and childBeans in step is up to the caller.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tk2ChapterBean implements Serializable {
    static String YDHXSTRING = "Example Org";

    /**
     * All ids are longs. parentId links this node to its parent by id only, with no object
     * reference upward.
     */
    private long id;
    private long categoryId;
    private long subjectId;
    private long parentId;
    private String name;
    private int totalQsNum;
    private int lastRecordStatus;//0:未开始 1:已做未完,2:已做完
    /**
     * A mode code for the last record. This class places no constraint on its value.
     */
    private int lastRecordModeType;
    private long lastRecordId;

    /**
     * The ordered-track counts are kept separately, so progress is done over total. For example, 3
     * of 12 is 3 * 100 / 12 = 25 percent, and a total of 0 would make int division throw
     * ArithmeticException.
     */
    private int orderTotalQsNum;
    private int orderDoneQsNum;
    private int lastOrderRecordStatus;//0:未开始 1:已做未完,2:已做完
    private long lastOrderRecordId;

    private int arrow;//列表展开 闭合状态, 0:闭合 1:展开
    /**
     * Starts at 0 by default and changes only through setCurrentPage.
     */
    private int currentPage;//当前展开到第几页
    /**
     * Pairs with currentPage: once set, a caller can tell that no further child pages need
     * loading.
     */
    private boolean loadFinish = false;//子章是否已经加载完成
    /**
     * Initialised to an empty list, so getChildBeans does not return null on a new instance,
     * though setChildBeans(null) can still make it null.
     */
    private List<Tk2ChapterBean> childBeans = new ArrayList<>();
    /**
     * Optional link that stays null until setUnLoginSubject is called.
     */
    private Tk2UnLoginSubject unLoginSubject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalQsNum() {
        return totalQsNum;
    }

    public void setTotalQsNum(int totalQsNum) {
        this.totalQsNum = totalQsNum;
    }

    public int getLastRecordStatus() {
        return lastRecordStatus;
    }

    /**
     * Stores any int. Nothing here keeps it within the 0, 1, 2 states listed on the field.
     */
    public void setLastRecordStatus(int lastRecordStatus) {
        this.lastRecordStatus = lastRecordStatus;
    }

    public long getLastRecordId() {
        return lastRecordId;
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public int getLastRecordModeType() {
        return lastRecordModeType;
    }

    public void setLastRecordModeType(int lastRecordModeType) {
        this.lastRecordModeType = lastRecordModeType;
    }

    public int getOrderTotalQsNum() {
        return orderTotalQsNum;
    }

    public void setOrderTotalQsNum(int orderTotalQsNum) {
        this.orderTotalQsNum = orderTotalQsNum;
    }

    public int getOrderDoneQsNum() {
        return orderDoneQsNum;
    }

    public void setOrderDoneQsNum(int orderDoneQsNum) {
        this.orderDoneQsNum = orderDoneQsNum;
    }

    public int getLastOrderRecordStatus() {
        return lastOrderRecordStatus;
    }

    public void setLastOrderRecordStatus(int lastOrderRecordStatus) {
        this.lastOrderRecordStatus = lastOrderRecordStatus;
    }

    public long getLastOrderRecordId() {
        return lastOrderRecordId;
    }

    public void setLastOrderRecordId(long lastOrderRecordId) {
        this.lastOrderRecordId = lastOrderRecordId;
    }

    public int getArrow() {
        return arrow;
    }

    /**
     * Any int is stored. A caller toggling the node should write only 0 or 1 to keep the meaning
     * listed on the field.
     */
    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLoadFinish() {
        return loadFinish;
    }

    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    public List<Tk2ChapterBean> getChildBeans() {
        return childBeans;
    }

    /**
     * Replaces the list reference instead of copying elements, so the previous children are
     * dropped, not merged.
     */
    public void setChildBeans(List<Tk2ChapterBean> childBeans) {
        this.childBeans = childBeans;
    }

    public Tk2UnLoginSubject getUnLoginSubject() {
        return unLoginSubject;
    }

    public void setUnLoginSubject(Tk2UnLoginSubject unLoginSubject) {
        this.unLoginSubject = unLoginSubject;
    }
}

/*
 * Holds one navigation menu entry: its name, page type and code, ordering value, item and category
 * ids, link URL, icon, the bar it belongs to and how it opens. Most fields are public and also
 * have accessors. Only id and openType are private, reachable through getId/setId and
 * getOpenType/setOpenType.
 */
package com.dravadex.norbedex.database.bean;

/**
 * The class does not override equals or hashCode, so two entries with the same values are
 * different objects to collections.
 */
public class MenuBarBean {
    private int id; //ID
    public String name; //名称
    public String pageType; //link 链接
    public int pageCode; //页面编号
    /**
     * The ordering value; the class is not Comparable, so sorting by it needs an explicit
     * comparator.
     */
    public int sequence; //排序字段
    public int itemOneId;
    public int itemSecondId;
    public String categoryCode;
    public String url;//导航连接地址
    public String ico;//  导航连接图标
    /**
     * Per the inline note, 0 is the top bar, 1 the left side and 2 the bottom tab bar; nothing
     * here checks the range.
     */
    public int navBarType; //导航分类 0：头部 1：左边 2：底部标签栏
    private int openType;//打开方式


    /**
     * The arguments are not in field order: id and openType come last, after navBarType, so
     * positional calls must follow this list rather than the field list.
     */
    public MenuBarBean(String name, String pageType, int pageCode, int sequence,
            int itemOneId, int itemSecondId, String categoryCode, String url,
            String ico, int navBarType, int id, int openType) {
        this.name = name;
        this.pageType = pageType;
        this.pageCode = pageCode;
        this.sequence = sequence;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
        this.categoryCode = categoryCode;
        this.url = url;
        this.ico = ico;
        this.navBarType = navBarType;
        this.id = id;
        this.openType = openType;
    }

    /**
     * Leaves every int at 0 and every string null until the setters or public fields are assigned.
     */
    public MenuBarBean() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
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

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getNavBarType() {
        return navBarType;
    }

    public void setNavBarType(int navBarType) {
        this.navBarType = navBarType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}

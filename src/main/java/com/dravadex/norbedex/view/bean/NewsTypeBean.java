package com.dravadex.norbedex.view.bean;

/**
 * 资讯分类：one tab of the news screen. Id 0 stands for all categories.
 */
public class NewsTypeBean {

    private int id;
    private String name;

    public NewsTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.dravadex.norbedex.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 题库 (question bank) with its subjects. In the search result it is the TYPE_LEVEL_0 row
 * of Tk2SearchNetHistoryAdapter.
 */
public class Tk2Bean implements MultiItemEntity, Serializable {
    private long id;
    private String kbName;//题库名称
    private String iconUrl;
    private List<Tk2Subject> subjects;
    private int arrow;//列表展开 闭合状态, 0:闭合 1:展开

    public long getId() {
        return id;
    }

    public String getKbName() {
        return kbName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<Tk2Subject> getSubjects() {
        return subjects;
    }

    public int getArrow() {
        return arrow;
    }

    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    @Override
    public int getItemType() {
        return 0;//Tk2SearchNetHistoryAdapter.TYPE_LEVEL_0
    }

}

/*
 * Holds one question bank's id, name, icon address and its list of Subject entries, read through
 * getters only.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.database.bean.Subject;

import java.util.ArrayList;

/**
 * A question bank of the home page, with its subjects.
 */
public class TikuListBean {
    static String YDHXSTRING = "示例公司";

    private long id;
    private String tikuName;
    private String iconUrl;
    /**
     * subject is declared as ArrayList rather than List, so the getter hands back the concrete
     * mutable list itself.
     */
    private ArrayList<Subject> subject;

    public long getId() {
        return id;
    }

    public String getTikuName() {
        return tikuName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<Subject> getSubject() {
        return subject;
    }
}

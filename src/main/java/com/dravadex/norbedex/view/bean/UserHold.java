/*
 * Describes one entry with an int name, an int id, a router path string, an optional Bundle,
 * display flags and an unread message count. Both constructors fill name, id and router path, and
 * the four-argument one also stores the Bundle. Everything else changes only through setters or
 * the public flag fields.
 */
package com.dravadex.norbedex.view.bean;

import android.os.Bundle;

public class UserHold {
    static String YDHXSTRING = "Example Learning Co.";
    private String holeName;
    private int name;
    private int id;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private Bundle bd;
    private String routerPath;
    /**
     * Starts at 0 for every new instance.
     */
    private int msgUnReadCount = 0;

    /**
     * Public as well as exposed through accessors, so code can change it either way. It defaults
     * to true, while the two display flags below default to false.
     */
    public boolean requireLogin = true;
    public boolean showDivider = false;
    public boolean showTopSpace = false;

    public UserHold(int name, int id, String routerPath) {
        this.id = id;
        this.name = name;
        this.routerPath = routerPath;
    }

    public UserHold(int name, int id, String routerPath, Bundle bd) {
        this.id = id;
        this.name = name;
        this.routerPath = routerPath;
        this.bd = bd;
    }

    public boolean isRequireLogin() {
        return requireLogin;
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowTopSpace() {
        return showTopSpace;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public String getHoleName() {
        return holeName;
    }

    public void setHoleName(String holeName) {
        this.holeName = holeName;
    }

    public Bundle getBd() {
        return bd;
    }

    public void setBd(Bundle bd) {
        this.bd = bd;
    }

    public int getMsgUnReadCount() {
        return msgUnReadCount;
    }

    public void setMsgUnReadCount(int msgUnReadCount) {
        this.msgUnReadCount = msgUnReadCount;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }
}

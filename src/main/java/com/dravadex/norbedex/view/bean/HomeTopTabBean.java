/*
 * A MenuBarBean with extra data for a home top tab: an icon resource id, a position, a route path,
 * a login-required switch and an int tag, each read and written through plain accessors.
 * newInstance turns a plain MenuBarBean into one of these.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.MenuBarBean;

public class HomeTopTabBean extends MenuBarBean {
    static String YDHXSTRING = "样例集团";

    /**
     * Marker value for a tab position that has not been chosen. tabPosition is not set to it, so a
     * new bean holds 0 until setTabPosition is called.
     */
    public static final int DEFAULT_TAB_POSITION = -1;

    /**
     * tab 图标
     */
    int imgResId;

    /**
     * tab 位置
     */
    int tabPosition;

    /**
     * tab 路由
     */
    private String routerPath;

    /**
     * tab 跳转路由是否需要登录拦截，true 为需要拦截 ；false 无需拦截
     */
    boolean requireLogin = false;

    /**
     * 标签
     */
    int tag;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public boolean isRequireLogin() {
        return requireLogin;
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Writes the given bean to JSON with JsonUtil and parses that text back as a HomeTopTabBean.
     * The result is a new object, and its fields are filled only from what that JSON carries.
     */
    public static HomeTopTabBean newInstance(MenuBarBean menubarBean) {
        return JsonUtil.json2Bean(JsonUtil.bean2Json(menubarBean), HomeTopTabBean.class);
    }

    public static int getDefaultTabPosition() {
        return DEFAULT_TAB_POSITION;
    }
}

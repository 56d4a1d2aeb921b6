/*
 * Describes one contact entry: a type string, its value and an on/off switch, all read and written
 * without checks.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 联系我们
 */

public class ContactUsItemBean {
    static String YDHXSTRING="示例机构";
    String contactType;
    String value;
    /**
     * A primitive boolean, so an entry whose switch was never set reads as off.
     */
    boolean openSwitch;

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

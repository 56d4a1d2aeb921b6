/*
 * Wraps one int, hiddleFlag, which is read and written only through its getter and setter and
 * starts at 0.
 */
package com.dravadex.norbedex.view.bean;

public class LiveHiddleFlagBean {
    static String YDHXSTRING = "样例集团";
    private int hiddleFlag;

    public int getHiddleFlag() {
        return hiddleFlag;
    }

    public void setHiddleFlag(int hiddleFlag) {
        this.hiddleFlag = hiddleFlag;
    }
}

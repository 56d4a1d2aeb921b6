// Stand-in for the CC cloud classroom SDK's custom feedback button setting
// (com.bokecc.sskt.base.bean), which can't be had: off unless a teacher sets it.
package com.bokecc.sskt.base.bean;

public class CustomFeedBackInfo {

    private boolean open;
    private String button;
    private String address;

    public boolean isOpen() {
        return open;
    }

    public String getButton() {
        return button;
    }

    public String getAddress() {
        return address;
    }
}

package com.dravadex.norbedex.view.bean;

/**
 * The answer to saving personal information: flag 0 means not saved, with the reason in message.
 */
public class BasicInfoSaveBean {
    private int flag;
    private String message;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}

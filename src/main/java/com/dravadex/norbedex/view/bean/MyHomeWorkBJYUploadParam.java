/*
 * Holds the values of an upload parameter reply: a callback URL, a partner id, a file name, a
 * sign, a definition, a type and a timestamp, plus msg and flag. The class only stores the values
 * and does not check or combine them.
 */
package com.dravadex.norbedex.view.bean;

public class MyHomeWorkBJYUploadParam {
    static String YDHXSTRING = "样例集团";
    /**
     * Fields use snake_case names, and the accessors keep them, as in getCallback_url, so any
     * name-based mapping sees these exact names.
     */
    private String callback_url;
    private String msg;
    private String partner_id;
    private int flag;
    private String file_name;
    private String sign;
    private String definition;
    private String type;
    /**
     * A 32-bit int, so values above 2147483647 cannot be held here. The setter takes an int as
     * well.
     */
    private int timestamp;

    public String getCallback_url() {
        return callback_url;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}

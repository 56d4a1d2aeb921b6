package com.norbedex.edu.net.response.bean;

import java.util.List;

//用于保存师生 sdk 登录时 获取到的相关信息
public class GartaroSdkBean {
    static String YDHXSTRING = "Example Education Ltd.";

    /**
     * Null until set. Check it before iterating.
     */
    private List<Record> records;
    private String realName;
    private String userType;
    private String roomId;
    private String sign;
    private String accessKey;
    private String roomIdentifier;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoomIdentifier() {
        return roomIdentifier;
    }

    public void setRoomIdentifier(String roomIdentifier) {
        this.roomIdentifier = roomIdentifier;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * This is a non-static inner class, so each Record needs an enclosing GartaroSdkBean instance.
     * It has no setter, so recordId is filled only by code that writes the field directly.
     */
    public class Record{
        String recordId;

        public String getRecordId() {
            return recordId;
        }
    }

}

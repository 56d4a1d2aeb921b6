/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see net/RtComp): what the app
 * knows of the room to join and the user joining it.
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String k;
    private long userId;
    private String loginAccount;
    private String loginPwd;
    private String nickName;
    private String joinPwd;
    private String groupCode;
    private ServiceType serviceType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /** The room number. */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /** The live id, which can stand for the room number. */
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /** The third-party authentication key. */
    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJoinPwd() {
        return joinPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}

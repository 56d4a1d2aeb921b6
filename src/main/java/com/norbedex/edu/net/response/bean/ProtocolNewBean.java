/*
 * Mutable record of protocol, target, commodity and agreement fields, with one plain getter and
 * setter pair per field and no logic of its own. Primitive fields such as commodityId, protocolId
 * and agreementStatus read as 0 when never set. agreementTime and curId are boxed Long and stay
 * null instead, so only those two let a reader tell a missing value from zero.
 */
package com.norbedex.edu.net.response.bean;

public class ProtocolNewBean {
    long commodityId;
    int agreementType;
    /**
     * Boxed so an absent time stays null; assigning getAgreementTime() to a primitive long while
     * it is null throws NullPointerException.
     */
    Long agreementTime;
    long protocolId;
    String protocolName;
    String targetType;
    int agreementStatus;
    int protocolType;
    /**
     * Held as int, unlike the long identifiers around it, so the accepted range tops out at
     * Integer.MAX_VALUE (2147483647).
     */
    int targetId;
    String targetName;
    /**
     * Boxed like agreementTime, so it reads null until setCurId is called with a value.
     */
    Long curId;

    public Long getCurId() {
        return curId;
    }

    public void setCurId(Long curId) {
        this.curId = curId;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public Long getAgreementTime() {
        return agreementTime;
    }

    public void setAgreementTime(Long agreementTime) {
        this.agreementTime = agreementTime;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}

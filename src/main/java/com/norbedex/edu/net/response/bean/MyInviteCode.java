/*
 * Holds a user's invitation summary: accumulated earnings and points, the invite count, the invite
 * code and two URLs, all stored and returned unchanged by plain accessors.
 */
package com.norbedex.edu.net.response.bean;

public class MyInviteCode {
    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * 累计收益
     */
    double voucher;

    /**
     * 累计积分
     */
    int integral;

    /**
     * 邀请的人数
     */
    String inviteCount;

    /**
     * 邀请码
     */
    String invitCode;

    /**
     * 邀请二维码
     */
    String invitImageUrl;

    /**
     * 邀请规则
     */
    String ruleUrl;

    /**
     * A double, so money values carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getVoucher() {
        return voucher;
    }

    public void setVoucher(double voucher) {
        this.voucher = voucher;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Kept as a String, unlike the numeric integral and voucher, so callers needing a number must
     * parse it themselves.
     */
    public String getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(String inviteCount) {
        this.inviteCount = inviteCount;
    }

    public String getInvitCode() {
        return invitCode;
    }

    public void setInvitCode(String invitCode) {
        this.invitCode = invitCode;
    }

    public String getInvitImageUrl() {
        return invitImageUrl;
    }

    public void setInvitImageUrl(String invitImageUrl) {
        this.invitImageUrl = invitImageUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}

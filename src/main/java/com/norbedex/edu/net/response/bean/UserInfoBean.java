/*
 * Extends UserInfo with membership data, a sign string, a nested UserPlanFieldVo, and a privacy
 * policy status and message. It adds only plain getters and setters that store and return each
 * value unchanged.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.database.bean.UserInfo;

public class UserInfoBean extends UserInfo {
    static String YDHXSTRING = "Example Learning Corp.";
    int memberId;
    /**
     * 会员名称(银牌会员|金牌会员|钻石会员)
     */
    String memberLevel;
    /**
     * 是否有效期限
     */
    String vipIsOverdue;
    /**
     * 会员标签
     */
    String userVipConfigIco;

    /**
     * 会员到期是否还可以看课
     */
    int memberStatus;

    String sign;

    /**
     * Returned by reference, so changes made through the object from getUserPlanFieldVo show up in
     * this bean.
     */
    UserPlanFieldVo userPlanFieldVo;

    public UserPlanFieldVo getUserPlanFieldVo() {
        return userPlanFieldVo;
    }

    public void setUserPlanFieldVo(UserPlanFieldVo userPlanFieldVo) {
        this.userPlanFieldVo = userPlanFieldVo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * An int starts at 0, so a bean whose status was never set reads as the agreed-after-change
     * code listed beside it, not the not-agreed default of -2.
     */
    private int policyStatus;//隐私协议最近修改状态：未同意（默认）-2，首次同意-1，修改后不同意-3，修改后同意0

    private String policyMsg;//隐私协议作者修改自定义内容信息

    public int getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(int policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getPolicyMsg() {
        return policyMsg;
    }

    public void setPolicyMsg(String policyMsg) {
        this.policyMsg = policyMsg;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * vipIsOverdue is a string while memberStatus is an int; neither is converted to a boolean
     * here.
     */
    public String getVipIsOverdue() {
        return vipIsOverdue;
    }

    public void setVipIsOverdue(String vipIsOverdue) {
        this.vipIsOverdue = vipIsOverdue;
    }

    public String getUserVipConfigIco() {
        return userVipConfigIco;
    }

    public void setUserVipConfigIco(String userVipConfigIco) {
        this.userVipConfigIco = userVipConfigIco;
    }
    /**
     * Starts at 0 until set, and the setter accepts any int.
     */
    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }
}

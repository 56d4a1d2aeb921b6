/*
 * Mutable profile holder for one user: userId, username and password, a real name and nickname,
 * mobile and email, headPicMax and userSign strings, hkAddress, an identity id with its type code,
 * integralRemaining, recharge, updateInfo, stuId and vipFlag. Values enter either all at once
 * through the seventeen-argument constructor or one at a time through setters. Every getter
 * returns the stored field as is, with no validation or defaulting.
 */
package com.dravadex.norbedex.database.bean;

public class UserInfo {

    /**
     * userId is the only boxed number, so it alone can be null; on an instance made with the empty
     * constructor, integralRemaining, recharge, stuId and vipFlag read as 0 and updateInfo reads
     * as false.
     */
    private Long userId;
    private String username;
    private String password;
    private String name;
    private String nickName;
    private String mobile;
    private String email;
    private String headPicMax;
    private String userSign;
    private String hkAddress;
    private String identityId;
    private String identityTypeCode;
    private int integralRemaining;
    /**
     * recharge is a binary double, so amounts such as 0.1 are held approximately, and sums of
     * several values can differ from the decimal result in the last digits.
     */
    private double recharge;
    private boolean updateInfo;
    private long stuId;
    /**
     * vipFlag is a plain int, not a boolean, and this class accepts any int value; the meaning of
     * particular values is up to callers.
     */
    private int vipFlag;

    public UserInfo() {
    }

    /**
     * The parameters are positional, and eleven Strings run in a row from username to
     * identityTypeCode, so transposing two of them, such as mobile and email, still compiles;
     * match the declared field order exactly.
     */
    public UserInfo(Long userId, String username, String password, String name, String nickName, String mobile, String email, String headPicMax, String userSign, String hkAddress, String identityId, String identityTypeCode, int integralRemaining, double recharge, boolean updateInfo, long stuId, int vipFlag) {
        this.userId = userId;
        this.username = username;
        this.password = password;
        this.name = name;
        this.nickName = nickName;
        this.mobile = mobile;
        this.email = email;
        this.headPicMax = headPicMax;
        this.userSign = userSign;
        this.hkAddress = hkAddress;
        this.identityId = identityId;
        this.identityTypeCode = identityTypeCode;
        this.integralRemaining = integralRemaining;
        this.recharge = recharge;
        this.updateInfo = updateInfo;
        this.stuId = stuId;
        this.vipFlag = vipFlag;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadPicMax() {
        return this.headPicMax;
    }

    public void setHeadPicMax(String headPicMax) {
        this.headPicMax = headPicMax;
    }

    public String getUserSign() {
        return this.userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getHkAddress() {
        return this.hkAddress;
    }

    public void setHkAddress(String hkAddress) {
        this.hkAddress = hkAddress;
    }

    public String getIdentityId() {
        return this.identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIdentityTypeCode() {
        return this.identityTypeCode;
    }

    public void setIdentityTypeCode(String identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public int getIntegralRemaining() {
        return this.integralRemaining;
    }

    public void setIntegralRemaining(int integralRemaining) {
        this.integralRemaining = integralRemaining;
    }

    public double getRecharge() {
        return this.recharge;
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }

    public boolean getUpdateInfo() {
        return this.updateInfo;
    }

    public void setUpdateInfo(boolean updateInfo) {
        this.updateInfo = updateInfo;
    }

    public long getStuId() {
        return this.stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public int getVipFlag() {
        return this.vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

}

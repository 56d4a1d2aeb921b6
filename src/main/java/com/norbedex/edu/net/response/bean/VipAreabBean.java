/*
 * Holds a member's VIP state and the membership offer around it. Top-level fields give the user's
 * status. Three nested types carry configuration: CompanyMemberConfig for member page and discount
 * settings, CompanyIntegralConfig for points exchange, and a list of
 * CompanyMemberLevelAndLevelDetial, each holding a list of Cmld entries with a length and a price.
 * Every accessor stores or returns its value unchanged, and lists are shared by reference. The
 * nested classes are non-static, so each instance belongs to an enclosing VipAreabBean.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class VipAreabBean {
    static String YDHXSTRING = "Example Learning Corp.";
    /**
     * 是否vip（0非vip、1是vip）
     */
    int isVip;
    /**
     * vip会员卡id
     */
    int userMemberId;
    /**
     * 会员到期时间
     */
    long vipEndDate;
    /**
     * 试用期限天数
     */
    int limitDay;
    /**
     * 累计消费（会员）
     */
    double ljxf;
    /**
     * 等于0 是永久;大于0 是有时间
     */
    int memberBuyLength;
    /**
     * 会员到期是否还可以看课
     */
    int memberStatus;

    /**
     * This is a separate copy of the memberStatus field in UserInfoBean; the two beans do not
     * share or sync the value.
     */
    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * vipId is declared below these accessors, which Java allows. It is distinct from userMemberId
     * and from the id fields of the nested classes.
     */
    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    /**
     * 会员Id
     */
    int vipId;

    /**
     * 公司会员产品配置
     */
    CompanyMemberConfig companyMemberConfig;
    /**
     * 积分兑换配置
     */
    CompanyIntegralConfig companyIntegralConfig;
    /**
     * 会员类型及下属多种等级的情况
     */
    List<CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial;

    /**
     * Returns the raw int. Values other than 0 and 1 are passed through, and nothing maps the
     * field to a boolean.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    /**
     * Returned as the raw long; the bean does no date conversion and reads 0 until set.
     */
    public long getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(long vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }

    /**
     * Held as a double and returned as stored, with no rounding applied.
     */
    public double getLjxf() {
        return ljxf;
    }

    public void setLjxf(double ljxf) {
        this.ljxf = ljxf;
    }

    /**
     * Returns the shared nested object, so edits made through it change this bean; null until set.
     */
    public CompanyMemberConfig getCompanyMemberConfig() {
        return companyMemberConfig;
    }

    public void setCompanyMemberConfig(CompanyMemberConfig companyMemberConfig) {
        this.companyMemberConfig = companyMemberConfig;
    }

    public CompanyIntegralConfig getCompanyIntegralConfig() {
        return companyIntegralConfig;
    }

    public void setCompanyIntegralConfig(CompanyIntegralConfig companyIntegralConfig) {
        this.companyIntegralConfig = companyIntegralConfig;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing entries changes this bean's list;
     * null until set.
     */
    public List<CompanyMemberLevelAndLevelDetial> getCompanyMemberLevelAndLevelDetial() {
        return companyMemberLevelAndLevelDetial;
    }

    public void setCompanyMemberLevelAndLevelDetial(List<CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial) {
        this.companyMemberLevelAndLevelDetial = companyMemberLevelAndLevelDetial;
    }

    /**
     * 公司会员产品配置
     */
    public class CompanyMemberConfig {
        /**
         * (0无, 1会员主页)
         */
        int memberPage;
        /**
         * 主页图片
         */
        String memberPageBanner;
        /**
         * 是否成为会员 1是 0否
         */
        int becomeMember;
        /**
         * 升级方式 不可跨级_0 可跨级_1 越过中间_2
         */
        int upgradeType;
        /**
         * 是否积分购买 1是 0否
         */
        int buyWithIntegral;
        /**
         * 课程折扣 1:1 10:0.1
         */
        int classDiscount;
        /**
         * 课程包折扣 1:1 10:0.1
         */
        int classPackageDiscount;

        /**
         * memberPage and the other int flags in this class hold raw codes, and the getters do not
         * check them against the documented values.
         */
        public int getMemberPage() {
            return memberPage;
        }

        public void setMemberPage(int memberPage) {
            this.memberPage = memberPage;
        }

        public String getMemberPageBanner() {
            return memberPageBanner;
        }

        public void setMemberPageBanner(String memberPageBanner) {
            this.memberPageBanner = memberPageBanner;
        }

        /**
         * becomeMember reads 0 until set, which is the documented "no" value.
         */
        public int getBecomeMember() {
            return becomeMember;
        }

        public void setBecomeMember(int becomeMember) {
            this.becomeMember = becomeMember;
        }

        /**
         * upgradeType reads 0 until set, which matches the first documented upgrade mode.
         */
        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public int getBuyWithIntegral() {
            return buyWithIntegral;
        }

        public void setBuyWithIntegral(int buyWithIntegral) {
            this.buyWithIntegral = buyWithIntegral;
        }

        /**
         * Kept as an int and returned without scaling; turning it into a ratio is left to whoever
         * reads it.
         */
        public int getClassDiscount() {
            return classDiscount;
        }

        public void setClassDiscount(int classDiscount) {
            this.classDiscount = classDiscount;
        }

        public int getClassPackageDiscount() {
            return classPackageDiscount;
        }

        public void setClassPackageDiscount(int classPackageDiscount) {
            this.classPackageDiscount = classPackageDiscount;
        }
    }

    /**
     * 积分兑换配置
     */
    public class CompanyIntegralConfig {
        /**
         * 兑换比例
         */
        int exchangeScale;
        /**
         * 积分名称
         */
        String name;


        /**
         * Returns the ratio code as an int; no exchange is computed in this class.
         */
        public int getExchangeScale() {
            return exchangeScale;
        }

        public void setExchangeScale(int exchangeScale) {
            this.exchangeScale = exchangeScale;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 会员类型及下属多种等级的情况
     */
    public class CompanyMemberLevelAndLevelDetial {
        /**
         * 会员级别名
         */
        String vipName;
        /**
         * 开通方式
         */
        int openWay;
        /**
         * 折扣值
         */
        float discount;
        /**
         * 描述
         */
        String description;
        /**
         * 图标路径
         */
        String ico;
        /**
         * 消费条件值
         */
        int consumption;
        /**
         * 会员Id
         */
        int id;
        List<Cmld> cmld;

        /**
         * This id is separate from vipId and userMemberId on the outer bean and from Cmld.id;
         * nothing here links them.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public int getOpenWay() {
            return openWay;
        }

        public void setOpenWay(int openWay) {
            this.openWay = openWay;
        }

        /**
         * Held as a float, unlike the int discount fields of CompanyMemberConfig, so fractional
         * values keep their fraction here.
         */
        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public int getConsumption() {
            return consumption;
        }

        public void setConsumption(int consumption) {
            this.consumption = consumption;
        }

        /**
         * Returns the list of Cmld entries by reference. It is null until set, so code walking the
         * levels must expect a level with no list.
         */
        public List<Cmld> getCmld() {
            return cmld;
        }

        public void setCmld(List<Cmld> cmld) {
            this.cmld = cmld;
        }
    }


    /**
     * One term under a member level, with a name, length, price and id. It is non-static like the
     * other nested classes, so it is created through a VipAreabBean instance.
     */
    public class Cmld {
        /**
         * 会员级别明细
         */
        String name;
        /**
         * 期限长度
         */
        int length;
        /**
         * 金额
         */
        double price;
        /**
         * 会员Id
         */
        int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * Because int fields start at 0, an unset bean reads as the permanent case described on the
     * field; negative values fit neither documented case.
     */
    public int getMemberBuyLength() {
        return memberBuyLength;
    }

    public void setMemberBuyLength(int memberBuyLength) {
        this.memberBuyLength = memberBuyLength;
    }
}

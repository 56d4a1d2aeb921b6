/*
 * Carries the data needed to pay for an order: the commodity, the order, company transfer details,
 * an installment title, the supported payment types, recharge and points deduction settings,
 * coupon lists and WeChat identifiers. Every accessor only reads or writes its own field, and the
 * class applies no rule linking them, so limits such as the points cap and the exchange ratio are
 * enforced by whoever reads these values. Commodity and ClassPackageStage are inner classes tied
 * to an enclosing instance, while CompanyPayConfig is static and Serializable.
 */
package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

public class AppPayNewBean {
    static String YDHXSTRING="示例机构";
    Commodity commodity;                                                            //商品信息
    CompanyPayConfig companyPayConfig;                                              //公司对公回款配置
    OrderBean payOrder;                                                             //支付订单信息
    ClassPackageStage classPackageStage;                                            //分期
    /**
     * Strings naming the payment methods offered; the getter returns this same list object, so
     * changes made through it show here too.
     */
    List<String> payTypeSupportList;                                                //当前支持的支付方式
    /**
     * A primitive double, so an amount missing from the filled data reads as 0.0 rather than null.
     */
    double rechargeNum;                                                             //可抵扣的充值资产金额
    /**
     * Boolean objects, unlike the primitive fields, stay null when unset, and unboxing a null one
     * in a boolean condition throws NullPointerException.
     */
    Boolean rechargeUseFlag;                                                        //充值资产抵扣开关
    double integralNum;                                                             //可抵扣积分资产数量
    Boolean integralUseFlag;                                                        //积分抵扣开关
    /**
     * The three points limits are plain ints that default to 0; nothing here checks that they are
     * positive or combines them.
     */
    int integralMaxUse;                                                             //单次订单最大可用积分
    int integralExScae;                                                             //积分兑换比例
    int integralMaxUseScale;                                                        // 积分最多可抵扣多少个百分比价格
    Boolean couponsOpenFlag;                                                        //优惠券是否可用标志
    /**
     * Only the number is stored; which values mean which coupon rule is decided outside this
     * class.
     */
    int couponsUseWay;                                                              //优惠券使用规则
    /**
     * Allowed and denied coupons are two separate lists, and the bean does nothing to keep them
     * apart or in step.
     */
    List<MyCouponBean.DataBean> allowUsedCoupons;                                   //可用优惠券列表
    List<MyCouponBean.DataBean> deniedUsedCoupons;                                  //不可用优惠券列表
    String wechatOpenPlatformAppId;                                                 //微信开放平台appID
    String wechatMiniOriginId;                                                      //微信小程序原始ID

    public double getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(double integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * May return null; see the note on the Boolean fields.
     */
    public Boolean getIntegralUseFlag() {
        return integralUseFlag;
    }

    public void setIntegralUseFlag(Boolean integralUseFlag) {
        this.integralUseFlag = integralUseFlag;
    }

    public int getIntegralMaxUse() {
        return integralMaxUse;
    }

    public void setIntegralMaxUse(int integralMaxUse) {
        this.integralMaxUse = integralMaxUse;
    }

    /**
     * Returns the ratio exactly as set; turning points into money with it is left to the caller.
     */
    public int getIntegralExScae() {
        return integralExScae;
    }

    public void setIntegralExScae(int integralExScae) {
        this.integralExScae = integralExScae;
    }

    public int getIntegralMaxUseScale() {
        return integralMaxUseScale;
    }

    public void setIntegralMaxUseScale(int integralMaxUseScale) {
        this.integralMaxUseScale = integralMaxUseScale;
    }

    public Boolean getRechargeUseFlag() {
        return rechargeUseFlag;
    }

    public void setRechargeUseFlag(Boolean rechargeUseFlag) {
        this.rechargeUseFlag = rechargeUseFlag;
    }

    /**
     * Getter and setter pass the double through unchanged; no rounding happens in this bean.
     */
    public double getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(double rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public Boolean getCouponsOpenFlag() {
        return couponsOpenFlag;
    }

    public void setCouponsOpenFlag(Boolean couponsOpenFlag) {
        this.couponsOpenFlag = couponsOpenFlag;
    }

    public int getCouponsUseWay() {
        return couponsUseWay;
    }

    public void setCouponsUseWay(int couponsUseWay) {
        this.couponsUseWay = couponsUseWay;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MyCouponBean.DataBean> getAllowUsedCoupons() {
        return allowUsedCoupons;
    }

    /**
     * Stores the given list reference as is; null is accepted and later returned by the getter.
     */
    public void setAllowUsedCoupons(List<MyCouponBean.DataBean> allowUsedCoupons) {
        this.allowUsedCoupons = allowUsedCoupons;
    }

    public List<MyCouponBean.DataBean> getDeniedUsedCoupons() {
        return deniedUsedCoupons;
    }

    public void setDeniedUsedCoupons(List<MyCouponBean.DataBean> deniedUsedCoupons) {
        this.deniedUsedCoupons = deniedUsedCoupons;
    }

    public List<String> getPayTypeSupportList() {
        return payTypeSupportList;
    }

    public void setPayTypeSupportList(List<String> payTypeSupportList) {
        this.payTypeSupportList = payTypeSupportList;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public CompanyPayConfig getCompanyPayConfig() {
        return companyPayConfig;
    }

    public void setCompanyPayConfig(CompanyPayConfig companyPayConfig) {
        this.companyPayConfig = companyPayConfig;
    }

    public OrderBean getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(OrderBean payOrder) {
        this.payOrder = payOrder;
    }

    /**
     * Returns null until a ClassPackageStage has been set, so reading its title needs a null check
     * first.
     */
    public ClassPackageStage getClassPackageStage() {
        return classPackageStage;
    }

    public void setClassPackageStage(ClassPackageStage classPackageStage) {
        this.classPackageStage = classPackageStage;
    }

    /**
     * The two WeChat identifiers are plain strings with no format check here.
     */
    public String getWechatOpenPlatformAppId() {
        return wechatOpenPlatformAppId;
    }

    public void setWechatOpenPlatformAppId(String wechatOpenPlatformAppId) {
        this.wechatOpenPlatformAppId = wechatOpenPlatformAppId;
    }

    public String getWechatMiniOriginId() {
        return wechatMiniOriginId;
    }

    public void setWechatMiniOriginId(String wechatMiniOriginId) {
        this.wechatMiniOriginId = wechatMiniOriginId;
    }

    /**
     * Non-static inner class, so building one by hand needs an existing AppPayNewBean, as in
     * bean.new Commodity(), and each instance keeps a reference to that outer bean.
     */
    public class Commodity{
        String coverUrl;//商品主图url
        /**
         * An int flag rather than a boolean; the bean stores whatever number it is given.
         */
        int isHideOriginalPrice;//是否隐藏原价
        int sellType;           //销售类型

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getSellType() {
            return sellType;
        }

        public void setSellType(int sellType) {
            this.sellType = sellType;
        }

        public int getIsHideOriginalPrice() {
            return isHideOriginalPrice;
        }

        public void setIsHideOriginalPrice(int isHideOriginalPrice) {
            this.isHideOriginalPrice = isHideOriginalPrice;
        }

    }

    /**
     * Also non-static, so it likewise needs an enclosing AppPayNewBean; it holds only a title.
     */
    public class ClassPackageStage{
        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds bank transfer and personal Alipay and WeChat receipt details. Unlike the other inner
     * classes, it is static and keeps no reference to an enclosing AppPayNewBean.
     */
    public static class CompanyPayConfig implements Serializable {
        /**
         * All eight fields are Strings, so Java serialization can write each of them along with
         * the object.
         */
        String bankAccountName;//账户名称;
        String bankAccountNumber;//银行账号;
        String bankCompanyName;//开户行;
        String personName;//收款人姓名
        String personZfbAccount;//收款人支付宝账号
        String personZfbUrl;//个人收款支付宝二维码Url
        String personWxAccount;//个人收款微信账号
        String personWxUrl;//个人微信收款码url

        public String getBankAccountName() {
            return bankAccountName;
        }

        public void setBankAccountName(String bankAccountName) {
            this.bankAccountName = bankAccountName;
        }

        public String getBankAccountNumber() {
            return bankAccountNumber;
        }

        public void setBankAccountNumber(String bankAccountNumber) {
            this.bankAccountNumber = bankAccountNumber;
        }

        public String getBankCompanyName() {
            return bankCompanyName;
        }

        public void setBankCompanyName(String bankCompanyName) {
            this.bankCompanyName = bankCompanyName;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPersonZfbAccount() {
            return personZfbAccount;
        }

        public void setPersonZfbAccount(String personZfbAccount) {
            this.personZfbAccount = personZfbAccount;
        }

        public String getPersonZfbUrl() {
            return personZfbUrl;
        }

        public void setPersonZfbUrl(String personZfbUrl) {
            this.personZfbUrl = personZfbUrl;
        }

        public String getPersonWxAccount() {
            return personWxAccount;
        }

        public void setPersonWxAccount(String personWxAccount) {
            this.personWxAccount = personWxAccount;
        }

        public String getPersonWxUrl() {
            return personWxUrl;
        }

        public void setPersonWxUrl(String personWxUrl) {
            this.personWxUrl = personWxUrl;
        }
    }
}

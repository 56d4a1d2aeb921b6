/*
 * Describes each payment method by an icon resource, a display label, the key string the server
 * uses and a sort position. getTypeEnumByName turns a server key back into an entry by
 * case-insensitive comparison, and falls back to REMITTANCE whenever no key matches.
 */
package com.norbedex.edu.view.typeEnum;

import com.dravadex.norbedex.R;

public enum PayTypeInfoEnum {

    /**
     * sortby runs from 1 to 8 in declaration order, so it always equals ordinal() + 1 for these
     * entries.
     */
    LBFPAY(R.mipmap.fenqi_icon, "分期支付", "PAY_TYPE_THIRDPARTY_STAGE", 1),
    ALIPAY(R.mipmap.alipay, "支付宝支付官方", "PAY_TYPE_ZFB", 2),
    WECHAT(R.mipmap.wechat, "微信支付官方", "PAY_TYPE_WX_APP", 3),
    PAY_TYPE_HF_ZFB(R.mipmap.alipay, "支付宝支付", "PAY_TYPE_HF_ZFB", 4),
    PAY_TYPE_HF_WX(R.mipmap.wechat, "微信支付", "PAY_TYPE_HF_WX", 5),
    ALIPAY_QRCODE(R.mipmap.alipay_qrcode, "支付宝个人转账", "PAY_TYPE_ZFB_ZZ", 6),//支付宝个人二维码
    WECHAT_QRCODE(R.mipmap.wechat_qrcode, "微信个人转账", "PAY_TYPE_WX_PERSON", 7),//微信个人二维码
    REMITTANCE(R.mipmap.remittance, "银行汇款", "PAY_TYPE_REMIT", 8);//银行汇款


    public static String getPayOther() {
        return PAY_OTHER;
    }

    /**
     * No entry carries this key, so getTypeEnumByName("PAY_TYPE_OTHER") falls through the loop and
     * returns REMITTANCE.
     */
    public static final String PAY_OTHER = "PAY_TYPE_OTHER";

    PayTypeInfoEnum(int imgResId, String name, String key, int sortby){
        this.name = name;
        this.imgResId = imgResId;
        this.key = key;
        this.sortby = sortby;
    }

    String name;
    int imgResId;
    String key;
    int sortby;

    //根据key获取枚举,找不到时返回银行汇款
    public static PayTypeInfoEnum getTypeEnumByName(String key) {
        // A null key matches nothing, because equalsIgnoreCase returns false for null, so null
        // also yields REMITTANCE.
        for (PayTypeInfoEnum ytkwoa : PayTypeInfoEnum.values()) {
            if (ytkwoa.getKey().equalsIgnoreCase(key)){//忽略大小写查找
                return ytkwoa;
            }
        }

        return REMITTANCE;
    }


    public int getImgResId() {
        return imgResId;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getSortby() {
        return sortby;
    }


}

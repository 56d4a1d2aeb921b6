/*
 * Holds named status codes for checking API replies. FLAG_ values are codes read from the response
 * JSON, and RESPONSE_CODE_ values are HTTP statuses.
 */
package com.norbedex.edu.ysk.net;

/**
 * 网络反馈json中的状态码
 */

public class NetMessageUtil {
    /**
     * Success is 0, and FLAG_TOKEN_INVALID is -2, so a negative code is not a success.
     */
    public static final int FLAG_SUCCEE = 0;
    public static final int FLAG_TOKEN_BAN = 20;//您的账户在别的地方登陆
    public static final int FLAG_PASSWROD_CHANGE = 18;//您的密码已经修改,请重新登陆
    public static final int FLAG_TX_OUTTIME = 8;//网络超时，请稍后再试
    public static final int FLAG_TOKEN_OUTTIME = 100;//您登录已过期
    public static final int FLAG_TOKEN_INVALID = -2;//Token不合法

    public static final int RESPONSE_CODE_403 = 403;//网络请求当前已无权限访问，请联系管理员
    public static final int RESPONSE_CODE_409 = 409;//同上,意思一致

    public static final int RESPONSE_CODE_401 = 401;//未授权的访问页面

    /**
     * The nine-digit codes below are compared as exact values; the purchase-related ones share the
     * 12003 prefix.
     */
    public static final int FLAG_EXCEED_LIMIT = 130010001;//试题数量超过限制

    public static final int FLAG_120030002 = 120030002;//购买的商品为空
    public static final int FLAG_120030004 = 120030004;//参数异常
    public static final int FLAG_120030005 = 120030005;//商品不存在
    public static final int FLAG_120030006 = 120030006;//订单价格不一致
    public static final int FLAG_120030011 = 120030011;//订单已经存在，不允许重复购买。
    public static final int FLAG_120030012 = 120030012;//超过购买上限，不允许购买。
}

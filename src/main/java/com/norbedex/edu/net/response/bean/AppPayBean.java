/*
 * Holds payment parameters as one nested Alipay object, which in turn carries only an order
 * string.
 */
package com.norbedex.edu.net.response.bean;

/*
* 支付参数
* */
public class AppPayBean {
    static String YDHXSTRING="Example Corp";
    AlipayBean alipay;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    /**
     * AlipayBean is a non-static inner class, so each instance needs an enclosing AppPayBean to be
     * created.
     */
    public class AlipayBean {
        String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

    }
}

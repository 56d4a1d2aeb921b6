/*
 * Wraps an OrderBean in a single field with one getter and one setter.
 */
package com.norbedex.edu.net.response.bean;

public class AppCreateOrderBean {
    static String YDHXSTRING="Example Corp";

    OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

}

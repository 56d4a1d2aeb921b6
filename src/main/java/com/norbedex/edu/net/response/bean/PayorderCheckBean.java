/*
 * Describes one protocol an order needs and its sign state. signFlag alone has a setter, so the
 * sign state can be changed on the object, while every other field stays as received.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A protocol the order needs, and whether the user has signed it.
 */
public class PayorderCheckBean {
    static String YDHXSTRING = "示例公司";

    /**
     * protocolId is a long while productId is an int, so the two ids have different ranges.
     */
    private long protocolId;
    private String protocolTitle;
    private int protocolType;
    private int signFlag;
    private int useTime;
    private int productType;
    private int productId;

    public long getProtocolId() {
        return protocolId;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public int getUseTime() {
        return useTime;
    }

    public int getProductType() {
        return productType;
    }

    public int getProductId() {
        return productId;
    }
}

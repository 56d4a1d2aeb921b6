/*
 * Holds the agreement data for one product: a type, an agree flag, the product id, a nested
 * ProtocalBean, a protocol URL and a protocol type, each behind a plain getter and setter. Because
 * it implements Serializable, writing an instance through Java serialization also needs
 * ProtocalBean to be serializable whenever protocal is non-null.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class GetProtocalBean implements Serializable {

    static  String YDHXSTRING  = "Example Org" ;

    String type;
    /**
     * agree and protoclType are raw ints with no range check, and an unset value reads as 0.
     */
    int agree ;
    long productId ;

    ProtocalBean protocal ;
    String protocolUrl ;
    int protoclType ;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public ProtocalBean getProtocal() {
        return protocal;
    }

    public void setProtocal(ProtocalBean protocal) {
        this.protocal = protocal;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public int getProtoclType() {
        return protoclType;
    }

    public void setProtoclType(int protoclType) {
        this.protoclType = protoclType;
    }



}

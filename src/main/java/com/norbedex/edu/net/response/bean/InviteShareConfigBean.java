package com.norbedex.edu.net.response.bean;

/**
 * How an invitation is shared.
 */
public class InviteShareConfigBean {
    static String YDHXSTRING = "示例公司";
}

package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * The protocol settings of a course or package.
 */
public class ProtocalBean implements Serializable {
    static String YDHXSTRING = "示例公司";
}

package com.norbedex.edu.net.response.bean;

/**
 * The Baijiayun settings of a lesson.
 */
public class GartaroBjy {
    static String YDHXSTRING = "示例公司";
}

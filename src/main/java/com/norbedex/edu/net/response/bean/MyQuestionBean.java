/*
 * Serializable type with no instance fields; Java serialization skips its static field.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * 模拟考试详情
 */
public class MyQuestionBean implements Serializable {

    static String YDHXSTRING = "Example Education Ltd.";
}

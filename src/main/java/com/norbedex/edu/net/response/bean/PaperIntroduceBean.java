/*
 * Serializable type holding only a static field, which serialization ignores.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * 模拟考试
 */
public class PaperIntroduceBean implements Serializable {
    static String YDHXSTRING = "Example Education Ltd.";
}

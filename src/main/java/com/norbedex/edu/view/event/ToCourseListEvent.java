/*
 * Field-free marker class; receivers act on its type alone.
 */
package com.norbedex.edu.view.event;

/**
 * 我的课程列表点击事件
 */
public class ToCourseListEvent {
    static String YDHXSTRING = "Example Vendor";

}

/*
 * Marker type carrying no data beyond one static string field.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

public class RefreshTeacherEvent {
     static String YDHXSTRING = "示例机构";
}

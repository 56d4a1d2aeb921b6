/*
 * Lesson fields are read-only and are filled from the reply. Only two values come from code:
 * empty, fixed by the constructor, and headDate, which is the one field with a setter.
 */
package com.norbedex.edu.net.response.bean;

import java.util.Date;

/**
 * A lesson of the timetable. The timetable also holds empty placeholders for days without
 * lessons (empty), each under the date it is listed with (headDate).
 */
public class CourseScheduleBean {
    static String YDHXSTRING = "示例公司";

    private long classTypeId;
    private long lessonId;
    private String name;
    private String type;
    /**
     * Times are strings, not dates, so comparing or sorting them needs parsing by the reader.
     */
    private String startTime;
    private String endTime;
    private String teacherName;
    private String teacherPic;
    private String classroom;
    /**
     * cancelCourseFlag, productType and productId are ints that read 0 when absent.
     */
    private int cancelCourseFlag;
    private long orderId;
    private int productType;
    private int productId;
    private boolean empty;
    private Date headDate;

    public long getClassTypeId() {
        return classTypeId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getClassroom() {
        return classroom;
    }

    public int getCancelCourseFlag() {
        return cancelCourseFlag;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public Date getHeadDate() {
        return headDate;
    }

    /**
     * headDate has the only setter here, so a lesson or placeholder can be filed under a date
     * after it is built.
     */
    public void setHeadDate(Date headDate) {
        this.headDate = headDate;
    }

    /**
     * The only constructor. new CourseScheduleBean(true) builds a placeholder whose lesson fields
     * keep their defaults: 0 for ids and numbers, null for strings.
     */
    public CourseScheduleBean(boolean empty) {
        this.empty = empty;
    }
}

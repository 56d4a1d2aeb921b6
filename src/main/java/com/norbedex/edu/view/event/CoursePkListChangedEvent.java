package com.norbedex.edu.view.event;

/**
 * The course-package list is to show the category with this code.
 */
public class CoursePkListChangedEvent {

    private String categoryCode;

    public CoursePkListChangedEvent(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}

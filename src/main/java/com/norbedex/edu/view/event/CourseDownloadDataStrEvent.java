package com.norbedex.edu.view.event;

/**
 * A course's chapter list as JSON, handed (sticky) to the download page.
 */
public class CourseDownloadDataStrEvent {

    private String dataStr;

    public CourseDownloadDataStrEvent(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getDataStr() {
        return dataStr;
    }
}

/*
 * Wraps one School reference in a public, writable field that the constructor sets without a null
 * check.
 */
package com.norbedex.edu.view.event;

import com.dravadex.norbedex.database.bean.School;

public class ChangeBranchSchoolEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    public School school;
    public ChangeBranchSchoolEvent(School school) {
        this.school = school;
    }
}

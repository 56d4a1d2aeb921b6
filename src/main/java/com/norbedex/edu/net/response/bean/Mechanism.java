package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.database.bean.Company;
import com.dravadex.norbedex.database.bean.School;

import java.util.List;

/**
 * Data of company/getCurrtCompany: the company, its schools, the school to open and the default one.
 */
public class Mechanism {
    static String YDHXSTRING = "示例公司";

    private Company company;
    private List<School> school;
    private long schoolId;
    private School defaultSchool;

    public Company getCompany() {
        return company;
    }

    public List<School> getSchool() {
        return school;
    }

    public void setSchool(List<School> school) {
        this.school = school;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public School getDefaultSchool() {
        return defaultSchool;
    }

    /**
     * The school with the given id, or null when the list holds none.
     */
    public School getSchool(int id) {
        if (school != null) {
            for (School item : school) {
                if (item != null && item.getId() != null && item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }
}

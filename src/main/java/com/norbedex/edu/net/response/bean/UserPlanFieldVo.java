package com.norbedex.edu.net.response.bean;

/**
 * Where the student works, for the training-plan fields of the user profile.
 */
public class UserPlanFieldVo {
    static String YDHXSTRING = "示例公司";

    private String companyName;
    private String deptName;
    private String stationName;
    private String employeeId;

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getEmployeeId() {
        return employeeId;
    }
}

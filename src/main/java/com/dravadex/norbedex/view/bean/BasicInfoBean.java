/*
 * Holds a student's personal record as plain strings: name, identity, education, a split address,
 * phone numbers and an emergency contact. Each getter returns its field unchanged, so a field the
 * server leaves out stays null.
 */
package com.dravadex.norbedex.view.bean;

/**
 * The student's basic and contact information as the server stores it; sex is "MALE" or "FEMALE",
 * identityTypeCode and educationCode are dictionary codes.
 */
public class BasicInfoBean {
    private String name;
    private String sex;
    private String identityTypeCode;
    private String identityId;
    private String educationCode;
    /**
     * The address is stored as province, city and county, with the rest in addressDetail.
     */
    private String province;
    private String city;
    private String county;
    private String addressDetail;
    private String homePhone;
    private String officePhone;
    /**
     * emergencyContact names the person to reach, and emergencyPhone holds that person's number.
     */
    private String emergencyContact;
    private String emergencyPhone;
    private String qq;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getQq() {
        return qq;
    }
}

/*
 * Mutable holder of a Long id and three strings: schoolName, provinceName and xzqhCode. Each
 * accessor reads or writes exactly one field.
 */
package com.dravadex.norbedex.database.bean;

public class School {

    private Long id;
    private String schoolName;
    private String provinceName;
    /**
     * Stored as an opaque String. Nothing here parses, trims or checks it.
     */
    private String xzqhCode;

    public School() {
    }

    /**
     * Arguments are stored in the order id, schoolName, provinceName, xzqhCode. Because the three
     * Strings share a type, a misordered call still compiles.
     */
    public School(Long id, String schoolName, String provinceName, String xzqhCode) {
        this.id = id;
        this.schoolName = schoolName;
        this.provinceName = provinceName;
        this.xzqhCode = xzqhCode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getXzqhCode() {
        return this.xzqhCode;
    }

    public void setXzqhCode(String xzqhCode) {
        this.xzqhCode = xzqhCode;
    }

}

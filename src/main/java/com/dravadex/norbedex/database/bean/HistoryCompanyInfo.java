/*
 * Pairs a company id and a school id with a domain string under a nullable Long id. The two ids
 * are primitive longs and read 0 when never set.
 */
package com.dravadex.norbedex.database.bean;

public class HistoryCompanyInfo {

    private Long id;
    private long companyId;
    private long schoolId;
    private String domain;

    public HistoryCompanyInfo() {
    }

    /**
     * Arguments run id, companyId, schoolId, domain. The two long ids sit side by side, so
     * swapping them still compiles.
     */
    public HistoryCompanyInfo(Long id, long companyId, long schoolId, String domain) {
        this.id = id;
        this.companyId = companyId;
        this.schoolId = schoolId;
        this.domain = domain;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getSchoolId() {
        return this.schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

}

/*
 * Carries read-only values for a live-class account: paging figures, company and domain settings,
 * separate tokens for teacher, assistant, patrol and student web or client use, login name and
 * password, and several numeric live and video settings. There are only getters and no setters or
 * constructor arguments. Every field therefore stays at its default, 0 or null, unless something
 * writes the private fields directly, for example by reflection.
 */
package com.norbedex.edu.net.response.bean;

public class GartaroTky {
    static String YDHXSTRING = "Example Education Ltd.";

    private int page;
    private int pageSize;
    private int totalRecords;
    private int id;
    private int companyId;
    private String domain;
    private String teacherToken;
    private String assistantToken;
    private String patrolToken;
    private String studentWebToken;
    private String studentClientToken;
    private String companyKey;
    private String loginName;
    private String password;
    private int liveType;
    private int accountType;
    private int videoResolution;
    private int videoFramerate;
    private int liveLineType;
    private int chargingType;
    /**
     * The paging figures are returned as stored. No getter derives or checks one from another; for
     * example, nextPageNo is not computed from page and totalPages.
     */
    private int totalPages;
    private int lastPageNo;
    private int previousPageNo;
    private int nextPageNo;
    private int firstIndex;
    private int limit;
    private int start;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public int getId() {
        return id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getDomain() {
        return domain;
    }

    public String getTeacherToken() {
        return teacherToken;
    }

    public String getAssistantToken() {
        return assistantToken;
    }

    public String getPatrolToken() {
        return patrolToken;
    }

    public String getStudentWebToken() {
        return studentWebToken;
    }

    public String getStudentClientToken() {
        return studentClientToken;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Returns the stored password string unchanged, with no masking.
     */
    public String getPassword() {
        return password;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public int getLiveLineType() {
        return liveLineType;
    }

    public int getChargingType() {
        return chargingType;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getLastPageNo() {
        return lastPageNo;
    }

    public int getPreviousPageNo() {
        return previousPageNo;
    }

    public int getNextPageNo() {
        return nextPageNo;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLimit() {
        return limit;
    }

    public int getStart() {
        return start;
    }
}

/*
 * Mutable holder keyed by realId rather than a field named id. It also carries a name string, a
 * Long schoolId and an int type.
 */
package com.dravadex.norbedex.database.bean;

public class SearchHistory {

    private Long realId;
    private String name;
    /**
     * schoolId is a boxed Long and may be null. type is a primitive int, so it defaults to 0 and
     * is never null.
     */
    private Long schoolId;
    private int type;

    public SearchHistory() {
    }

    public SearchHistory(Long realId, String name, Long schoolId, int type) {
        this.realId = realId;
        this.name = name;
        this.schoolId = schoolId;
        this.type = type;
    }

    public Long getRealId() {
        return this.realId;
    }

    public void setRealId(Long realId) {
        this.realId = realId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSchoolId() {
        return this.schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

}

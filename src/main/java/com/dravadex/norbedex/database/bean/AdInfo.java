/*
 * Plain data holder for an advertisement record: a nullable Long id, a background colour string,
 * an image URL, and a company id and school id, all read and written only through the getters and
 * setters.
 */
package com.dravadex.norbedex.database.bean;

public class AdInfo {

    /**
     * Boxed Long, so the id can be null, unlike companyId and schoolId, which are primitives and
     * read 0 until set.
     */
    private Long id;
    private String bgColor;
    private String imgUrl;
    private long companyId;
    private long schoolId;

    /**
     * Leaves the id and both strings null and both long ids at 0.
     */
    public AdInfo() {
    }

    public AdInfo(Long id, String bgColor, String imgUrl, long companyId, long schoolId) {
        this.id = id;
        this.bgColor = bgColor;
        this.imgUrl = imgUrl;
        this.companyId = companyId;
        this.schoolId = schoolId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

}

/*
 * Carries one course's data: its id and class-type id, name, original and real prices, two item
 * ids, a cover string, a purchase count, several Integer flags, a course count and a company id.
 * Every field is a boxed type, so any of them may be null. The class only stores and returns
 * values and does not check or derive anything.
 */
package com.dravadex.norbedex.database.bean;

public class Course {

    private Long id;
    /**
     * classTypeId is a Long like id, while the other numeric ids in this class are Integer.
     */
    private Long classTypeId;
    private String name;
    /**
     * Prices are Double, so null means no value was set; comparing or subtracting them unboxes the
     * values and throws NullPointerException on null.
     */
    private Double originalPrice;
    private Double realPrice;
    /**
     * itemOneId and itemSecondId are independent Integers, and nothing here ties the second to the
     * first.
     */
    private Integer itemOneId;
    private Integer itemSecondId;
    private String cover;
    /**
     * buyNums and courseNum are stored as given, and neither is computed from other fields.
     */
    private Integer buyNums;
    /**
     * The flag fields are plain Integers with no range check, so any value, including null, is
     * kept as set.
     */
    private Integer faceFlag;
    private Integer liveFlag;
    private Integer videoFlag;
    private Integer remoteFlag;
    private Integer courseNum;
    private Integer comId;
    private Integer memberFlag;
    private Integer meetFlag;

    /**
     * Leaves all seventeen fields null.
     */
    public Course() {
    }

    /**
     * Arguments are positional and follow field order. Many neighbouring parameters share the type
     * Integer, so swapping two of them, such as liveFlag and videoFlag, still compiles but stores
     * each value in the other field.
     */
    public Course(Long id, Long classTypeId, String name, Double originalPrice, Double realPrice, Integer itemOneId, Integer itemSecondId, String cover, Integer buyNums, Integer faceFlag, Integer liveFlag, Integer videoFlag, Integer remoteFlag, Integer courseNum, Integer comId, Integer memberFlag, Integer meetFlag) {
        this.id = id;
        this.classTypeId = classTypeId;
        this.name = name;
        this.originalPrice = originalPrice;
        this.realPrice = realPrice;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
        this.cover = cover;
        this.buyNums = buyNums;
        this.faceFlag = faceFlag;
        this.liveFlag = liveFlag;
        this.videoFlag = videoFlag;
        this.remoteFlag = remoteFlag;
        this.courseNum = courseNum;
        this.comId = comId;
        this.memberFlag = memberFlag;
        this.meetFlag = meetFlag;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClassTypeId() {
        return this.classTypeId;
    }

    public void setClassTypeId(Long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getRealPrice() {
        return this.realPrice;
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public Integer getItemOneId() {
        return this.itemOneId;
    }

    public void setItemOneId(Integer itemOneId) {
        this.itemOneId = itemOneId;
    }

    public Integer getItemSecondId() {
        return this.itemSecondId;
    }

    public void setItemSecondId(Integer itemSecondId) {
        this.itemSecondId = itemSecondId;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getBuyNums() {
        return this.buyNums;
    }

    public void setBuyNums(Integer buyNums) {
        this.buyNums = buyNums;
    }

    public Integer getFaceFlag() {
        return this.faceFlag;
    }

    public void setFaceFlag(Integer faceFlag) {
        this.faceFlag = faceFlag;
    }

    public Integer getLiveFlag() {
        return this.liveFlag;
    }

    public void setLiveFlag(Integer liveFlag) {
        this.liveFlag = liveFlag;
    }

    public Integer getVideoFlag() {
        return this.videoFlag;
    }

    public void setVideoFlag(Integer videoFlag) {
        this.videoFlag = videoFlag;
    }

    public Integer getRemoteFlag() {
        return this.remoteFlag;
    }

    public void setRemoteFlag(Integer remoteFlag) {
        this.remoteFlag = remoteFlag;
    }

    public Integer getCourseNum() {
        return this.courseNum;
    }

    public void setCourseNum(Integer courseNum) {
        this.courseNum = courseNum;
    }

    public Integer getComId() {
        return this.comId;
    }

    public void setComId(Integer comId) {
        this.comId = comId;
    }

    public Integer getMemberFlag() {
        return this.memberFlag;
    }

    public void setMemberFlag(Integer memberFlag) {
        this.memberFlag = memberFlag;
    }

    public Integer getMeetFlag() {
        return this.meetFlag;
    }

    public void setMeetFlag(Integer meetFlag) {
        this.meetFlag = meetFlag;
    }

}

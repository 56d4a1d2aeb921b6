package com.dravadex.norbedex.database.bean;

public class CourseList {

    private Long id;
    private String itemName;
    private long parentId;

    public CourseList() {
    }

    public CourseList(Long id, String itemName, long parentId) {
        this.id = id;
        this.itemName = itemName;
        this.parentId = parentId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

}

/*
 * Holds an item name together with an id and a parentId, both nullable Longs; a null parentId is
 * stored as given.
 */
package com.dravadex.norbedex.database.bean;

public class CourseList {

    private Long id;
    private String itemName;
    private Long parentId;

    public CourseList() {
    }

    /**
     * Arguments go id, itemName, parentId. The id and parentId share a type, so swapping them
     * compiles without complaint.
     */
    public CourseList(Long id, String itemName, Long parentId) {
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

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

}

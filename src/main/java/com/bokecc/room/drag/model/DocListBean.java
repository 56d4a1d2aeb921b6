package com.bokecc.room.drag.model;

/**
 * An entry of the document menu: a document (type 3), or an inserted audio/video (type 1).
 */
public class DocListBean {

    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

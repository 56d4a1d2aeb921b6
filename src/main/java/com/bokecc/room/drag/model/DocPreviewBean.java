/*
 * A mutable holder for one page thumbnail. Nothing here clears selected on other entries, so a
 * list that highlights one page must reset the rest itself.
 */
package com.bokecc.room.drag.model;

/**
 * A page thumbnail of the document preview list.
 */
public class DocPreviewBean {

    private int page;
    private String url;
    private boolean selected;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

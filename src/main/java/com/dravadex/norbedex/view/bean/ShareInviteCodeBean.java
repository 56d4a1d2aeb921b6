/*
 * Pairs a type name with an int image resource id. The constructor sets both, and the setters can
 * replace either later.
 */
package com.dravadex.norbedex.view.bean;

public class ShareInviteCodeBean {
    static String YDHXSTRING = "Example Org";
    String typeName;
    /**
     * An Android resource id is only meaningful to the resources it came from. This class stores
     * it without checking it.
     */
    int imgResourceID;

    public ShareInviteCodeBean(String typeName, int imgResourceID) {
        this.typeName = typeName;
        this.imgResourceID = imgResourceID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getImgResourceID() {
        return imgResourceID;
    }

    public void setImgResourceID(int imgResourceID) {
        this.imgResourceID = imgResourceID;
    }
}

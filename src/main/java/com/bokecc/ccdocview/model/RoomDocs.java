/*
 * Serializable holder pairing an image host string with two DocInfo lists. The setters keep the
 * caller's list objects and the getters return those same objects, so edits through either side
 * are shared and an unset list reads as null.
 */
package com.bokecc.ccdocview.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomDocs implements Serializable {
    //返回的图片域名
    private String imgHost;
    //结束转码的文档列表
    private ArrayList<DocInfo> doneDocs;
    //未结束转码的文档列表
    private ArrayList<DocInfo> undoneDocs;

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public ArrayList<DocInfo> getDoneDocs() {
        return doneDocs;
    }

    public void setDoneDocs(ArrayList<DocInfo> doneDocs) {
        this.doneDocs = doneDocs;
    }

    public ArrayList<DocInfo> getUndoneDocs() {
        return undoneDocs;
    }

    public void setUndoneDocs(ArrayList<DocInfo> undoneDocs) {
        this.undoneDocs = undoneDocs;
    }
}

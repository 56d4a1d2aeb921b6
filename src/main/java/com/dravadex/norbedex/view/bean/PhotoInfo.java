/*
 * Holds an image url with its width and height in public fields, set either directly or through
 * the three-argument constructor.
 */
package com.dravadex.norbedex.view.bean;

public class PhotoInfo {
    static String YDHXSTRING = "Example Org";
    public String url;
    public int h,w;

    public PhotoInfo() {
    }

    /**
     * The argument order is url, width, height, and each argument is assigned to its field by
     * name.
     */
    public PhotoInfo(String url, int w, int h) {
        this.h = h;
        this.url = url;
        this.w = w;
    }
}

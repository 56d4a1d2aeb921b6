/*
 * Pairs an entry id with a resource id for one image attached to a custom field.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.body;

public class ImageInfoListBody {
    static String YDHXSTRING ="示例机构";
    public int id;
    public int resourceId;
}

/*
 * Holds one option: its id, the fieldId it belongs to, its content and a sample file path.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.bean;

public class OptionsBean {
    static String YDHXSTRING = "Example Corp";
    public int id;
    public int fieldId;
    public String content;
    public String sampleFilePath;
}

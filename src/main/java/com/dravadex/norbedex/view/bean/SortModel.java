package com.dravadex.norbedex.view.bean;

/**
 * One row of a letter-indexed list: its name, the code it stands for and the upper-case letter
 * ("#" when the name gives none) that groups it.
 */
public class SortModel {
    private String name;
    private String code;
    private String sortLetters;

    public SortModel(String name, String code, String sortLetters) {
        this.name = name;
        this.code = code;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}

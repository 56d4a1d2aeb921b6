/*
 * Two edit states whose string values differ in case: "Normal" against lowercase "edited".
 */
package com.norbedex.edu.view.typeEnum;

public enum EditStatusEnum {
    NORMAL("Normal"),
    EDITED("edited");

    private String name;

    EditStatusEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}

package com.zalrerex.cloudlive.newclassiclive.widget.input;

/**
 * What the input panel has open below the text field.
 */
public enum PanelType {
    NONE,
    INPUT_MOTHOD,
    EXPRESSION,
    MORE
}

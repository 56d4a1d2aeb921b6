package com.dravadex.norbedex.view.bean;

/**
 * One definition of the playing video in the definition dialog: its name, its value and whether it
 * is the one playing.
 */
public class DefinitionInfo {

    private String definitionText;
    private int definition;
    private boolean selected;

    public DefinitionInfo(String definitionText, int definition, boolean selected) {
        this.definitionText = definitionText;
        this.definition = definition;
        this.selected = selected;
    }

    public String getDefinitionText() {
        return definitionText;
    }

    public int getDefinition() {
        return definition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

// Stand-in for SimplifySpan (cn.iwgang.simplifyspan), which no registry serves: a piece of text
// with its colour, weight and click.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    private final String text;
    private int textColor;
    private boolean textBold;
    private SpecialClickableUnit clickableUnit;

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    public SpecialTextUnit(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public SpecialTextUnit setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SpecialTextUnit useTextBold() {
        textBold = true;
        return this;
    }

    public SpecialTextUnit setClickableUnit(SpecialClickableUnit clickableUnit) {
        this.clickableUnit = clickableUnit;
        return this;
    }

    public String getText() {
        return text;
    }

    /** The colour, or 0 for the TextView's own. */
    public int getTextColor() {
        return textColor;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public SpecialClickableUnit getClickableUnit() {
        return clickableUnit;
    }
}

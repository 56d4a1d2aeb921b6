// Stand-in for SpanBuilder (com.zrq.spanbuilder), which no registry serves: the text styles.
package com.zrq.spanbuilder;

import android.graphics.Typeface;

public enum TextStyle {
    BOLD(Typeface.BOLD);

    private final int typefaceStyle;

    TextStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
    }

    public int getTypefaceStyle() {
        return typefaceStyle;
    }
}

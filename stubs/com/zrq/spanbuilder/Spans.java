// Stand-in for SpanBuilder (com.zrq.spanbuilder), which no registry serves: text built piece by
// piece, each piece with its own size (sp), colour, strike-through and style.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class Spans extends SpannableStringBuilder {
    private Spans(CharSequence text) {
        super(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        /** Starts a new piece; what follows styles it. */
        public Builder text(CharSequence piece) {
            start = text.length();
            text.append(piece == null ? "" : piece);
            return this;
        }

        public Builder text(CharSequence piece, int sizeSp, int color) {
            return text(piece).size(sizeSp).color(color);
        }

        public Builder size(int sizeSp) {
            return span(new AbsoluteSizeSpan(sizeSp, true));
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder deleteLine() {
            return span(new StrikethroughSpan());
        }

        public Builder style(TextStyle style) {
            return span(new StyleSpan(style.getTypefaceStyle()));
        }

        private Builder span(Object span) {
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spans build() {
            return new Spans(text);
        }
    }
}

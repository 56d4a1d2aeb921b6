// Stand-in for SimplifySpan (cn.iwgang.simplifyspan), which no registry serves: joins plain text
// and text units into a SpannableStringBuilder with real colour, bold and click spans.
package cn.iwgang.simplifyspan;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    /** Starts with the plain text. */
    public SimplifySpanBuild(String text) {
        if (text != null) {
            builder.append(text);
        }
    }

    public SimplifySpanBuild append(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * Only text units are taken in this stub, styled with just colour, bold and a click, whereas
     * the library also appends image and label units and offers more text styles.
     */
    public SimplifySpanBuild append(SpecialTextUnit unit) {
        String text = unit.getText() == null ? "" : unit.getText();
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (unit.getTextColor() != 0) {
            builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.isTextBold()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpecialClickableUnit clickable = unit.getClickableUnit();
        if (clickable != null) {
            final int color = unit.getTextColor();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    clickable.getListener().onClick(clickable.getTextView(), text);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    if (color != 0) {
                        paint.setColor(color);
                    }
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = clickable.getTextView();
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(0);
            }
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}

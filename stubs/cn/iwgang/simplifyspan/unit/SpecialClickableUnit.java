// Stand-in for SimplifySpan (cn.iwgang.simplifyspan), which no registry serves: makes a text unit
// clickable in the given TextView.
package cn.iwgang.simplifyspan.unit;

import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    private final TextView textView;
    private final OnClickableSpanListener listener;

    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    public TextView getTextView() {
        return textView;
    }

    public OnClickableSpanListener getListener() {
        return listener;
    }
}

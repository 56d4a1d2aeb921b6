/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): turns the web addresses in a chat text into coloured links the app is told of when tapped.
 */
package com.zalrerex.comon_ui.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

public final class HyperLinkUtil {

    public interface OnUrlClickListener {
        void onClick(View view, String url);
    }

    private HyperLinkUtil() {
    }

    /** text with each web address marked as a link and coloured. */
    public static CharSequence transUrlSpan(CharSequence text, int color) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Makes the links of text report their address to listener when tapped; text must be spannable. */
    public static void setUrlClickListener(CharSequence text, OnUrlClickListener listener) {
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text;
        for (URLSpan link : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(link);
            int end = spannable.getSpanEnd(link);
            String url = link.getURL();
            spannable.removeSpan(link);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget, url);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

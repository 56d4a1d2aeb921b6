/*
 * Stand-in for the Gensee live-room SDK's chat input (the SDK can't be had). Emotions picked from
 * the panel go in at the cursor as marks of their image URL; the chat text is what was typed, the
 * rich text has each emotion as an <IMG src="..."> tag, as a room's chat messages carry them.
 */
package com.gensee.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ChatEditText extends AppCompatEditText {

    /** Marks the text standing for an emotion with the emotion's image URL. */
    private static final class AvatarSpan {
        final String url;

        AvatarSpan(String url) {
            this.url = url;
        }
    }

    private static final String AVATAR_TEXT = "[表情]";

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Inserts the emotion at the cursor; flags are the span flags, 0 for the default. */
    public void insertAvatar(String url, int flags) {
        Editable text = getText();
        if (text == null || url == null) {
            return;
        }
        int at = Math.max(0, getSelectionStart());
        text.insert(at, AVATAR_TEXT);
        text.setSpan(new AvatarSpan(url), at, at + AVATAR_TEXT.length(), flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
    }

    /** The typed text without the emotions. */
    public String getChatText() {
        return build(false);
    }

    /** The typed text with each emotion as an <IMG src="..."> tag. */
    public String getRichText() {
        return build(true);
    }

    private String build(boolean rich) {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int at = 0;
        AvatarSpan[] spans = text.getSpans(0, text.length(), AvatarSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (AvatarSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            out.append(text, at, start);
            if (rich) {
                out.append("<IMG src=\"").append(span.url).append("\">");
            }
            at = end;
        }
        out.append(text, at, text.length());
        return out.toString();
    }
}

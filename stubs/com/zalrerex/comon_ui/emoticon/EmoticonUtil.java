/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): puts the emoticons of a text in. The emoticon images come with the SDK and can't be had, so codes such as [smile] stay as text.
 */
package com.zalrerex.comon_ui.emoticon;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

public final class EmoticonUtil {

    private EmoticonUtil() {
    }

    public static SpannableString getEmotionContent(Context context, TextView textView, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}

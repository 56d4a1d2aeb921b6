package com.bokecc.room.drag.common.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns the chat's emoji codes into images. The room ships no emoji images, so the codes stay as
 * they are typed.
 */
public class EmojiParser {

    public static SpannableString parse(Context context, SpannableString text, int start) {
        return text;
    }
}

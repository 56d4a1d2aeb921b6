/*
 * Stand-in for the Gensee live-room SDK's chat word filter (the SDK can't be had). The screened
 * words are one text, the words split by commas, semicolons, bars or white space; each one found in
 * a message is replaced by "***" (so the shown length differs from the word's).
 */
package com.gensee.utils;

import java.util.regex.Pattern;

public class WordFilter {

    private static final String MASK = "***";

    /** text with the screened words masked when replace is set; text as it is otherwise. */
    public String filter_replace_search(String text, boolean replace, String screenWords) {
        if (text == null || !replace || screenWords == null) {
            return text;
        }
        String filtered = text;
        for (String word : screenWords.split("[,，;；|\\s]+")) {
            if (!word.isEmpty()) {
                filtered = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(filtered).replaceAll(MASK);
            }
        }
        return filtered;
    }
}

/*
 * Stand-in for the Gensee live-room SDK's emptiness checks (the SDK can't be had).
 */
package com.gensee.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class CheckUtil {

    private CheckUtil() {
    }

    /** Null, or an empty text, collection, map or array. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}

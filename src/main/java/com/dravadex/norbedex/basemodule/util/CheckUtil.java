package com.dravadex.norbedex.basemodule.util;

import java.lang.ref.Reference;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks used all over the app. Null is empty; a CharSequence, Collection, Map
 * or array is empty when it holds nothing; a Reference is empty when it is cleared. Any other
 * object, a number or a boolean among them, is never empty.
 */
public class CheckUtil {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        if (object instanceof Reference) {
            return ((Reference<?>) object).get() == null;
        }
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * True only for a collection or array that holds exactly one element.
     */
    public static boolean isOnlyOne(Object object) {
        if (object instanceof Collection) {
            return ((Collection<?>) object).size() == 1;
        }
        if (object != null && object.getClass().isArray()) {
            return Array.getLength(object) == 1;
        }
        return false;
    }
}

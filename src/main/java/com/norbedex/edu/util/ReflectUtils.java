package com.norbedex.edu.util;

import java.lang.reflect.Field;

/**
 * Reads a field of an object by name, private ones and those of its superclasses included.
 */
public class ReflectUtils {

    public static Object reflect(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}

/*
 * Looks up resource ids by name in the app's own package; the typed helpers just fix the resource
 * type.
 */
package com.norbedex.edu.util;

import android.content.Context;

/**
 * Resource ids looked up by name; an unknown name gives 0.
 */
public class ResourcesUtils {

    public static int getResId(Context context, String name, String type) {
        // getIdentifier searches at run time rather than using a compiled constant, so a renamed
        // resource gives 0 here instead of a build error.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, "mipmap");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return getResId(context, name, "color");
    }
}

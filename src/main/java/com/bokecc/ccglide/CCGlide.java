/*
 * Entry point for image loading. Each with() overload wraps its host in a new LoaderOptions, and
 * that object's terminal calls come back here through loadOptions, which picks the loader that
 * runs the request.
 */
package com.bokecc.ccglide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class CCGlide {

    /**
     * Shared by every request that has no loader of its own; loadOptions reads it at load time, so
     * setting it affects only later loads.
     */
    private static ILoaderStrategy loaderStrategy; // 用户设置

    public static void setGlobalImageLoader(ILoaderStrategy loader) {
        CCGlide.loaderStrategy = loader;
    }

    public static LoaderOptions with(Context context) {
        return new LoaderOptions(context);
    }

    public static LoaderOptions with(Activity activity) {
        return new LoaderOptions(activity);
    }

    public static LoaderOptions with(FragmentActivity activity) {
        return new LoaderOptions(activity);
    }

    public static LoaderOptions with(Fragment fragment) {
        return new LoaderOptions(fragment);
    }

    public static void loadOptions(LoaderOptions options) {
        if (options.loader != null) {
            options.loader.loadImage(options);
            return;
        }
        // Created on first need, so a GlideLoader runs whenever no global loader was registered.
        if (loaderStrategy == null) {
            loaderStrategy = new GlideLoader();
        }
        loaderStrategy.loadImage(options);
    }
}

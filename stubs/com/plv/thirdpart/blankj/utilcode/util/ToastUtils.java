/*
 * Stand-in for the copy of blankj's utilcode that the Polyv SDK bundles (the SDK can't be had):
 * hands on to the served com.blankj.utilcode.util.ToastUtils.
 */
package com.plv.thirdpart.blankj.utilcode.util;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }
}

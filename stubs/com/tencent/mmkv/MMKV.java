// Stand-in for MMKV (com.tencent:mmkv), served but native-only, so it can't load on the JVM: the members this app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/** The app only initializes MMKV (for the BaijiaYun SDK); this makes its root folder, files/mmkv, as MMKV does. */
public class MMKV {
    private static String rootDir;

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        rootDir = root.getAbsolutePath();
        return rootDir;
    }
}

/*
 * Reads the app's own version name and version code from the PackageManager through one shared
 * instance. The context from the latest getInstance call is the one queried. Any lookup failure
 * becomes a null PackageInfo, which the getters turn into "" or -1.
 */
package com.dravadex.norbedex.basemodule.base.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoManager {

    private Context mContext;
    private static final AppInfoManager mInstance = new AppInfoManager();

    private AppInfoManager() {
    }

    public static AppInfoManager getInstance(Context context) {
        // Each call replaces the context held by the single instance, so every caller shares
        // whichever context was passed last.
        mInstance.mContext = context;
        return mInstance;
    }

    public String getVersionName() {
        String versionNmae = "";
        try {
            // A null PackageInfo throws here and is caught, so the result stays the empty string.
            versionNmae = getPackageInfo().versionName;
        } catch (NullPointerException e) {
        }
        return versionNmae;
    }

    public int getVersionCode() {
        int versionCode = -1;
        try {
            versionCode = getPackageInfo().versionCode;
        } catch (NullPointerException e) {
        }
        return versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            // 版本信息
            PackageManager pm = mContext.getPackageManager();
            return pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

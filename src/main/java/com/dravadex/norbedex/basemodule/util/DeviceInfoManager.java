/*
 * Answers storage, display, network and build queries through one shared instance, and derives the
 * app's working directories from a single root. getAppRootFilePath picks external storage when it
 * is mounted and the app cache directory otherwise. getFilePath appends /Android/data/<package> to
 * that root, and the download, audio, log and tiku paths are built under it, as is the image path
 * on Android R and later. Methods that read mContext depend on getInstance having filled it in, so
 * callers must go through getInstance before using them.
 */
package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.dravadex.norbedex.basemodule.BaseModuleApplication;

import java.io.File;

public class DeviceInfoManager {

    /**
     * Holds the application object from BaseModuleApplication, not an activity, and stays null
     * until the first getInstance call.
     */
    private Context mContext;

    private DeviceInfoManager() {

    }

    public static DeviceInfoManager getInstance(Context context) {
        // Each call overwrites the shared context with BaseModuleApplication's application object,
        // whatever context is passed in.
        mInstance.mContext = BaseModuleApplication.getInstance().getApplication();
        return mInstance;
    }

    private static final DeviceInfoManager mInstance = new DeviceInfoManager();

    /**
     * 判断SD卡是否可用
     */
    public boolean isSdcardAvailable() {
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
    }

    /**
     * 获取SDMemory总内存
     */
    public long getSDTotalSize() {
        // Total size is block size times block count. For example, 4096-byte blocks × 2,000,000
        // blocks = 8,192,000,000 bytes, kept in long so the product does not wrap an int.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * 获取SD memory 剩余内存
     */
    public long getSDAvailableSize() {
        long blockSize = 0;
        long availableBlocks = 0;
        // Measures the filesystem under the app root, so when no card is mounted this reports free
        // space on the cache directory's filesystem.
        StatFs stat = new StatFs(getAppRootFilePath());
        // The long getters exist from API 18. Older releases use the int getters, whose values are
        // widened to long before the multiply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return blockSize * availableBlocks;
    }

    /**
     * 获取应用程序分配的cache目录.
     */
    public String getCacheDir() {
        return mContext.getCacheDir().getPath();
    }

    public String getCacheDataDir() {
        // Only builds the subfolder path; nothing here creates the directory.
        return mContext.getCacheDir().getPath() + File.separator + "data-cache";
    }

    /**
     * 获取外部存储卡目录
     */
    public String getStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    //获取缓存路径
    public String getDownloadPath() {
        return getFilePath() + "/videodownload";
    }

    //获取缓存路径
    public String getAudioloadPath() {
        return getFilePath() + "/audiodownload";
    }

    /**
     * 根目录。存在内部或外部
     */
    public String getAppRootFilePath() {
        // Every derived directory below depends on this choice, so the paths change if the card is
        // mounted or removed between calls.
        return isSdcardAvailable() ? getStorageDirectory() : getCacheDir();
    }

    /**
     * 获得APP文件的根目录
     */
    public String getFilePath() {
        return getAppRootFilePath() + "/Android/data/" + mContext.getPackageName();
    }

    /**
     * 获得图片缓存的位置
     */
    public String getImageCacheDierctory() {
        // Android R and later use the path under getFilePath. Earlier versions use the system's
        // app-specific external files directory for type image. Both forms end in images plus a
        // trailing separator.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getFilePath() + "/image/images/" : BaseModuleApplication.getInstance().getApplication().getExternalFilesDir("image") + File.separator + "images" + File.separator;
    }

    /**
     * 获得日志记录的地址
     */
    public String getLogDierctory() {
        return getFilePath() + "/logger";
    }

    public String getTiKuDierctory() {
        File file = new File(getFilePath() + "/tiku/");
        // Creates the directory on demand so the returned path normally exists when the caller
        // gets it.
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 屏幕水平像素
     */
    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度像素
     */
    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断是否wifi
     */
    public int isWifi() {
        // Returns -1 with no active network, 0 for Wi-Fi and 1 for any other network type, such as
        // mobile data.
        final ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMan.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return -1;
        }
        return activeNetworkInfo.getType() == ConnectivityManager
                .TYPE_WIFI ? 0 : 1;
    }

    /**
     * 屏幕像素密度
     */
    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 获得OS版本
     */
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获得OSCode
     */
    public int getOSCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获得设备型号
     */
    public String getDeviceModule() {
        return Build.MODEL;
    }

}

/*
 * Supplies the app's storage paths, screen metrics, network type and device descriptors from one
 * shared instance. `getInstance` binds the application context on each call, and every
 * context-based method uses it. Most paths are built from a root that is external storage when
 * mounted, or the app cache directory otherwise. That root is extended with
 * `/Android/data/<package>`, then a per-purpose subfolder. `getTiKuDierctory` is the only method
 * here that calls `mkdirs`.
 */
package com.norbedex.edu.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.DeviceInfoUtils;

import java.io.File;

/**
 * <p>
 * 手机相关信息单例类
 * </p>
 */

public class DeviceInfoManager {
    static String YDHXSTRING="Example Education Ltd";

    private Context mContext;

    /**
     * Created eagerly when the class loads. Its context stays null until the first `getInstance`
     * call, so the instance must be obtained through that method.
     */
    private static final DeviceInfoManager mInstance = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance(Context context) {
        // The argument is not stored. The application context is used instead, so the singleton
        // never keeps an activity alive.
        mInstance.mContext = YunApplation.context;
        return mInstance;
    }

    /**
     * 判断是否插入SD卡
     *
     * @return true 已插入 false 未插入
     */
    public boolean isSdcardAvailable() {
        String sdStatus = Environment.getExternalStorageState();
        // Only the fully mounted state counts. A read-only or removed card reports false, which
        // switches every path root to the cache directory.
        return sdStatus.equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

    /**
     * 获取SD卡总大小
     *
     * @return 容量
     */
    public long getSDTotalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Uses the int-returning `StatFs` getters. Each value is widened to long before
        // multiplying, so the product itself does not overflow int.
        return totalBlocks * blockSize;
    }

    /**
     * 获取SD卡剩余空间大小
     *
     * @return 可用空间
     */
    public long getSDAvailableSize() {
        // Measures the filesystem that holds the current path root, so without a card it reports
        // free space where the cache lives. From API 18 the long getters are used.
        StatFs stat = new StatFs(getAppRootFilePath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        long avalibleSize = availableBlocks * blockSize;
        return avalibleSize;
    }

    /**
     * 获取应用缓存路径
     *
     * @return 应用缓存路径
     */
    public String getCacheDir() {
        File file = mContext.getCacheDir();
        return file.getPath();
    }

    /**
     * 获取应用缓存数据路径
     *
     * @return 应用缓存数据路径
     */
    public String getCacheDataDir() {
        return mContext.getCacheDir().getPath() + File.separator + "data-cache";
    }

    /**
     * 获取SD卡根路径
     *
     * @return SD卡根路径
     */
    public String getStorageDirectory() {
        File file = Environment.getExternalStorageDirectory();
        return file.getPath();
    }

    /**
     * 获取应用下载路径
     *
     * @return 应用下载路径
     */
    public String getDownloadPath() {
        // With storage mounted at "/storage/emulated/0" and package "p", this gives
        // "/storage/emulated/0/Android/data/p/videodownload". The H5 and audio folders differ only
        // in their last segment.
        return getFilePath() + "/videodownload";
    }

    /**
     * 获取应用下载H5路径
     *
     * @return 应用下载H5路径
     */
    public String getDownloadH5Path() {
        return getFilePath() + "/h5download";
    }

    /**
     * 获取应用下载音频路径
     *
     * @return 应用下载音频路径
     */
    public String getAudioloadPath() {
        return getFilePath() + "/audiodownload";
    }

    /**
     * 获取SD卡根路径，无SD卡返回缓存根路径
     *
     * @return 应用根路径
     */
    public String getAppRootFilePath() {
        // Every path built on `getFilePath` can move between external storage and the cache
        // whenever the card's mount state changes between calls.
        return isSdcardAvailable() ? getStorageDirectory() : getCacheDir();
    }

    /**
     * 获取应用文件路径
     *
     * @return
     */
    public String getFilePath() {
        return getAppRootFilePath() + "/Android/data/" + mContext.getPackageName();
    }

    /**
     * 获取gensee点播缓存路径
     *
     * @return
     */
    public String getZSCacheFilePath() {
        return getFilePath() + "/cache/gensee/vodplayer";
    }

    /**
     * 获取应用图片缓存路径，网络图片与客户上传图片缓存
     *
     * @return 应用图片缓存路径
     */
    public String getImageCacheDierctory() {
        // Before Android 11 the folder sits under `getFilePath`. From Android 11 the app's own
        // external files directory "image" is used instead. Both results end with "/images/".
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.R){
            return getFilePath() + "/image/images/";
        }
        //android 11及以上
        return BaseModuleApplication.getInstance().getApplication().getExternalFilesDir("image") + "/images/";
    }
    /**
     * 获取应用日志缓存路径
     *
     * @return 应用日志缓存路径
     */
    public String getLogDierctory() {
        return getFilePath() + "/logger";
    }

    /**
     * 获取题库根目录绝对路径
     *
     * @return
     */
    public String getTiKuDierctory() {
        // Creates the folder and any missing parents on first use, then returns its absolute path.
        File file = new File(getFilePath() + "/tiku/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取整个屏幕的宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        // Pixel size comes from the application's display metrics.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取整个屏幕的高度
     *
     * @return 屏幕高度
     */
    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断网络类型
     *
     * @return 0为wifi连接，1为其他连接，-1表示没有连接
     */
    public int isWifi() {
        // Looks only at the currently active network through the older `NetworkInfo` API. Any
        // non-Wi-Fi type, such as mobile data, returns 1.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                .getActiveNetworkInfo();
        if (mWiFiNetworkInfo == null) {
            return -1;
        }
        if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 获取手机屏幕密度
     *
     * @return 屏幕密度
     */
    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取系统版本号
     *
     * @return 系统版本
     */
    public String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统版本Code
     *
     * @return 系统版本Code
     */
    public int getOSCode() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getDeviceModule() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取设备onlyId
     *
     * @return 设备onlyId
     */
    public String getUUID() {
        // Delegates to the base module's utility with the application context.
        return DeviceInfoUtils.getUUID(mContext);
    }

}

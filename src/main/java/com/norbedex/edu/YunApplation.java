/*
 * Sets up the Android application process in two phases. onCreate runs preInitApp, which registers
 * activity tracking, wires the base module, picks the server root URL and resets privacy consent
 * if authorization was cancelled. initApp, run later, starts skins, logging, routing, the video
 * SDKs, the X5 web engine, networking, crash reporting and screen adaptation. Static fields hold
 * the application context, the build config and a single DRM server whose port is exposed through
 * getDrmServerPort. A lifecycle callback keeps a stack of live activities, shared with the base
 * module, and a started-activity count that drives isForeground; static exit helpers stop
 * downloads and the DRM server before ending the process.
 */
package com.norbedex.edu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import bokecc.livesdk.R;

import com.blankj.utilcode.util.Utils;
import com.bokecc.CCLiveSDKManager;
import com.bokecc.CCLiveSaasRoomSDKManager;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.noober.background.BLAutoInjectController;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.config.AppBuildConfig;
import com.norbedex.edu.config.YDCsvFormatStrategy;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.helper.AppInfo;
import com.norbedex.edu.net.interceptor.TokenOutTimeInterceptor;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DebuggerUtils;
import com.norbedex.edu.util.DynamicTimeFormat;
import com.norbedex.edu.ysk.net.UrlList;
import com.sollavo.norbedex.ydappstatistics.StatisticsApplication;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.AppInfoManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DeviceInfoUtils;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.OssUploadUtils;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.JpushDetailBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.lang.reflect.Constructor;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatUserThemeManager;
import skin.support.design.app.SkinMaterialViewInflater;

public class YunApplation extends Application {

    public static final String TAG = "YunApplation";

    /**
     * Shared by all static DRM helpers; null means no server exists, and startDRMServer creates
     * one only while it is null.
     */
    private static DRMServer drmServer;
    /**
     * Port of the last server whose start succeeded; stopDRMServer does not clear it, so it keeps
     * its old value afterwards.
     */
    private static int drmServerPort;
    /**
     * Assigned in attachBaseContext, before onCreate, so static code can reach the application
     * during the earliest startup steps.
     */
    public static Context context;

    private AppComponent appComponent;

    public static boolean isClick = false;

    // 是否正在同步题库数据
    public static boolean isTikuSyning = false;


    /**
     * Number of activities between onActivityStarted and onActivityStopped; isForeground changes
     * only when this moves between zero and one.
     */
    private int activityCount = 0;
    public boolean isForeground = false;

    /**
     * Activities from creation to destruction, in creation order; the same Stack object is given
     * to the base module, so both sides see the same contents.
     */
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Filled by initAppBuild during onCreate, so it is null until then.
     */
    public static AppBuildConfig config;

    public static String appId = "";//微信appid

    public static String appIdForWXLogin = "";//微信appid 专用于登录授权

    // 推送消息的bean
    public static JpushDetailBean jpushDetailBean;

    // 微信事件监听的handler
    public static IWXAPIEventHandler eventHandler;


    public SkinCompatUserThemeManager skinCompatUserThemeManager;
    public SkinCompatManager skinCompatManager;

    /**
     * Returns the cached manager if there is one; otherwise tries the library singleton, and when
     * its static setup throws ExceptionInInitializerError, builds an instance through the declared
     * no-argument constructor. Every other failure is swallowed, so the result can still be null
     * and callers need to check it.
     */
    public SkinCompatUserThemeManager getSkinCompatUserThemeManager() {
        if (CheckUtil.isNotEmpty(skinCompatUserThemeManager)) {
            return skinCompatUserThemeManager;
        }
        try {
            skinCompatUserThemeManager = SkinCompatUserThemeManager.get();
        } catch (ExceptionInInitializerError e) {
            // 静态初始化失败时通过反射创建实例
            Class<SkinCompatUserThemeManager> clazz;
            try {
                clazz = SkinCompatUserThemeManager.class;
                Constructor<SkinCompatUserThemeManager> c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
                SkinCompatUserThemeManager reflectedManager = c.newInstance();
                // The reflected instance is stored only when nothing is cached yet and reflection
                // actually produced an object.
                if (CheckUtil.isEmpty(skinCompatUserThemeManager)) {
                    if (CheckUtil.isNotEmpty(reflectedManager)) {
                        skinCompatUserThemeManager = reflectedManager;
                    }
                }

            } catch (Exception e2) {
            }
        } catch (Exception e) {
        }
        return skinCompatUserThemeManager;
    }


    /**
     * Initializes the skin library with this application when getInstance returns empty or throws,
     * then caches and returns whatever getInstance gives afterwards.
     */
    public SkinCompatManager getSkinCompatManager() {
        try {
            SkinCompatManager skinCompatManagerTemp = SkinCompatManager.getInstance();
            if (CheckUtil.isEmpty(skinCompatManagerTemp)) {
                SkinCompatManager.init(this);
            }
        } catch (Exception e) {
            SkinCompatManager.init(this);
        }
        skinCompatManager = SkinCompatManager.getInstance();
        return skinCompatManager;
    }

    /**
     * 系统参数 是否允许截屏
     */
    public int getAllowcreencap() {
        // Reads the first stored SysConfigService row; with no rows or any database error the
        // result stays 0.
        int sign = 0;
        try {
            List<SysConfigService> aList = getMDaoSession().getSysConfigServiceDao().loadAll();
            if (CheckUtil.isNotEmpty(aList)) {
                sign = aList.get(0).getAllowcreencap();
            }
        } catch (Exception e) {
        }
        return sign;
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so the static context is available as soon as the base
        // context is attached.
        context = this;
        BLAutoInjectController.setEnableAutoInject(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preInitApp();
    }

    /**
     * 需要预先实现的事项
     */
    private void preInitApp() {
        // Registered first so the activity stack and the started-activity count include the very
        // first activity.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // Gives the base module the same activityStack instance the callbacks fill, plus its
        // storage endpoint and bucket.
        initModuleApplication();
        initAppBuild();
        YDToastUtil.init(this);
        // Settles UrlList.ROOT_URL and passes it to the base module before any request is built.
        initSDKEnvironment();
        // 如果用户已经取消过授权了 那么默认都为未同意过隐私协议
        if (Setting.getInstance().isCancelAuthorization()) {
            Setting.getInstance().setAgreePrivacyagreement(false);
        }
    }

    /**
     * 需要APP 同意隐私协议 才进行的初始化
     */
    public void initApp() {
        // The SDK setup inside runs only when AppInfo.isYDProcess matches the given process name;
        // the refresh-layout defaults below are set in every process that calls initApp.
        if (AppInfo.isYDProcess(this, "com.norbedex.edu.ysk")) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            initSkin();
            initLogger();
            initARouter();
            initCC();
            YDLog.logSeparator(TAG);
            YDLog.logTime(TAG, "应用启动--- onCreate-start", true);
            // The TBS settings map is applied before initX5Environment so the X5 web engine starts
            // with these loader options.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(this, null);
            YDLog.logTime(TAG, "应用启动--- onCreate-x5");
            Utils.init(this);
            initThird();
            initAutoSize();
            initUtils();
            YDLog.logTime(TAG, "应用启动--- onCreate-end");
            BaseCommon.isShowPageLabelName = false;
        }
        // 矢量图和帧动画支持
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //关键代码
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //更多属性（全局通用）
            layout.setEnableAutoLoadMore(true);
            // Defaults for every SmartRefreshLayout created afterwards: overscroll drag is off
            // while bounce stays on, load-more works even when content does not fill the view, and
            // content can scroll once a refresh finishes.
            layout.setEnableOverScrollDrag(false);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenRefreshed(true);
        });
        //关键代码
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, com.gensee.demo.R.color.gray_two);//全局设置主题颜色
            // The header shows the last update time through DynamicTimeFormat using the given
            // pattern.
            return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("最后更新： %s"));//指定为经典Header，默认是 贝塞尔雷达Header
        });
        //关键代码
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, com.gensee.demo.R.color.gray_two);//全局设置主题颜色
            return new ClassicsFooter(context);//指定为经典Footer，默认是 BallPulseFooter
        });
    }

    /**
     * ARouter初始化
     */
    private void initARouter() {
        ARouterUtils.init(this);
    }

    /**
     * 定制化项目配置
     */
    private void initAppBuild() {
        config = new AppBuildConfig();
        config.APP_SIGNATURES_MD5 = "FB:42:32:FC:5F:11:71:33:6B:3B:E8:27:92:CE:78:96";
    }

    private void initUtils() {
        YDAutoSizeUtils.init(this);
    }

    /**
     * 初始化 设计布局适配
     */
    private void initAutoSize() {
        // Multi-process compatible init runs before checkAndInit; the config then adapts layouts
        // to the design width and does not use the full device size.
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
        // 两个属性可以不设置 默认基于宽去适配
        AutoSizeConfig.getInstance()
                .setUseDeviceSize(false)
                .setBaseOnWidth(true);
    }

    /**
     * 第三方配置
     */
    private void initThird() {
        // Statistics start before the HTTP client is built; the logTime calls record how long the
        // OkGo and playback downloader setup take.
        StatisticsApplication.initApplication(this);
        initOkGo();
        YDLog.logTime(TAG, "应用启动--- onCreate-initOkGo");
        initPlaybackDownLoader();
        YDLog.logTime(TAG, "应用启动--- onCreate-initPlaybackDownLoader");
        initBugly();
        initBlvsConfiged();
        DebuggerUtils.checkDebuggableInNotDebugModel(this);
        // 初始化极光
        initJiGuang();
    }

    /**
     * 初始化basemodule
     */
    private void initModuleApplication() {
        BaseModuleApplication.initApplication(this);
        // Shares the live activityStack instance, so activities tracked here are visible to
        // base-module code.
        BaseModuleApplication.getInstance().setActivityStack(activityStack);

        // 配置oss
        BaseModuleApplication.getInstance().setOssInfo("http://oss-cn-beijing.aliyuncs.com",
                "demo-bucket");
    }

    private void initBlvsConfiged() {
        CommonUtil.initBlvsDecodeTypeConfiged(this);
    }

    public void initSkin() {
        try {
            SkinCompatManager.withoutActivity(this).addInflater(new SkinMaterialViewInflater())
                    .addInflater(new SkinConstraintViewInflater()).addInflater(new SkinCardViewInflater())
                    .addInflater(new SkinConstraintViewInflater())
                    .setSkinStatusBarColorEnable(false)
                    .setSkinWindowBackgroundEnable(false).loadSkin();
        } catch (Exception e) {
        }
    }

    /**
     * OKGO配置
     */
    private void initOkGo() {
        //全局的请求头信息
        HttpHeaders headers = new HttpHeaders();

        // Common headers sent on every OkGo request; the version name and code are fixed strings
        // here, not read from the package.
        headers.put("User-Agent", NetworkUtils.getUserAgent(this));

        headers.put("app_version", "5.1.0");

        headers.put("pvName", "5.1.0");
        headers.put("pvCode", String.valueOf(155));
        headers.put("appType", 0 + "");
        headers.put("optType", "android");
        headers.put("platform", "app");
        headers.put("os", "2");
        headers.put("system_os", "android");
        // With setRetryCount(2) below, a failing request is tried at most three times, the
        // original plus two retries; the cache mode returns cached data first and then requests
        // fresh data.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //cookies保存在内存中
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // TokenOutTimeInterceptor runs on every request made through this client.
        builder.addInterceptor(new TokenOutTimeInterceptor());
        // Read, write and connect timeouts are each 60,000 ms, i.e. 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // When this setting returns true the client uses Proxy.NO_PROXY, so requests go direct and
        // ignore any system proxy.
        if (Setting.getInstance().getCanProxy()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        //-----------------------------------------------------------------------------------------
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())                //建议设置OkHttpClient，不设置将使用默认的
                .addCommonHeaders(headers)                       //全局公共头
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)       //全局统一缓存模式，默认不使用缓存，可以不传
                .setRetryCount(2);                               //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0

    }

    /**
     * 初始化SDK环境
     */
    private void initSDKEnvironment() {
        // Only develop builds read the stored environment type, and a value of 0 or less becomes
        // 5. Types 3, 4 and 5 each select one root URL; any other positive type leaves
        // UrlList.ROOT_URL unchanged. Example: a stored -1 becomes 5 and selects the case 5 host.
        if (Common.IS_DEVELOP) {
            int type = Setting.getInstance().getSDKEnvironment();
            //环境切换(正式)
            if (type <= 0) {
                type = 5;
            }
            if (type > 0) {
                //(测试)
                switch (type) {
                    case 3:
                        UrlList.ROOT_URL = "http://sdk.example/";
                        break;
                    case 4:
                        UrlList.ROOT_URL = "http://sdk-rel.example/";
                        break;
                    case 5:
                        UrlList.ROOT_URL = "http://sdk-dev.example/";
                        break;
                    default:
                        break;
                }
            } else {
                UrlList.ROOT_URL = "https://sdk.example/";
            }
        }
        // A server address set in the settings takes the place of the built-in one.
        if (CheckUtil.isNotEmpty(Setting.getInstance().getCustomUrl())) {
            UrlList.ROOT_URL = Setting.getInstance().getCustomUrl();
        }
        // Whatever ROOT_URL ends up as, including a custom URL, is copied into the base module so
        // both use the same server.
        BaseModuleApplication.getInstance().setRootUrl(UrlList.ROOT_URL);
    }

    /**
     * logger日志配置
     */
    private void initLogger() {
        // This format strategy is used only by the logcat adapter below.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                // (Optional) Whether to show thread info or not. Default true
                .showThreadInfo(false)
                // (Optional) How many method line to show. Default 2
                .methodCount(0)
                // (Optional) Hides internal method calls up to offset. Default 5
                .methodOffset(3)
                // (Optional) Tag
                .tag("GartaroTag")
                .build();

        // The disk adapter accepts every priority and tag, so all Logger output is written in the
        // YDCsvFormatStrategy format.
        Logger.addLogAdapter(new DiskLogAdapter(YDCsvFormatStrategy.newBuilder().build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });

        // isLoggable returns false for every priority and tag, so nothing reaches logcat through
        // this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * bugly的相关配置
     *
     */
    private void initBugly() {
        String packName = getApplicationInfo().packageName;
        // Channel is the package name, except this package, which reports under "gartaro_public".
        if (getApplicationInfo().packageName.equals("com.dravadex.norbedex")) {
            packName = "gartaro_public";
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Crash reports carry the device UUID, model, channel, version name and package name set
        // on this strategy.
        strategy.setDeviceID(DeviceInfoUtils.getUUID(getApplicationContext()));
        strategy.setDeviceModel(DeviceInfoManager.getInstance(context).getDeviceModule());
        strategy.setAppChannel(packName);
        strategy.setAppVersion(AppInfoManager.getInstance(context).getVersionName());
        strategy.setAppPackageName(getApplicationInfo().packageName);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        // Runs after initCrashReport so the user id is attached to an existing report client; it
        // is public so it can be run again later.
        initBuglyUserId();
    }

    /**
     * 关联bugly上userId
     */
    public void initBuglyUserId() {
        CrashReport.setUserId(OssUploadUtils.getSingleUploadName());
    }

    public void initPlaybackDownLoader() {
        // getInstance is called for its side effect of creating the replay download service before
        // the listener is registered.
        GartaroReplayDownloadService.getInstance();
        DownloadServiceFix.INSTANCE.registerDownloadServiceListener();

    }

    /**
     * Stops DRM and download work first, then removes activities and ends the process.
     */
    public static void exitAPP() {
        exitJob();
        finishActivity();
        killApp();
    }

    public static void exitJob() {
        // The steps run in order inside one try, so an exception in one skips the later steps but
        // never blocks the exit that follows.
        try {
            //终止下载服务
            stopDRMServer();
            //终止视频下载
            GartaroDownloadService.stopAllDownLoadVideo();
            // 停止回放下载相关的服务
            PlaybackDownloader.getInstance().destroy();
        } catch (Exception e) {

        }
    }

    public static void exitAppIfOnlyLoginActivity() {
        // Exits only when ApplicationUtils reports that the login activity is the only one left.
        if (ApplicationUtils.isOnlyLoginActivity()) {
            YunApplation.exitAPP();
        }
    }

    public static void finishActivity() {
        //应用中所有Activity退出
        ApplicationUtils.removePreActivity();
        // Kills this process by its own pid after removePreActivity; System.exit(0) follows as a
        // second way to end it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    public static void killApp() {
        //杀应用后台进程
        System.exit(0);
    }

    private void initJiGuang() {
    }

    /**
     * init cc
     */
    private void initCC() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // VOD SDK key-value storage is backed by the private vod_storage preferences file; get
            // returns an empty string for a missing key.
            SharedPreferences sp = getApplicationContext().getSharedPreferences("vod_storage", Context.MODE_PRIVATE);

            @Override
            public String get(String k) {
                return sp.getString(k, "");
            }

            @Override
            public void put(String k, String v) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(k, v);
                // commit writes synchronously, so the value is stored before put returns; only the
                // key is logged, not the value.
                edit.commit();
                Logger.t("DRMServer").i("dwSdkStorage key:" + k);
            }
        });
        // The storage adapter is set before the VOD SDK is initialized; the live and small-group
        // live SDKs follow.
        InitializeManager.getInstance(this).initialize();
        //直播初始化
        CCLiveSDKManager.getInstance().init(this);
        //小组直播初始化
        CCLiveSaasRoomSDKManager.getInstance().init(this);
    }


    public static void stopDRMServer() {
        // Stops a running server and clears the field either way, so the next startDRMServer
        // builds a fresh instance.
        if (drmServer != null) {
            drmServer.stop();
        }
        drmServer = null;
    }

    public void startDRMServer() {
        // Starts a server only when none exists, so repeated calls reuse it; the port is saved
        // only after start succeeds, and on failure a toast asks the user to check network
        // restrictions.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(10); // 设置DRM服务可选参数，失败自动重试次数
            try {
                drmServer.start(); // 启动drm服务

                setDrmServerPort(drmServer.getPort());
            } catch (Exception e) {
                YDToastUtil.show("启动解密服务失败，请检查网络限制情况");
            }
        }
    }

    public static YunApplation getYunApplation() {
        // The cast holds because context is assigned this instance in attachBaseContext; before
        // that it returns null.
        return (YunApplation) context;
    }

    public DaoSession getMDaoSession() {
        return DaoInstance.getInstance().getDaoSession();
    }

    public AppComponent getAppComponent() {
        // The Dagger component is built on first request and then reused.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }
        return appComponent;
    }


    public static int getDrmServerPort() {
        return drmServerPort;
    }

    public static void setDrmServerPort(int drmServerPort) {
        YunApplation.drmServerPort = drmServerPort;
    }

    @Override
    public void onTerminate() {
        // Releases the live SDKs and the DRM server before super.onTerminate, then the playback
        // downloader, then ends the process.
        CCLiveSDKManager.getInstance().onTerminate();
        //释放小组直播
        CCLiveSaasRoomSDKManager.getInstance().onTerminate();
        stopDRMServer();
        super.onTerminate();
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
    }

    /**
     * 重置
     */
    public static void resetDRMServer() {
        //重置
        if (drmServer != null) {
            // This and the two helpers below do nothing when no server has been started.
            drmServer.reset();
        }
    }

    /**
     * 断开当前流
     */
    public static void disconnectCurStreamDRMServer() {
        if (drmServer != null) {
            drmServer.disconnectCurrentStream();
        }
    }

    /**
     * 重置本地播放
     */
    public static void resetLocalPlayDRMServer() {
        if (drmServer != null) {
            drmServer.resetLocalPlay();
        }
    }


    /**
     *  活动管理器
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Adding on create and removing on destroy keeps the stack to living activities,
            // whether visible or not.
            activityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // 可见的activity 不包括 service创建的悬浮式activity
            if (activityCount == 0) {
                //来到前台
                isForeground = true;
            }
            // Example: A starts (0 to 1, foreground), B starts (2), A stops (1), B stops (0,
            // background).
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrementing before the check lets the last visible activity bring the count to 0
            // and clear isForeground.
            activityCount--;
            if (activityCount == 0) {
                //离开前台
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

}

package com.dravadex.norbedex;

import androidx.core.app.JobIntentService;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.AntiShakeUtils;
import com.dravadex.norbedex.database.DaoInstance;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.lzy.okgo.cache.CacheStore;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.zxing.camera.CameraManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

/**
 * The program's application as a device runs it. Android never calls onTerminate on a device;
 * Robolectric calls it after every test, where YunApplation's System.exit would end the test run.
 * On a device each start is a new process; Robolectric makes a new application for each test but
 * keeps the loaded classes, and with them the process-wide holders of the last test's application.
 * They are emptied first, so that the program builds them again for this one. The last test's
 * image loads, still failing on the network's threads against its stopped stand-in, find the last
 * Glide's executors shut; on a device they would have ended with their process, so their refusal
 * is no crash of this one.
 */
public class HostApplication extends YunApplation {

    @Override
    public void onCreate() {
        newProcess();
        super.onCreate();
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (!(error instanceof RejectedExecutionException) && crash != null) {
                crash.uncaughtException(thread, error);
            }
        });
    }

    @Override
    public void onTerminate() {
    }

    private static void newProcess() {
        ReflectionHelpers.setStaticField(BaseModuleApplication.class, "instance", null);
        ReflectionHelpers.setStaticField(DaoInstance.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSetting.class, "mInstance", null);
        ReflectionHelpers.setStaticField(Setting.class, "mInstance", ReflectionHelpers.callConstructor(Setting.class));
        ReflectionHelpers.setStaticField(BasicBean.class, "instance", null);
        ReflectionHelpers.setStaticField(CameraManager.class, "cameraManager", null);
        YunApplation.isClick = false;
        GartaroSubimtStudyProgresdService.isStudyProgresSyning = false;
        CourseVideoPlayManager.preLecture = null;
        YunApplation.jpushDetailBean = null;
        YunApplation.appId = "";
        YunApplation.eventHandler = null;
        ReflectionHelpers.setStaticField(AntiShakeUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.<Map<?, ?>>getStaticField(CacheStore.class, "MEMORY").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Glide is built again for this application; the last one's engine is left to finish
        // the loads still under way (shutting it down makes their retries fail on a closed pool,
        // and the app's crash reporter ends the process on that).
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The download service, its timer and the downloads it knows (the last test's lecture
        // would read as downloaded already).
        Timer downloads = ReflectionHelpers.getStaticField(GartaroDownloadService.class, "timer");
        if (downloads != null) {
            downloads.cancel();
        }
        ReflectionHelpers.setStaticField(GartaroDownloadService.class, "instance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(GartaroDownloadService.class, "videoMap").clear();
        CCDownloadController.downloadingList.clear();
        CCDownloadController.downloadedList.clear();
        ReflectionHelpers.setStaticField(PolyvDownloadSQLiteHelper.class, "instance", null);
    }
}

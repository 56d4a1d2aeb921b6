package com.dravadex.norbedex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.database.DaoInstance;
import com.norbedex.edu.YunApplation;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's application as a device runs it. Android never calls onTerminate on a device;
 * Robolectric calls it after every test, where YunApplation's System.exit would end the test run.
 * Each test is a new start of the program, as in a new process: the process-wide singletons that
 * keep the application (and its settings) of the test before start empty.
 */
public class HostApplication extends YunApplation {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(BaseModuleApplication.class, "instance", null);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DaoInstance.class, "instance", null);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}

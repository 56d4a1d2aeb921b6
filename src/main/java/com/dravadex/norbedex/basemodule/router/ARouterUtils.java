package com.dravadex.norbedex.basemodule.router;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$yd;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;

import java.lang.reflect.Method;

/**
 * The app's way into ARouter: start-up, page routes by path, and field injection.
 */
public class ARouterUtils {

    /**
     * Starts ARouter with its route tables. ARouter finds its tables by scanning the app's dex
     * files; where that finds none, they are registered here, with the app's services. ARouter's
     * own group (its autowiring and interceptor services) goes in before ARouter.init, which looks
     * up the interceptor service that every navigation outside the green channel passes through;
     * the app's pages follow.
     */
    public static void init(Application application) {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // The app's service table goes in through the call that ARouter's register plugin
            // writes into the build, which has no public form.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, ARouter$$Providers$$app.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(application);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$yd());
    }

    public static ARouter getARouter() {
        return ARouter.getInstance();
    }

    /**
     * A postcard for the path; its navigation passes the interceptors.
     */
    public static Postcard getARouterPostcardInstance(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * A postcard for the path that skips the interceptors.
     */
    public static Postcard getARouterPostcardnByGreenChannelPath(String path) {
        return ARouter.getInstance().build(path).greenChannel();
    }

    public static void toNavigationByPath(String path) {
        getARouterPostcardInstance(path).navigation();
    }

    public static void toNavigationByGreenChannelPath(String path) {
        getARouterPostcardnByGreenChannelPath(path).navigation();
    }
}

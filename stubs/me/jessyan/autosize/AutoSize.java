// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the density
// of every Activity so that the design width (or height) in dp fills the screen; an Activity that
// implements CancelAdapt keeps the system density.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    /** Initialises once and adapts each Activity as it is created. */
    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isInitialized()) {
            return;
        }
        config.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CancelAdapt) {
                    cancelAdapt(activity);
                } else {
                    autoConvertDensityOfGlobal(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** In a secondary process the Application is set up there as well, so the same call serves. */
    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        autoConvertDensity(activity.getResources(), baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }

    /** Sets the metrics of the resources so that sizeInDp spans the screen's width (or height). */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialized() || sizeInDp <= 0) {
            return;
        }
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float density = screenSize / sizeInDp;
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        apply(resources.getDisplayMetrics(), density, (int) (density * 160), scaledDensity);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, (int) (density * 160), scaledDensity);
    }

    /** Puts the system density back for the Activity. */
    public static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialized()) {
            return;
        }
        apply(activity.getResources().getDisplayMetrics(), config.getInitDensity(), config.getInitDensityDpi(), config.getInitScaledDensity());
        apply(config.getApplication().getResources().getDisplayMetrics(), config.getInitDensity(), config.getInitDensityDpi(), config.getInitScaledDensity());
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}

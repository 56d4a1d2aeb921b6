// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the settings and
// the screen sizes the app reads. The design size comes from the manifest's meta-data
// design_width_in_dp / design_height_in_dp, or is 375 x 667 dp, the width the app's own calls use.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private int designWidthInDp = 375;
    private int designHeightInDp = 667;
    private boolean baseOnWidth = true;
    private boolean useDeviceSize = true;
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    boolean isInitialized() {
        return application != null;
    }

    /** Reads the design size and the system's metrics, which the adaptation starts from. */
    void init(Application application) {
        this.application = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = metaData.getInt("design_width_in_dp", designWidthInDp);
                designHeightInDp = metaData.getInt("design_height_in_dp", designHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The defaults stay.
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        initDensity = metrics.density;
        initDensityDpi = metrics.densityDpi;
        initScaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int id = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? application.getResources().getDimensionPixelSize(id) : 0;
    }

    public Application getApplication() {
        return application;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    /** With false, the screen height leaves out the status bar. */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return useDeviceSize ? screenHeight : screenHeight - statusBarHeight;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public int getInitDensityDpi() {
        return initDensityDpi;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}

/*
 * Stand-in for the Polyv live-scenes SDK's set-up (the SDK can't be had): keeps the application
 * and the options the app chose.
 */
package com.easefun.polyv.livecommon.module.config;

import android.app.Application;

public final class PLVLiveSDKConfig {

    public static final class Parameter {
        private final Application application;
        private boolean openDebugLog;
        private boolean enableHttpDns;

        public Parameter(Application application) {
            this.application = application;
        }

        public Parameter isOpenDebugLog(boolean open) {
            openDebugLog = open;
            return this;
        }

        public Parameter isEnableHttpDns(boolean enable) {
            enableHttpDns = enable;
            return this;
        }
    }

    private static Parameter parameter;

    private PLVLiveSDKConfig() {
    }

    public static void init(Parameter parameter) {
        PLVLiveSDKConfig.parameter = parameter;
    }

    /** The application given to init, or null before it. */
    public static Application getApplication() {
        return parameter == null ? null : parameter.application;
    }

    public static boolean isDebugLogOpen() {
        return parameter != null && parameter.openDebugLog;
    }
}

// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: the switch for
// building backgrounds from layout attributes at inflation. The BL views here are plain views, so
// it only records the choice.
package com.noober.background;

public final class BLAutoInjectController {
    private static boolean enableAutoInject = true;

    private BLAutoInjectController() {
    }

    public static boolean isEnableAutoInject() {
        return enableAutoInject;
    }

    public static void setEnableAutoInject(boolean enable) {
        enableAutoInject = enable;
    }
}

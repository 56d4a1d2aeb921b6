/*
 * Stand-in for the Polyv VOD SDK's bit-rate choice (the SDK can't be had; see stubs/standin).
 * ziDong lets the player choose; the others are the definitions a Polyv video can carry.
 */
package com.easefun.polyvsdk;

import java.util.Arrays;

public enum PolyvBitRate {
    ziDong(0, "自动"),
    liuChang(1, "流畅"),
    gaoQing(2, "高清"),
    chaoQing(3, "超清");

    private final int num;
    private final String name;

    PolyvBitRate(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    /** The names of the first dfNum definitions, those a video with dfNum definitions offers. */
    public static String[] getBitRateNameArray(int dfNum) {
        int count = Math.max(0, Math.min(dfNum, chaoQing.num));
        return Arrays.stream(values()).skip(1).limit(count).map(rate -> rate.name).toArray(String[]::new);
    }
}

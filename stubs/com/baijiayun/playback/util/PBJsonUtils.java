/*
 * Stand-in for the Baijiayun player SDK's JSON helper (the SDK can't be had): the Gson it reads
 * replay signal files with.
 */
package com.baijiayun.playback.util;

import com.google.gson.Gson;

public final class PBJsonUtils {

    public static final Gson gson = new Gson();

    private PBJsonUtils() {
    }
}

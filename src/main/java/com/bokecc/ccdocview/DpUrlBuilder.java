package com.bokecc.ccdocview;

import android.text.TextUtils;

import java.io.File;

/**
 * The address of the document page (dp): the local copy when it is there and allowed, else
 * the online one. A retry after a failed local load goes online.
 */
public class DpUrlBuilder {

    public static String buildUrl(String displayMode, int attempt) {
        DocConfig config = DocConfig.getInstance();
        if (attempt <= 1 && config.useLocalEnabled.get() && config.dpCacheRoot != null) {
            File page = new File(config.dpCacheRoot + File.separator + DocConstants.DP_NAME + File.separator + "dp.html");
            if (page.exists()) {
                return "file://" + page.getAbsolutePath() + "?displayMode=" + displayMode;
            }
        }
        String online = TextUtils.isEmpty(config.onlineUrl) ? config.dpOnlineUrl : config.onlineUrl;
        if (TextUtils.isEmpty(online)) {
            online = DocConstants.DP_ONLINE_URL;
        }
        return online + displayMode;
    }
}

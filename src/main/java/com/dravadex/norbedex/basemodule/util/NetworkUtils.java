/*
 * Reports whether the device has a connected active network and which User-Agent string to send.
 * Missing inputs give defaults instead of exceptions: false when a context or service is missing,
 * and an empty string when no agent is found.
 */
package com.dravadex.norbedex.basemodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

/**
 * Connectivity state and the User-Agent the app sends.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The connectivity service is looked up through the application context, and a null
        // manager counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The system WebView's User-Agent, or the VM's http.agent where there is none.
     */
    public static String getUserAgent(Context context) {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        // Null from either source becomes an empty string, so callers never receive null.
        return userAgent == null ? "" : userAgent;
    }
}

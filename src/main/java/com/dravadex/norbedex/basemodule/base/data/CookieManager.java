package com.dravadex.norbedex.basemodule.base.data;

import java.util.Map;

/**
 * Writes cookies for the app's web pages into the WebView cookie store.
 */
public class CookieManager {

    /**
     * Sets each entry as a "name=value;path=/" cookie for url and flushes the store. An empty url
     * or map writes nothing.
     */
    public static void saveCookie(Map<String, String> cookies, String url) {
        if (url == null || url.isEmpty() || cookies == null || cookies.isEmpty()) {
            return;
        }
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + ";path=/");
        }
        cookieManager.flush();
    }
}

package com.bokecc.ccdocview;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the document page (dp) is loaded from: the cache the app unpacked it to, or online.
 */
public class DocConfig {

    private static final DocConfig instance = new DocConfig();

    /**
     * The directory the dp package is unpacked to.
     */
    public String dpCacheRoot;
    /**
     * The online dp page, the display mode appended.
     */
    public String dpOnlineUrl;
    /**
     * The online page the update service named; it wins over dpOnlineUrl when set.
     */
    public String onlineUrl;
    public final AtomicBoolean useLocalEnabled = new AtomicBoolean(true);
    /**
     * 0 online only, 1 local first.
     */
    public final AtomicInteger useLocalMode = new AtomicInteger(1);

    public static DocConfig getInstance() {
        return instance;
    }
}

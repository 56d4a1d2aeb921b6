package com.norbedex.edu.util.download;

import com.dravadex.norbedex.basemodule.util.MD5;

/**
 * MD5 of a text, used as a cache key.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        return MD5.md5(text);
    }
}

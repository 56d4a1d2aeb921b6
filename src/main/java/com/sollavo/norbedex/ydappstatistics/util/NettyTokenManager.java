package com.sollavo.norbedex.ydappstatistics.util;

import com.dravadex.norbedex.basemodule.util.MD5;

/**
 * <pre>
 *   作用: 通行证的token：公司、用户和时间的摘要
 * </pre>
 */
public class NettyTokenManager {

    private NettyTokenManager() {
    }

    /**
     * The MD5 of "companyId:userId:date", so the server can check it against the other fields
     * of the same message.
     */
    public static String createTaken(long companyId, long userId, long date) {
        return MD5.md5(companyId + ":" + userId + ":" + date);
    }
}

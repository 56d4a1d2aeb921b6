/*
 * Holds connection settings for the WebSocket link: the secure URL built from the configured netty
 * domain, plus heartbeat and reconnect timing constants.
 */
package com.sollavo.norbedex.ydappstatistics.data;

import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

/**
 * <pre>
 *   作用: 与服务器通信的WebSocket配置类
 * </pre>
 */
public class YDWebSocketConfig {
    public static String getSocketUrl() {
        if (CheckUtil.isNotEmpty(Setting.getInstance().getNettyDomain())) {
            return "wss://" + Setting.getInstance().getNettyDomain();
        }
        return "";
    }
    /**
     * 每20s向服务器发生一次心跳包，表明连接还存在，如果连续5次都未收到服务器的回应，
     * 则再次进行连接
     */
    public static final int HEART_TIME = 20;
    public static final int MAX_HEAT_LOST = 5;
    /**
     * 重新连接的间隔时间
     */
    public static final int RECONNECT_SPACETIME = 5;
}

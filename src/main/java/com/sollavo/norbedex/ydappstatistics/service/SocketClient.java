/*
 * Process-wide singleton that drives the protocol over the websocket client owned by
 * JWebSocketClientService, talking to it only through EventBus. When ConnectActive arrives it
 * keeps the client and requests auth. A successful auth response starts a 20 s heartbeat and
 * resends the last live or replay entry request. Every TransportRequestEvent is serialized by
 * TransportRequestMsg.createInstance and sent only if the connection is open. An exit response
 * posts CloseConnectEvent, which stops the service.
 */
package com.sollavo.norbedex.ydappstatistics.service;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.sollavo.norbedex.ydappstatistics.bean.TransportRequestMsg;
import com.sollavo.norbedex.ydappstatistics.bean.TransportResponseMsg;
import com.sollavo.norbedex.ydappstatistics.event.CloseConnectEvent;
import com.sollavo.norbedex.ydappstatistics.event.ConnectActive;
import com.sollavo.norbedex.ydappstatistics.event.ConnectDisactive;
import com.sollavo.norbedex.ydappstatistics.event.TransportRequestEvent;
import com.dravadex.norbedex.basemodule.base.typeEnum.TransportReqTypeMsg;
import com.dravadex.norbedex.basemodule.base.typeEnum.TransportRspTypeMsg;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;

public class SocketClient {


    private static final int CMD_HEARTBEAT = 100;
    public static final String Tag = "SocketClient";
    private static SocketClient instance;
    private WebSocketClient client;
    private Application mContext;
    /**
     * Reset to 0 on successful auth and incremented on each timer tick; within this class it is
     * only logged.
     */
    private int lostHeart = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CMD_HEARTBEAT) {
                startHeartBeat(false);
            }
        }
    };

    /**
     * Last live or replay entry request, kept so it can be resent after a reconnect is
     * authenticated; an exit response clears it.
     */
    TransportRequestEvent preTransportRequestEvent = null;

    private SocketClient(Application context) {
        EventBus.getDefault().register(this);
        mContext = context;
    }

    /**
     * Only the first call's Application is kept; later calls just log.
     */
    public static void initClient(Application context) {
        Logger.t(SocketClient.Tag).e("初始化SocketClient");
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient(context);
                }
            }
        }
    }



    /**
     * Messages are dropped, not queued, when there is no client or its connection is not open, so
     * requests made while disconnected are lost unless remembered in preTransportRequestEvent.
     */
    private void sendMsg(String data) {
        if (client != null) {
            Logger.t(Tag).e("发送的消息：" + data);
            WebSocket conn = client.getConnection();
            if (CheckUtil.isNotEmpty(conn) && conn.isOpen()) {
                client.send(data);
            }
        }
    }

    /**
     * 发送心跳
     * 每次发送心跳的时候都必须先移除消息 然后延时20000毫秒
     */
    private void startHeartBeat(boolean reset) {
        // The beat is posted as an event and sent by onCmmSend. The single pending tick is then
        // replaced by one 20 s later. After auth at t=0 the count is 0, at 20 s it is 1, at 40 s
        // it is 2.
        synchronized (mHandler) {
            if (reset) {
                lostHeart = 0;
            } else {
                lostHeart++;
            }
            Logger.t(Tag).d("第" + lostHeart + "次心跳");
            EventBus.getDefault().post(new TransportRequestEvent(TransportReqTypeMsg.NETTY_HEART_BEAT_REQ));
            mHandler.removeMessages(CMD_HEARTBEAT);
            mHandler.sendEmptyMessageDelayed(CMD_HEARTBEAT, 20 * 1000);
        }
    }

    public void stopHeartBeat() {
        if (null != mHandler) {
            // Removes every message on this handler, which only ever holds the heartbeat tick.
            mHandler.removeCallbacksAndMessages(null);
            Logger.t(Tag).d("停止心跳");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectActive(ConnectActive connectActive) {
        Logger.t(Tag).d("WebSocket连接成功 - 开始校验Token");
        client = connectActive.client;
        EventBus.getDefault().post(new TransportRequestEvent(TransportReqTypeMsg.NETTY_AUTH_REQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectDisactive(ConnectDisactive connectDisactive) {
        Logger.t(Tag).e("网络断开");
        stopHeartBeat();
        // Dropping the client makes sendMsg discard messages until the next ConnectActive.
        client = null;
    }

    /**
     * 即将发送信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmmSend(TransportRequestEvent transportRequestEvent) {
        TransportReqTypeMsg reqTypeMsg = transportRequestEvent.getReqTypeMsg();
        switch (reqTypeMsg) {
            case NETTY_HEART_BEAT_REQ:
                sendMsg(TransportRequestMsg.createInstance(mContext, transportRequestEvent));
                break;
            case NETTY_LIVE_IN_REQ:
            case NETTY_REPLAY_IN_REQ:
                // Remembered before sending, so if this send is dropped or the link later drops,
                // the next successful auth resends it.
                preTransportRequestEvent = transportRequestEvent;
                sendMsg(TransportRequestMsg.createInstance(mContext, transportRequestEvent));
                break;
            case NETTY_LIVE_OUT_REQ:
            case NETTY_REPLAY_OUT_REQ:
                sendMsg(TransportRequestMsg.createInstance(mContext, transportRequestEvent));
                break;
            default:
                sendMsg(TransportRequestMsg.createInstance(mContext, transportRequestEvent));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmdRecieved(TransportResponseMsg responseMsg) {
        TransportRspTypeMsg respTypeMsg = TransportRspTypeMsg.getTransportRspTypeMsgByType(responseMsg.getType());
        switch (respTypeMsg) {
            // Heartbeat starts only after the server accepts auth, so beats are never sent on an
            // unauthenticated link.
            case NETTY_AUTH_RSP:
                if (responseMsg.isSuccess()) {
                    Logger.t(Tag).d("校验Token成功，发起心跳");
                    startHeartBeat(true);
                    if (CheckUtil.isNotEmpty(preTransportRequestEvent)) {
                        // Example: the user enters a live room, the connection drops, the service
                        // reconnects, auth succeeds and the live entry request is sent again.
                        sendMsg(TransportRequestMsg.createInstance(mContext, preTransportRequestEvent));
                    }
                } else {
                    Logger.t(Tag).d("校验Token失败");
                }
                break;
            case NETTY_LIVE_OUT_RSP:
            case NETTY_REPLAY_OUT_RSP:
                // Clearing it first stops the exited room from being re-entered on a later auth.
                preTransportRequestEvent = null;
                EventBus.getDefault().post(new CloseConnectEvent());
                break;
            default:
                break;
        }
    }
}

/*
 * Keeps one websocket client to the configured URL alive for as long as the service runs, inside a
 * minimal foreground notification. Each start command builds a new client and connects it on a
 * background thread. The client's callbacks report open, close and incoming messages over
 * EventBus. A ReConnectEvent, posted after an unexpected close or while offline, schedules
 * initSocketClient on the main looper 5 s later. A CloseConnectEvent closes the client for good
 * and stops the service.
 */
package com.sollavo.norbedex.ydappstatistics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.sollavo.norbedex.ydappstatistics.bean.TransportResponseMsg;
import com.sollavo.norbedex.ydappstatistics.data.YDWebSocketConfig;
import com.sollavo.norbedex.ydappstatistics.event.CloseConnectEvent;
import com.sollavo.norbedex.ydappstatistics.event.ConnectActive;
import com.sollavo.norbedex.ydappstatistics.event.ConnectDisactive;
import com.sollavo.norbedex.ydappstatistics.event.ReConnectEvent;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Foreground service that owns the single websocket client. After its live client closes it
 * reconnects 5 s later, and keeps doing so until forceCloseConnect sets closeReConnect.
 */
public class JWebSocketClientService extends Service {

    public JWebSocketClient client;
    private boolean closeReConnect = false;

    /**
     * Set while a connect thread is running so that a second connect() call does nothing; onOpen,
     * a connect exception and closeConnect clear it.
     */
    private volatile boolean isConneting;

    private static final int MSG_RECONNECT = 100;

    /**
     * Runs on the main looper, so reconnect attempts happen on the main thread. While offline it
     * posts another ReConnectEvent instead of connecting, which re-arms a check every 5 s until
     * the network returns.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECONNECT) {
                // 没有网络时稍后再试
                if (!NetworkUtils.isConnected(JWebSocketClientService.this)) {
                    Logger.t("SocketClient").d("没有网络，稍候重试重连");
                    EventBus.getDefault().post(new ReConnectEvent());
                    return;
                }
                Logger.t("SocketClient").d("重连信息校验 - initSocketClient");
                initSocketClient();
            }
        }
    };


    /**
     * 启动服务
     */
    public static void startJWebSocketClientService(Context context) {
        // From Android O onward a background start must use startForegroundService, and the
        // service then has to call startForeground soon after, which onCreate and onStartCommand
        // both do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, JWebSocketClientService.class));
        } else {
            context.startService(new Intent(context, JWebSocketClientService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // onStartCommand can run many times for one service instance, and registering twice with
        // EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //启动websocket客户端
        initSocketClient();
        // START_STICKY lets the system re-create the service after killing it, and onStartCommand
        // then reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Sets closeReConnect before closing, so the close callback schedules no retry; pending
        // retries are then cleared so none fires after destruction.
        forceCloseConnect();
        handler.removeMessages(MSG_RECONNECT);
        super.onDestroy();
    }

    private void startForegroundNotification() {
        // Clearing the flag here lets a restarted service reconnect again after an earlier forced
        // close.
        closeReConnect = false;
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "YUN_CHANNEL_ONE_ID2";
            String CHANNEL_ONE_NAME = "YUN_CHANNEL_ONE_NAME2";
            // Minimum importance, no badge and secret lock-screen visibility keep the required
            // foreground notification as unobtrusive as possible.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        startForeground(1002, builder.build());
    }

    private void initSocketClient() {
        // The old client is closed and dropped first, so at most one client is live and its late
        // close callback is ignored.
        closeConnect();
        // An empty or unparsable URL returns without scheduling any retry, so the service stays
        // idle until the next start command.
        if(CheckUtil.isEmpty(YDWebSocketConfig.getSocketUrl())){
            return;
        }
        URI uri;
        try {
            uri = URI.create(YDWebSocketConfig.getSocketUrl());
        } catch (Exception e) {
            return;
        }
        if (CheckUtil.isEmpty(client)) {
            client = new JWebSocketClient(uri) {

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // WebSocket已断开
                    EventBus.getDefault().post(new ConnectDisactive());
                    // The flag is checked at close time, so a forced close sets it before closing
                    // to suppress this retry.
                    // A client already replaced or dropped by closeConnect schedules no retry.
                    if (!closeReConnect && JWebSocketClientService.this.client == this)
                        EventBus.getDefault().post(new ReConnectEvent());
                    super.onClose(i, s, b);
                }

                @Override
                public void onMessage(String message) {
                    // The text is parsed as a TransportResponseMsg and posted;
                    // SocketClient.onCmdRecieved handles it on the main thread.
                    Logger.t("SocketClient").d("接收到信息：" + message);
                    TransportResponseMsg responseMsg = JsonUtil.json2Bean(message, new TypeToken<TransportResponseMsg>() {
                    });
                    EventBus.getDefault().post(responseMsg);
                }

                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // Clearing the flag lets a later connect() start again after this connection
                    // closes.
                    isConneting = false;
                    // SocketClient takes the client from this event to send its auth request and
                    // all later messages.
                    EventBus.getDefault().post(new ConnectActive(JWebSocketClientService.this.client));
                    super.onOpen(handshakedata);
                }
            };
        }
        connect();
    }


    /**
     * 连接websocket服务器
     */
    private void connect() {
        if (!isConneting && !CheckUtil.isEmpty(client)) {
            isConneting = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Logger.t("SocketClient").d("连接WebSocket");
                        // connectBlocking runs on this thread rather than the main thread, where
                        // it would block the UI until the handshake ends.
                        client.connectBlocking();
                    } catch (Exception e) {
                        e.printStackTrace();
                        isConneting = false;
                    }
                }
            }.start();
        }
    }

    private void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the reference and connecting flag are reset even if close() throws.
            client = null;
            isConneting = false;
        }
    }

    private void forceCloseConnect() {
        closeReConnect = true;
        closeConnect();
    }


    /**
     * 主动断开WebSocket
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseConnectEvent(CloseConnectEvent loginOutEvent) {
        // Sent by SocketClient after a live or replay exit response; the service stops itself, and
        // onDestroy closes again, which finds no client.
        forceCloseConnect();
        stopSelf();

    }

    /**
     * 延时重连
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmdRecieved(ReConnectEvent reConnectEvent) {
        // Removing first merges a burst of ReConnectEvents into one attempt 5 s after the latest.
        handler.removeMessages(MSG_RECONNECT);
        handler.sendEmptyMessageDelayed(MSG_RECONNECT, 5000);
    }

}

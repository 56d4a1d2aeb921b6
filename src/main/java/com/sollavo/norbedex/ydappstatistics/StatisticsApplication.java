package com.sollavo.norbedex.ydappstatistics;

import android.app.Application;

import com.sollavo.norbedex.ydappstatistics.service.JWebSocketClientService;
import com.sollavo.norbedex.ydappstatistics.service.SocketClient;

/**
 * Entry point of the statistics module: the app calls it once its SDKs may start. It sets up the
 * client that answers the socket's events and starts the service that holds the socket.
 */
public class StatisticsApplication {

    public static void initApplication(Application application) {
        SocketClient.initClient(application);
        JWebSocketClientService.startJWebSocketClientService(application);
    }
}

/*
 * A WebSocketClient for a given server URI whose four callbacks only write to the log under the
 * "SocketClient" tag. They record the open, each text message, the close code with its reason, and
 * errors.
 */
package com.sollavo.norbedex.ydappstatistics.service;

import com.orhanobut.logger.Logger;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The websocket client of JWebSocketClientService, which overrides each callback and calls
 * these, which only log.
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.t("SocketClient").d("WebSocket已连接");
    }

    @Override
    public void onMessage(String message) {
        Logger.t("SocketClient").d(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.t("SocketClient").d("WebSocket已断开：" + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        // String.valueOf prints "null" instead of throwing if no exception object is passed.
        Logger.t("SocketClient").e(String.valueOf(ex));
    }
}

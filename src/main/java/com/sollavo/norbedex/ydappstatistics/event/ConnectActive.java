package com.sollavo.norbedex.ydappstatistics.event;

import org.java_websocket.client.WebSocketClient;

/**
 * Posted when the socket has opened; carries the client that requests go out on.
 */
public class ConnectActive {
    public WebSocketClient client;

    public ConnectActive(WebSocketClient client) {
        this.client = client;
    }
}

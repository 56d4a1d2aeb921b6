package com.sollavo.norbedex.ydappstatistics.event;

/**
 * 主动断开WebSocket：JWebSocketClientService closes its client without reconnecting and stops.
 */
public class CloseConnectEvent {
}

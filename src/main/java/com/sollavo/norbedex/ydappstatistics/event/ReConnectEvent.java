package com.sollavo.norbedex.ydappstatistics.event;

/**
 * 延时重连：JWebSocketClientService connects again 5 s after the last of these.
 */
public class ReConnectEvent {
}

package com.sollavo.norbedex.ydappstatistics.event;

/**
 * Posted when the socket has closed.
 */
public class ConnectDisactive {
}

/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): what a room tells of its live. The stand-in room has no host, so none is ever sent.
 */
package com.gensee.entity;

public class LiveInfo {
}

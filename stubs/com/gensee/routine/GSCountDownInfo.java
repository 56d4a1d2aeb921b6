/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a countdown a host starts in a room. The stand-in room has no host, so none is ever sent.
 */
package com.gensee.routine;

public class GSCountDownInfo {
}

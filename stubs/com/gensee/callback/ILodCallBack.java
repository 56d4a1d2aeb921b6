/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the notices of a room that plays a recording as a live (the app overrides none of them).
 */
package com.gensee.callback;

public interface ILodCallBack {
}

// Stand-in for the CC live SDK's Viewer (com.bokecc.sdk.mobile.live.pojo), which can't be had:
// handed to the login listeners, and read by none of the project's code.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
}

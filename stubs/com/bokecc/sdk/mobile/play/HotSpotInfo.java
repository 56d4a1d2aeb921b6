// Stand-in for the CC VOD SDK's hotspot bean (com.bokecc.sdk.mobile.play), which can't be had: only
// named by OnHotspotListener.
package com.bokecc.sdk.mobile.play;

public class HotSpotInfo {
}

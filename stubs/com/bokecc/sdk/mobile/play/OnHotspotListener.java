// Stand-in for the CC VOD SDK's hotspot callback (com.bokecc.sdk.mobile.play), which can't be had.
// The stand-in service keeps no hotspots, so DWIjkMediaPlayer never calls it.
package com.bokecc.sdk.mobile.play;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public interface OnHotspotListener {

    void onHotspots(TreeMap<Integer, String> hotspots);

    void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> hotspots);
}

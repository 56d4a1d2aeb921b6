// Stand-in for the CC SDKs' hot-patch callback (com.bokecc.ccrobust), which can't be had.
package com.bokecc.ccrobust;

import com.bokecc.robust.Patch;

import java.util.List;

public interface CCRobustCallBack {

    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}

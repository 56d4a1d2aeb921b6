// Stand-in for the CC SDKs' hot-patch loader (com.bokecc.ccrobust), which can't be had: the
// vendor's patch server is out of reach and no patch ships with the app, so loadPatch finds an
// empty patch list, says so, and applies nothing; every guarded method keeps its own body.
package com.bokecc.ccrobust;

import android.content.Context;

import com.bokecc.robust.Patch;

import java.util.Collections;

public class CCRobust {

    public static void loadPatch(Context context, String patchName, String packageName, String versionName,
                                 boolean isDebug, boolean isNet, CCRobustCallBack callBack) {
        if (callBack != null) {
            callBack.onPatchListFetched(true, false, Collections.<Patch>emptyList());
        }
    }
}

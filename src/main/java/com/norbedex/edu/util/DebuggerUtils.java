package com.norbedex.edu.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Anti-debugging: this app ships only as a release build, so a debuggable package or an attached
 * debugger means it was tampered with, and the process ends at once.
 */
public class DebuggerUtils {

    public static void checkDebuggableInNotDebugModel(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable || Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}

/*
 * Finds the name of the running process and compares it with an expected name. On Android P and
 * later the platform reports the name directly. Earlier versions search the running-process list
 * for this process's pid.
 */
package com.norbedex.edu.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Which process of the app this code runs in.
 */
public class AppInfo {

    /**
     * True when the current process is named processName.
     */
    public static boolean isYDProcess(Context context, String processName) {
        // A null processName gives false. equals is called on the argument, so a null lookup
        // result simply compares unequal.
        return processName != null && processName.equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when the service or its process list is unavailable, or no entry has this pid;
        // isYDProcess then returns false.
        return null;
    }
}

// Stand-in for the CC live SDK demo module's application hook (com.bokecc.dwlivedemo), which the
// tree doesn't hold: init keeps the application, which the demo's preferences (SPUtil) and the
// replay download store (DownLoadManager) use; onTerminate closes the store.
package com.bokecc.dwlivedemo;

import android.app.Application;
import android.content.Context;

import com.bokecc.dwlivedemo.download.DownLoadManager;

public class DWApplication {

    private static final DWApplication INSTANCE = new DWApplication();
    private Context context;

    public static DWApplication getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (context == null) {
            context = app.getApplicationContext();
            DownLoadManager.openTasksManagerDBController(context);
        }
    }

    public void onTerminate() {
        DownLoadManager.closeTasksManagerDBController();
        context = null;
    }

    public Context getContext() {
        return context;
    }
}

package com.easefun.polyvsdk.migrate;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.io.IOException;

/**
 * Marks a migration of the downloaded videos as done, by an empty file of the flag's name in the
 * download folder, so it is done once per folder.
 */
public class PLVMigratedFlag {
    private final String name;

    public PLVMigratedFlag(String name) {
        this.name = name;
    }

    private File file() {
        File folder = PolyvSDKClient.getInstance().getDownloadDir();
        return folder == null ? null : new File(folder, name);
    }

    public boolean isFlagged() {
        File file = file();
        return file != null && file.exists();
    }

    public void flag() {
        File file = file();
        if (file == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            PLVCommonLog.d("PLVMigratedFlag", "flag " + name + " not written: " + e.getMessage());
        }
    }
}

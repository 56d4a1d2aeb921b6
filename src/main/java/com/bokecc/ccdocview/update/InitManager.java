/*
 * On a background thread, unpacks a previously downloaded zip into the cache root's "dp" folder
 * and then deletes the zip; UpdateManager is what downloads and verifies that zip. init returns at
 * once and does nothing when the SDK context is not an Application. The thread reads the cache
 * root from DocConfig and creates the directory if it is missing. When the zip at
 * DocConstants.DP_ZIP_PATH exists, the thread replaces the dp folder with the zip's contents.
 * Failures are logged and never thrown to the caller.
 */
package com.bokecc.ccdocview.update;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DocConstants;
import com.bokecc.ccdocview.DocConfig;
import com.bokecc.ccdocview.utils.FileUtils2;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.io.File;

public class InitManager {

    private static final String TAG = "InitManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 463,
                new Class[0],
                void.class).isSupported) {
            return;
        }

        Context mApplicationContext =
                CCDocInteractSDK.getInstance().getContext();

        // The instanceof test also rejects a null context.
        if (!(mApplicationContext instanceof Application)) {
            Tools.loge(TAG, "mApplicationContext is empty");
            return;
        }

        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 464, new Class[0], void.class).isSupported) {
                    return;
                }

                Tools.logi(TAG, "[run]  [start]");
                long start = System.currentTimeMillis();
                try {
                    String DP_CACHE_ROOT = DocConfig.getInstance().dpCacheRoot;

                    // With no cache root configured there is nowhere to unpack, so the thread ends
                    // without logging its end line.
                    if (TextUtils.isEmpty(DP_CACHE_ROOT)) {
                        Tools.loge(TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }

                    File rootDir = new File(DP_CACHE_ROOT);
                    if (!rootDir.exists()) {
                        final boolean dirsCreated = rootDir.mkdirs();
                        if (!dirsCreated) {
                            Tools.loge(TAG, "root path created failed");
                            return;
                        }
                    }
                    // unpack a previously downloaded zip into the "dp" folder
                    File zip =
                            new File(DP_CACHE_ROOT + File.separator + DocConstants.DP_ZIP_PATH);
                    if (zip.exists()) {
                        Tools.logi(TAG, "run zip:" + zip.getAbsolutePath());
                        final String toPath =
                                DP_CACHE_ROOT + File.separator + "dp";
                        // The old dp folder is removed first, so files dropped from the new
                        // archive do not linger.
                        FileUtils2.delete(new File(toPath));
                        FileUtils2.unzipFile(zip.getAbsolutePath(), toPath);
                        // Deleting the zip makes later runs skip unpacking until a new zip
                        // arrives. If an earlier step throws, the catch skips this delete and the
                        // zip stays for the next init.
                        FileUtils2.delete(zip);
                    }
                } catch (Exception e) {
                    Tools.loge(TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }
                // Elapsed time in milliseconds; this is reached after a caught exception too, but
                // not after the early returns.
                Tools.logi(TAG, "[run]  [end] init cost:" + (System.currentTimeMillis() - start));
            }
        }.start();
    }

}

/*
 * Asks a server for the latest document-package info and, on a background thread, downloads and
 * verifies the zip that InitManager later unpacks. checkForUpdate builds a DocUpdateRequest with
 * the current version and a callback. On success, the callback sends the data through dispatchData
 * to handleUpdateInfo; on failure, it sends the error to handleFailure, which only logs it.
 * handleUpdateInfo applies the onlineUrl and useLocal settings to DocConfig and compares the
 * remote version with the one stored in version.conf. When an update is needed, it downloads the
 * zip, checks its MD5 and records the new version.
 */
package com.bokecc.ccdocview.update;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DocConfig;
import com.bokecc.ccdocview.DocConstants;
import com.bokecc.ccdocview.model.DocUpdateInfoBean;
import com.bokecc.ccdocview.net.DocUpdateRequest;
import com.bokecc.ccdocview.update.service.DocDownloader;
import com.bokecc.ccdocview.utils.FileUtils2;
import com.bokecc.ccdocview.utils.VersionFileUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {

    private static final String TAG = "UpdateManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkForUpdate(final String mCurrentVersion) {
        if (PatchProxy.proxy(new Object[]{mCurrentVersion}, null, changeQuickRedirect, true, 465,
                new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        final Context mApplicationContext =
                CCDocInteractSDK.getInstance().getContext();

        // A null or non-Application context means no request is built.
        if (!(mApplicationContext instanceof Application)) {
            return;
        }


        DocUpdateRequest docUpdateRequest = new DocUpdateRequest(mCurrentVersion,
                new CCRequestCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes the request delivers a DataDTO; a null result passes
                        // through and is rejected in handleUpdateInfo.
                        DocUpdateInfoBean.DataDTO data = (DocUpdateInfoBean.DataDTO) result;
                        dispatchData(data);

                    }

                    public void dispatchData(DocUpdateInfoBean.DataDTO data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false
                                , 468, new Class[]{DocUpdateInfoBean.DataDTO.class}, void.class).isSupported) {
                            return;
                        }
                        UpdateManager.handleUpdateInfo(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false,
                                469, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        // The numeric code is turned into a string only for the log line.
                        UpdateManager.handleFailure(errorCode + "", errorMsg);
                    }
                });
    }

    private static void handleFailure(final String errorCode,
                                      final String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, null, changeQuickRedirect, true, 466,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Tools.loge(TAG, "[handleFailed]  [" + "errorCode=" + errorCode + ", " +
                "errorMsg=" + errorMsg + "]");
    }

    private static void handleUpdateInfo(final DocUpdateInfoBean.DataDTO dataDTO) {
        if (PatchProxy.proxy(new Object[]{dataDTO}, null, changeQuickRedirect, true, 467,
                new Class[]{DocUpdateInfoBean.DataDTO.class}, void.class).isSupported) {
            return;
        }

        // Null data stops here, before any thread is started.
        if (dataDTO == null) {
            Tools.loge(TAG, "response is null");
            return;
        }

        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 470, new Class[0], void.class).isSupported) {
                    return;
                }

                try {
                    Tools.logi(TAG, "[UpdateManager run]  [start]");
                    long start = System.currentTimeMillis();
                    Tools.logi(TAG, "[run]  [" +
                            "response=" + dataDTO.toString() + "]");

                    // An unparsable remote version leaves 0. Then any stored version of 0 or more
                    // means no update unless one is forced, and 0 is what gets written when an
                    // update does run.
                    int intVersion = 0;
                    try {
                        intVersion = Integer.parseInt(dataDTO.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = dataDTO.getFileUrl();
                    String onlineUrl = dataDTO.getOnlineUrl();
                    int useLocal = dataDTO.getUseLocal();
                    int updateForce = dataDTO.getUpdateForce();

                    // An empty onlineUrl keeps whatever value DocConfig already holds.
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        DocConfig.getInstance().onlineUrl = onlineUrl;
                    }
                    // Any non-zero useLocal enables local mode, and the raw value is kept as the
                    // mode.
                    DocConfig.getInstance().useLocalEnabled.set(useLocal != 0);
                    DocConfig.getInstance().useLocalMode.set(useLocal);

                    String DP_CACHE_ROOT = DocConfig.getInstance().dpCacheRoot;

                    String versionFilePath =
                            DP_CACHE_ROOT + File.separator + "version.conf";
                    File versionFile = new File(versionFilePath);
                    // update when no local version exists, when forced, or when the remote version is newer
                    boolean needUpdate = false;
                    if (!versionFile.exists() || updateForce != 0) {
                        needUpdate = true;
                    } else {
                        // An empty or non-numeric version file leaves needUpdate true. Example:
                        // stored "3" with remote "5" gives 5 > 3, so it updates; remote "3" gives
                        // no update.
                        final String string = VersionFileUtils.readFile(versionFile);
                        needUpdate = true;
                        if (!TextUtils.isEmpty(string)) {
                            try {
                                final int oldVersion = Integer.parseInt(string);
                                needUpdate = intVersion > oldVersion;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (needUpdate) {
                        String zip =
                                DP_CACHE_ROOT + File.separator + DocConstants.DP_ZIP_PATH;
                        // With no URL there is no download, but a zip already on disk from an
                        // earlier run still goes through the checks below and can be recorded.
                        if (!TextUtils.isEmpty(url)) {
                            Tools.logi(TAG, "download :" + url);
                            final boolean downOk = DocDownloader.download(url,
                                    zip);

                            // A failed download ends the thread without touching version.conf, so
                            // the next check tries again.
                            if (!downOk) {
                                Tools.loge(TAG,
                                        "dp zip down failed:" + url + ", save path is:" + zip);
                                return;
                            }
                        }

                        File zipFile = new File(zip);
                        if (zipFile.exists()) {
                            String fileMd5 = dataDTO.getMd5();
                            // With no MD5 supplied, the zip is accepted without verification.
                            if (!TextUtils.isEmpty(fileMd5)) {
                                String zipFileMd5 = FileUtils2.getFileMd5(zipFile);
                                Tools.logi(TAG, "zip file md5: " + zipFileMd5);
                                // On a mismatch the zip is deleted. The existence check below then
                                // fails, version.conf keeps the old version, and a later check
                                // downloads again.
                                if (!fileMd5.equals(zipFileMd5)) {
                                    FileUtils2.delete(zipFile);
                                    Tools.logi(TAG, "md5 check failed, delete the zip file");
                                } else {
                                    Tools.logi(TAG, "md5 check passed");
                                }
                            }
                        }

                        // The version is recorded only when a zip remains on disk. Deleting first
                        // makes createNewFile succeed; if it still returns false, nothing is
                        // written.
                        if (new File(zip).exists()) {
                            FileUtils2.delete(versionFile);
                            versionFile = new File(versionFilePath);
                            try {
                                if (versionFile.createNewFile()) {
                                    final boolean writeOk =
                                            VersionFileUtils.writeFile(versionFile, String.valueOf(intVersion));
                                    if (!writeOk) {
                                        Tools.loge(TAG, "versionFile write failed");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Tools.logi(TAG, "no need update");
                    }

                    Tools.logi(TAG,
                            "[UpdateManager run]  [end] update cost:" + (System.currentTimeMillis() - start));
                } catch (Exception e) {
                    // Any unexpected error ends the thread and is logged as a stack trace, and the
                    // end-time line is skipped.
                    Tools.log(TAG, Arrays.toString(e.getStackTrace()));
                }
            }
        }.start();
    }

}

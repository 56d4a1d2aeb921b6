/*
 * Keeps a process-wide flag that chooses between the X5 (TBS) WebView and the system WebView, and
 * drives TBS kernel setup through QbSdk. initTbsWebView needs CCDocInteractSDK to hold a context
 * first. It applies loader settings, registers logging listeners and calls initX5Environment, and
 * it resets QbSdk when view init fails. The version getters and isX5KernelLoadSuccess first check
 * isCanUseTbs and the context, and they answer 0 or false without touching QbSdk. Every method
 * except isUseX5WebView first calls PatchProxy.proxy; when that result is marked supported, the
 * method returns it instead of running its own body.
 */
package com.bokecc.ccdocview.manager;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

/**
 * CC PPT-WebView管理类
 * tbs相关
 */
public class CCWebViewManager {
    private static final String TAG = "CCWebViewManager";

    /**
     * Static hook passed to each PatchProxy.proxy call below; no code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 是否打开TbsWebView
    private boolean useX5WebView = false;

    private CCWebViewManager() {
    }

    public static CCWebViewManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 353, new Class[]{}, CCWebViewManager.class);
        if (patchProxyResult.isSupported) {
            return (CCWebViewManager) patchProxyResult.result;
        }
        // Holder is initialized on first access here, so the single instance is created lazily,
        // and the JVM's class-initialization locking creates it exactly once.
        return Holder.INSTANCE;
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final CCWebViewManager INSTANCE = new CCWebViewManager();
    }

    /**
     * 保存WebView类型
     *
     * @param useX5WebView true:TbsWebView false:AndroidWebView
     */
    public void saveWebViewType(boolean useX5WebView) {
        // The boolean is boxed as a Byte, 1 or 0, to fill the proxy argument array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(useX5WebView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 354, new Class[]{boolean.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Tools.log(TAG, "设置使用X5WebView：" + useX5WebView);
        this.useX5WebView = useX5WebView;
    }

    /**
     * 返回当前是否使用X5WebView
     */
    public boolean isUseX5WebView() {
        // No proxy check here; returns whatever saveWebViewType stored last.
        return useX5WebView;
    }

    /**
     * 判断TBS SDK是否可用
     * 备注：如果没有将TBS SDK打入APK，该函数返回false，表示TBS SDK不可用
     */
    public boolean isCanUseTbs() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 355, new Class[]{}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        boolean isCan;
        try {
            // Probes for TBS by loading the class by name. If TBS is not packed into the APK,
            // forName throws ClassNotFoundException, which is caught below and gives false.
            // forName never returns null on success, so a found class always yields true.
            Class<?> clazz = Class.forName("com.tencent.smtt.sdk.QbSdk");
            isCan = (clazz != null);
        } catch (Exception e) {
            isCan = false;
        }
        return isCan;
    }

    /**
     * 初始化TbsWebView
     */
    public void initTbsWebView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 356, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // 判断是否可以使用x5内核
        if (!isCanUseTbs()) {
            Tools.log(TAG, "TbsWebView can not use");
            return;
        }

        // The context comes from CCDocInteractSDK, so that SDK must be set up with a context
        // before this call; otherwise init is skipped with only a log line.
        if (CCDocInteractSDK.getInstance().getContext() == null) {
            Tools.log(TAG, "initTbsWebView context==null");
            return;
        }
        // These settings reach QbSdk ahead of initX5Environment; this call sits outside the try,
        // so an exception here reaches the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        try {
            Tools.log(TAG, "initTbsWebView start");
            // The listener only logs download, install and progress codes; it changes no state.
            QbSdk.setTbsListener(new TbsListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDownloadFinish(int code) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 360, new Class[]{int.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onDownloadFinish " + code);
                }

                public void onInstallFinish(int code) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 361, new Class[]{int.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onInstallFinish " + code);
                }

                public void onDownloadProgress(int progress) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 362, new Class[]{int.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onDownloadProgress " + progress);
                }
            });

            //允许非wifi环境下下载内核
            QbSdk.setDownloadWithoutWifi(true);

            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCoreInitFinished() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 363, new Class[]{}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onCoreInitFinished");
                }

                /**
                 * callback 描述初始化结果。true表示初始化成功，false表示失败。
                 */
                @Override
                public void onViewInitFinished(boolean success) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 364, new Class[]{boolean.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onViewInitFinished " + success + ",tbsSdkVersion:" + getTbsSdkInfo() + ",tbsCoreVersion:" + getTbsCoreInfo());
                    if (!success) {
                        // A failed view init resets QbSdk with the SDK context; no new
                        // initialization is started here.
                        QbSdk.reset(CCDocInteractSDK.getInstance().getContext());
                    }
                }
            };
            //x5内核初始化接口
            if (CCDocInteractSDK.getInstance().getContext() != null) {
                QbSdk.initX5Environment(CCDocInteractSDK.getInstance().getContext(), cb);
            }
            Tools.log(TAG, "initTbsWebView end");
        } catch (Exception e) {
            // Exceptions from listener setup or initialization are logged and swallowed, so
            // callers get no failure signal and must poll isX5KernelLoadSuccess instead.
            Tools.log(TAG, "initTbsWebView error " + e);
        }
    }

    /**
     * 获取当前x5内核版本号
     */
    public int getTbsCoreInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 357, new Class[]{}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Answers 0 when TBS is missing or there is no context; otherwise it returns the kernel
        // version QbSdk reports, and isX5KernelLoadSuccess reads 0 as not loaded.
        return isCanUseTbs() && CCDocInteractSDK.getInstance().getContext() != null
                ? QbSdk.getTbsVersion(CCDocInteractSDK.getInstance().getContext()) : 0;
    }

    /**
     * 获取当前x5 sdk版本号
     */
    public int getTbsSdkInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 358, new Class[]{}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Also gated on the context, so it reports 0 before the SDK has one, even though
        // getTbsSdkVersion takes no context.
        return isCanUseTbs() && CCDocInteractSDK.getInstance().getContext() != null
                ? QbSdk.getTbsSdkVersion() : 0;
    }

    /**
     * 判断X5WebView是否已经处于可用状态
     *
     * @return true：可用 false：不可用
     */
    public boolean isX5KernelLoadSuccess() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 359, new Class[]{}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (!isCanUseTbs() || CCDocInteractSDK.getInstance().getContext() == null) {
            return false;
        }
        int tbsVersion = QbSdk.getTbsVersion(CCDocInteractSDK.getInstance().getContext());
        Tools.log(TAG, "isX5KernelLoadSuccess tbsVersion:" + tbsVersion);
        // Any nonzero version counts as loaded: 0 gives false, and any other version gives true.
        return tbsVersion != 0;
    }
}

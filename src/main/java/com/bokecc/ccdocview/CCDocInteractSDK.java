/*
 * Sets up the document interaction SDK as a lazily created singleton. init stores the context,
 * initializes CCInteractSDK, tries to load a CCRobust patch, fills DocConfig's dp cache root and
 * online URL, prepares the TBS web view, then runs InitManager and UpdateManager. Last, it queues
 * a one-time dp preload for when the calling thread's message queue goes idle. getContext returns
 * null until init has run, and onTerminate and forceUseTbs only delegate to other managers.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.ccdocview.manager.PreLoadDpManager;
import com.bokecc.ccdocview.update.InitManager;
import com.bokecc.ccdocview.update.UpdateManager;
import com.bokecc.ccrobust.CCRobust;
import com.bokecc.ccrobust.CCRobustCallBack;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.io.File;
import java.util.List;

/**
 * 文档互动SDK主体，内部一些模块进行初始化操作
 */
public class CCDocInteractSDK {
	private static final String TAG = "CCDocInteractSDK";
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only by init and never cleared, including by onTerminate.
	 */
	private Context mReference;

	public static CCDocInteractSDK getInstance() {
		return CCDocInteractSDKHolder.instance;
	}

	/**
	 * The JVM creates the instance on the first getInstance call, and class initialization makes
	 * that creation happen once even across threads.
	 */
	private static class CCDocInteractSDKHolder {
		public static CCDocInteractSDK instance = new CCDocInteractSDK();
	}

	private CCDocInteractSDK() {
	}

	/**
	 * 初始化SDK
	 *
	 * @param context 最佳为application的context，若为activity的context，请确保生命周期长于sdk使用生命周期。
	 */
	public void init(Context context) {
		// Each method here passes its own number to PatchProxy; when the result reports
		// isSupported, the rest of the body is skipped.
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1, new Class[]{Context.class},
				void.class).isSupported) {
			return;
		}
		mReference = context;
		//互动SDK进行初始化操作
		CCInteractSDK.getInstance().init(mReference);
		Tools.log("初始化CCDocInteractSDK");

		try {
			// A lookup failure throws and lands in the catch below, which prints the trace so init
			// still goes on to the configuration steps.
			Class cl = Class.forName("com.bokecc.ccrobust.CCRobust");
			if (cl != null) {
				// Every callback below has an empty body, so the loading outcome, logs and
				// exceptions are all ignored.
				CCRobust.loadPatch(context, "com.example.ccdoclibrary.patch", "com.example.ccdoclibrary", "6.35.0", false, true, new CCRobustCallBack() {
					public static ChangeQuickRedirect changeQuickRedirect;

					/**
					 * patch loaded callback
					 * @param success true if success, false otherwise
					 * @param t  the applied patch
					 */
					@Override
					public void onPatchApplied(boolean success, Patch t) {

					}

					/**
					 * patch fetched callback
					 * @param result task runs result
					 * @param isNewPatch true if download a new patch, false otherwise.
					 * @param patch  the download patch
					 */
					@Override
					public void onPatchFetched(boolean result, boolean isNewPatch, Patch patch) {

					}

					/**
					 * patch list fetched callback
					 * @param result task runs result
					 * @param isNewPatch true if download a new patch, false otherwise.
					 * @param patches  the download patches
					 */
					@Override
					public void onPatchListFetched(boolean result, boolean isNewPatch, List<Patch> patches) {

					}

					@Override
					public void logNotify(String log, String where) {

					}

					@Override
					public void exceptionNotify(Throwable throwable, String where) {

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		// Puts the dp cache under the app's internal files directory, for example
		// filesDir/class_dp.
		DocConfig.getInstance().dpCacheRoot = mReference.getFilesDir() + File.separator + DocConstants.CLASS_DP_DIR;
		// The URL is copied once, so later changes to DocConstants.DP_ONLINE_URL do not reach
		// DocConfig.
		DocConfig.getInstance().dpOnlineUrl = DocConstants.DP_ONLINE_URL;
		Tools.logi(TAG, "[init]  [DP_CACHE_ROOT=" + DocConfig.getInstance().dpCacheRoot + ", dpOnlineUrl=" + DocConfig.getInstance().dpOnlineUrl + "]");

		CCWebViewManager.getInstance().initTbsWebView();

		// InitManager runs before the update check, and both run after DocConfig is filled above.
		runInit();
		runUpdate();

		//空闲执行预加载dp
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean queueIdle() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6,
						new Class[0], boolean.class);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				PreLoadDpManager.getInstance().perLoad();
				// Returning false removes this handler, so the preload runs once per init call
				// rather than at every idle.
				return false;
			}
		});
	}

	/**
	 * 执行初始化
	 */
	private static void runInit() {
		// Static methods pass null as the instance and true as the static flag to PatchProxy.
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2, new Class[0], void.class).isSupported) {
			return;
		}
		Tools.loge(TAG, "[runInit]  []");
		InitManager.init();
	}

	/**
	 * 检测是否要对本地进行更新
	 */
	private static void runUpdate() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3, new Class[0], void.class).isSupported) {
			return;
		}
		Tools.logi(TAG, "[runUpdate]");
		// The version string passed here is the same one given to CCRobust.loadPatch in init.
		UpdateManager.checkForUpdate("6.35.0");
	}

	public Context getContext() {
		return mReference;
	}

	/**
	 * 关闭并回收互动SDK
	 */
	public void onTerminate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4, new Class[0], void.class).isSupported) {
			return;
		}
		// Only CCInteractSDK is shut down; mReference and DocConfig keep their values.
		CCInteractSDK.getInstance().onTerminate();
	}

	//强制使用tbs
	public void forceUseTbs() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], void.class).isSupported) {
			return;
		}
		// Stores true as the web view type choice through CCWebViewManager.
		CCWebViewManager.getInstance().saveWebViewType(true);
	}

}

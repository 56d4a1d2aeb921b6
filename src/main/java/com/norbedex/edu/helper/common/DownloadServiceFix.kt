/*
 * Gates video and replay downloads behind network checks, and reports whether a download record
 * already exists so those checks can be skipped. Callers work out skipCheck with one of the isSkip
 * methods and pass it, with a callback, to downloadVideo2checkNetworkStatus. That method runs the
 * callback at once, asks for mobile-data confirmation first, or stops. Each startVideoDownload
 * method wraps its SDK start call in that gate with skipCheck false. The Setting unWifiPlay flag
 * links setUnWifiVideoAction to the gate, and toCheckPerfectInformation asks the server whether
 * sign-up details must be completed before continuing.
 */
package com.norbedex.edu.helper.common

import android.app.Activity
import com.baijiayun.player.BjyVideoSDKManager
import com.bokecc.dwlivedemo.download.DownLoadBean
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.zalrerex.sdk.offline.PlaybackDownloader
import com.gartaro.video.live_replay.GartaroReplayDownloadService
import com.gartaro.video.videoplay.GartaroDownloadService
import com.gartaro.video.videoplay._interface.DownLoadInterface
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.InsteadSignStatus
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DataConversion
import com.norbedex.edu.util.VideoDataConversion
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.BaseModuleApplication
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.database.bean.DownLoadVideo
import com.dravadex.norbedex.database.bean.LessonsBean
import com.dravadex.norbedex.view.activity.base.BaseActivity
import android.view.View

object DownloadServiceFix {

	var YDHXSTRING: String = "Example Corp"

	@JvmField
	var isLoopNot2showDialog = false

	/**
	 * Each call installs a fresh DownLoadInterfaceImpl; unregister clears it by passing null, so
	 * the two calls are meant to be paired.
	 */
	fun registerDownloadServiceListener() {
		GartaroDownloadService.getInstance().setDownLoadInterface(DownLoadInterfaceImpl())
	}

	fun unregisterDownloadServiceListener() {
		GartaroDownloadService.getInstance().setDownLoadInterface(null)
	}


	@JvmStatic
	fun isWifiStatus(): Boolean {
		// In this code, isWifi() returns 0 for Wi-Fi and -1 for no network (see
		// downloadVideo2checkNetworkStatus). Any other value counts as mobile data here.
		return DeviceInfoManager.getInstance(null).isWifi() == 0;
	}

	@JvmStatic
	fun setUnWifiVideoAction(allowed: Boolean) {
		// The preference is saved first. Running downloads are stopped only when the device is off
		// Wi-Fi and mobile-data use is now disallowed.
		Setting.getInstance().setUnWifiPlay(allowed)
		if (!isWifiStatus() && !allowed) {
			GartaroDownloadService.stopAllDownLoadVideo()
		}
	}

	@JvmStatic
	fun toCheckPerfectInformation(
		activity: BaseActivity,
		classTypeId: Int = 0,
		listener: View.OnClickListener?
	) {
		// A missing or non-positive package id skips the server check and continues straight to
		// the listener.
		if (CheckUtil.isEmpty(classTypeId) || classTypeId <= 0) {
			listener?.onClick(null);
			return
		}
		val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/student/setting/v2/check/instead/sign/status")
		val params = HashMap<String, String>()
		params["classPackageId"] = classTypeId.toString()
		NetTikuManager.getApiData(url, params, CacheMode.NO_CACHE)
			.subscribe(object : BaseSubscriber<com.lzy.okgo.model.Response<String>>() {
				override fun onHandleSuccess(t: com.lzy.okgo.model.Response<String>) {
					val result1 = JsonUtil.json2Bean(
						t.body(),
						object :
							TypeToken<GartaroApiResult<InsteadSignStatus>>() {}
					) as GartaroApiResult<InsteadSignStatus>
					if (result1.isSuccess) {
						val statusBean = result1.data as InsteadSignStatus
						if (statusBean.needSignUp) {
							val dialog = ConfirmDialog(activity)
							dialog.setText(
								"完善" + CommonUtil.getSignupName(),
								"请到个人设置里完善" + CommonUtil.getSignupName()
							)
							// When submitTimeType is 1, the dialog has a single button leading to
							// the settings flow, so the listener is never called. Otherwise,
							// cancelling continues to the listener.
							if (statusBean.submitTimeType == 1) {
								dialog.setRightBtnText("去完善")
								dialog.setOnlyOnclick { ModeController.gotoExam() }
								dialog.setConfirmThemeColor()
							} else {
								dialog.setLeftBtnText("取消")
								dialog.setRightBtnText("确定")
								dialog.setOnCancelClick { listener?.onClick(null) }
								dialog.setOnclick { ModeController.gotoExam() }
								dialog.setConfirmThemeColor()
							}
							dialog.show()
						} else {
							listener?.onClick(null)
						}
					} else {
						// A failed result only shows the server message and does not call the
						// listener, whereas a network error (onHandleError) does continue.
						YDToastUtil.show(result1.msg)
					}
				}

				override fun onHandleError(e: Throwable) {
					listener?.onClick(null)
				}

			})
	}

	/**
	 * ture 就是 跳过 校验
	 */
	@JvmStatic
	fun isSkipCheckVideoDownload(dvOriginal: DownLoadVideo): Boolean {
		// The record held in the download service's map is preferred over the passed-in object,
		// which is the fallback when the lookup yields null.
		val lessonId: Long = dvOriginal.lessonId
		val json2Bean: DownLoadVideo? = VideoDataConversion.json2Bean(
			GartaroDownloadService.getDownLoadVideoFromMap(
				lessonId
			)
		)
		val downLoadVideo: DownLoadVideo = json2Bean ?: dvOriginal

		// Skip is true for the downloading, waiting, completed and error states, so only a video
		// in any other state goes through the network check.
		return DownloadState.DOWNLOGING.getName() == downLoadVideo.state ||
				DownloadState.WAITING.getName() == downLoadVideo.state ||
				DownloadState.COMPLETED.getName() == downLoadVideo.state ||
				DownloadState.ERROR.getName() == downLoadVideo.state
	}

	@JvmStatic
	fun isSkipCheckLiveReplayDownload(dvs: List<LessonsBean>): Boolean {
		var isApears = false
		try {
			// Only the first lesson is examined.
			val bean2 = GartaroReplayDownloadService.lessonsBean2DownLoadBean(
				DataConversion.List2Bean2(
					dvs
				)[0]
			)
			val taskStatus = bean2.taskStatus
			// Status codes 0, 1, 4 and 5 mean skip. Any exception, for example from an empty list,
			// leaves the result false.
			if (taskStatus == 0 || 1 == taskStatus || 4 == taskStatus || 5 == taskStatus) {
				isApears = true
			}
		} catch (e: Exception) {

		}
		return isApears
	}

	/**
	 * @param skipCheck 是否跳过视频检查
	 */
	@JvmStatic
	fun downloadVideo2checkNetworkStatus(
		skipCheck: Boolean,
		listener: View.OnClickListener?
	) {
		// With no top activity the method returns silently, even when skipCheck is true.
		val topActivity: Activity =
			BaseModuleApplication.getInstance().topActivity ?: return
		if (skipCheck) {
			listener?.onClick(null)
			return
		}

		if (DeviceInfoManager.getInstance(topActivity).isWifi() == -1) {
			YDToastUtil.show("您还没有连接网络")
			return
		}
		if (!Setting.getInstance()
				.isUnWifiPlay() && !isWifiStatus()
		) {//手机流量下载
			try {
				val dialog = ConfirmDialog(topActivity)
				dialog.setText("提示", "正在使用移动网络，是否继续下载？")
				dialog.setRightBtnText("是")
				dialog.setLeftBtnText("否")
				dialog.setConfirmThemeColor()
				// Confirming on mobile data runs the listener, while declining only dismisses the
				// dialog.
				dialog.setOnclick(listener)
				dialog.setOnCancelClick { dialog.dismiss() }
				dialog.show()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return
		}
		listener?.onClick(null)
	}

	@JvmStatic
	fun startVideoDownloadBjy(liveRoomNo: String) {
		downloadVideo2checkNetworkStatus(skipCheck = false) {
			// toLong() runs only when the gate calls back, so a non-numeric room number throws at
			// that point rather than at entry.
			BjyVideoSDKManager.getInstance().bjyDownStart(liveRoomNo.toLong(), 0);
		}
	}

	@JvmStatic
	fun startVideoDownLoadCC(downLoadBean: DownLoadBean,reload:Int) {
		downloadVideo2checkNetworkStatus(skipCheck = false) {
			// reload 0 restarts the task from scratch through reDownloadTask; any other value
			// resumes it through reStartDownloadTask.
			if (reload == 0) {
				GartaroReplayDownloadService.reDownloadTask(downLoadBean)
			} else {
				GartaroReplayDownloadService.reStartDownloadTask(downLoadBean)
			}
		}
	}

	@JvmStatic
	fun startVideoDownloadHt(playbackId: String) {
		downloadVideo2checkNetworkStatus(skipCheck = false) {
			PlaybackDownloader.getInstance().startDownload(playbackId)
		}
	}
}

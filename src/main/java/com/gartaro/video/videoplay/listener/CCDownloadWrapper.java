/*
 * Pairs one DownloadInfo record with an SDK Downloader and keeps the record and its saved copy in
 * step with the downloader. start and resume set status 200, save through CCDownloadHelper and
 * attach a callback adapter before calling the downloader. pause and cancel save 300 and detach
 * the adapter first. The adapter writes progress and status into downloadInfo and forwards them to
 * the optional CCDownloadListener set by CCDownloadController. Progress text, progress bar value
 * and speed are all derived from downloadInfo's start and end byte counts.
 */
package com.gartaro.video.videoplay.listener;

import android.content.Context;
import android.text.format.Formatter;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.gartaro.video.videoplay.cc_config.MediaUtil;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.norbedex.edu.util.FileUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.io.File;

public class CCDownloadWrapper {
	Downloader downloader;
	DownloadInfo downloadInfo;
	/**
	 * Byte count at the previous getSpeed call; it starts at the saved progress, so the first
	 * reading counts only new bytes.
	 */
	long lastStart;
	CCDownloadListener ccDownloadListener;

	public CCDownloadWrapper(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		lastStart = downloadInfo.getStart();
		//下载路径
		File file = MediaUtil.createFile();
		downloader = new Downloader(file.getAbsolutePath()+"/", downloadInfo.getTitle(),
				downloadInfo.getVideoId(), ConfigUtil.USERID, ConfigUtil.API_KEY, "");
		downloader.setDownloadDefinition(downloadInfo.getDefinition());
		//不使用https连接
		downloader.setHttps(false);
		//设置断线重连次数
		downloader.setReconnectLimit(2);
		// The record keeps 200 while the downloader starts out waiting; CCDownloadController.init
		// then pauses such tasks.
		if (downloadInfo.getStatus() == 200) {//记录为下载中的，当做是等待
			downloader.setToWaitStatus();
		}
	}

	private void addDownloadListener() {
		if (CheckUtil.isEmpty(downloader) || CheckUtil.isEmpty(downloadInfo)) {
			return;
		}

		//设置监听器
		downloader.setDownloadListener(new DownloadListener() {
			private long time;
			@Override
			public void getFormat(String format) {

			}

			@Override
			public void handleCancel(String videoId) {
				if (CheckUtil.isNotEmpty(ccDownloadListener)) {
					ccDownloadListener.handleCancel(videoId);
				}
			}

			@Override
			public void handleException(HuodeException exception, int status) {
				// The exception status is stored in memory only and is not saved through
				// CCDownloadHelper.
				downloadInfo.setStatus(status);
				if (CheckUtil.isNotEmpty(ccDownloadListener)) {
					ccDownloadListener.handleException(exception, status);
				}

			}

			@Override
			public void handleProcess(long start, long end, String downSpeed) {
				// Progress is kept in memory here and reaches storage with the next status save.
				downloadInfo.setStart(start).setEnd(end);
				if (CheckUtil.isNotEmpty(ccDownloadListener)) {
					//最多每秒通知一次，下载完成时必通知
					long now = System.currentTimeMillis();
					// Example: once an event has been forwarded, one arriving 400 ms later is
					// dropped unless start has reached end.
					if (now - time > 1000 || start >= end) {
						time = now;
						ccDownloadListener.handleProcess(start, end, downSpeed);
					}
				}
			}

			@Override
			public void handleStatus(String videoId, int status) {
				// Repeated statuses are skipped. Because start and resume already set 200, a later
				// 200 report from the SDK is neither saved nor forwarded.
				if (status == downloadInfo.getStatus()) {
					return;
				}
				downloadInfo.setStatus(status);
				CCDownloadHelper.updateDownloadInfo(downloadInfo);
				if (CheckUtil.isNotEmpty(ccDownloadListener)){//当该视频已经添加了监听器
					ccDownloadListener.handleStatus(videoId, status);
				}
			}


		});
	}

	private void clearDownloadListener() {
		if (CheckUtil.isEmpty(downloader)) {
			return;
		}

		downloader.setDownloadListener(null);
	}

	public CCDownloadListener getCcDownloadListener() {
		return ccDownloadListener;
	}

	public void setCcDownloadListener(CCDownloadListener ccDownloadListener) {
		this.ccDownloadListener = ccDownloadListener;
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public int getStatus() {
		return downloadInfo.getStatus();
	}

	public String getDownloadProgressText(Context context) {//获取进度文本
		String start = FileUtils.getFileSizeBySize(downloadInfo.getStart());
		String end = FileUtils.getFileSizeBySize(downloadInfo.getEnd());
		return String.format("%s/%s",start,end);
	}

	public long getDownloadProgressBarValue(int max){//获取进度条值
		if (downloadInfo.getEnd()==0){
			return 0;
		}
		// Example: 30 MB of 120 MB with max 100 gives 25; multiplying before dividing keeps the
		// integer result accurate.
		return downloadInfo.getStart() * max / downloadInfo.getEnd();

	}

	public String getSpeed(Context context) {
		// Reports the bytes added since the previous call as a per-second rate, which matches
		// reality only if the method is called once a second.
		String downSpeed = Formatter.formatFileSize(context,
				downloadInfo.getStart() - lastStart)
				+ "/s";
		lastStart = downloadInfo.getStart();
		return downSpeed;
	}

	/** 开始下载 */
	public void start() {
		downloadInfo.setStatus(200);//设置为正在下载
		CCDownloadHelper.updateDownloadInfo(getDownloadInfo());//重置downloadInfo实例的内容
		addDownloadListener();//设置监听器

		downloader.start();

	}

	/** 继续下载 */
	public void resume() {
		downloadInfo.setStatus(200);
		CCDownloadHelper.updateDownloadInfo(getDownloadInfo());//重置downloadInfo实例的内容
		addDownloadListener();

		downloader.resume();

	}

	/** 设置等待 */
	public void setToWait() {
		downloadInfo.setStatus(100);
		CCDownloadHelper.updateDownloadInfo(getDownloadInfo());
		downloader.setToWaitStatus();
	}

	/** 暂停 */
	public void pause() {
		downloadInfo.setStatus(300);
		CCDownloadHelper.updateDownloadInfo(getDownloadInfo());
		// The adapter is detached before pausing, so later downloader callbacks cannot overwrite
		// the 300 saved here.
		clearDownloadListener();

		downloader.pause();
	}

	/** 取消下载 */
	public void cancel() {
		// Cancel saves status 300, the same value pause uses.
		downloadInfo.setStatus(300);
		CCDownloadHelper.updateDownloadInfo(getDownloadInfo());
		clearDownloadListener();

		downloader.cancel();
	}


}

/*
 * Keeps two shared static lists of download wrappers, one for unfinished tasks and one for
 * finished ones, and moves tasks between them. init rebuilds both lists from CCDownloadHelper's
 * saved records, and insertDownloadInfo appends a new waiting task. update is meant to be called
 * repeatedly: it moves finished tasks across, sends extra running tasks back to waiting and starts
 * a waiting task. Per-lesson listeners are attached to a wrapper by video id. The status codes
 * used are 100 waiting, 200 downloading, 300 paused and 400 completed.
 */
package com.gartaro.video.videoplay.listener;

import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CCDownloadController {
	/**
	 * CopyOnWriteArrayList lets update and deleteDownloadInfo remove items inside for-each loops,
	 * because each loop walks a snapshot taken when it began.
	 */
	public static CopyOnWriteArrayList<CCDownloadWrapper> downloadingList = new CopyOnWriteArrayList<CCDownloadWrapper>();
	public static CopyOnWriteArrayList<CCDownloadWrapper> downloadedList = new CopyOnWriteArrayList<CCDownloadWrapper>();

	public static void insertDownloadInfo(String vid,String title,int definition) {
		//新建一个下载信息，状态为等待(100)
		DownloadInfo downloadInfo = new DownloadInfo(vid, title, 100, 0L, 0L, new Date());
		downloadInfo.setDefinition(definition);
		CCDownloadWrapper downloader = new CCDownloadWrapper(downloadInfo);
		downloadingList.add(downloader);
		//先放入下载管理器
		CCDownloadHelper.addDownloadInfo(downloadInfo);

	}

	public static void deleteDownloadInfo(CCDownloadWrapper downloader){
		if(CheckUtil.isEmpty(downloader)){
			return;
		}


		// The wrapper is looked for in both lists, so it is removed from whichever list holds it.
		if(CheckUtil.isNotEmpty(downloadedList)){
			if(downloadedList.contains(downloader)){
				for(CCDownloadWrapper wrapper :downloadedList){
					if(wrapper == downloader){
						downloadedList.remove(wrapper);
					}
				}
			}
		}

		if(CheckUtil.isNotEmpty(downloadingList)){
			if(downloadingList.contains(downloader)){
				for(CCDownloadWrapper wrapper :downloadingList){
					if(wrapper == downloader){
						downloadingList.remove(wrapper);
					}
				}
			}
		}
	}

	public static void addCCDownloadListener(long lesson_id,String vid) {
		if(CheckUtil.isEmpty(vid)){
			return;
		}

		// The lookup checks unfinished tasks before finished ones; if no wrapper exists for vid,
		// no listener is attached.
		CCDownloadWrapper downloader = getDownloaderWrapperByVid(vid);
		if(CheckUtil.isNotEmpty(downloader)){
			//添加监听器使用
			CCDownloadListener downloadListener = downloader.getCcDownloadListener();
			// One CCDownloadListener per wrapper serves every lesson sharing the video; a second
			// lesson with the same vid is added to the existing listener's id list.
			if(CheckUtil.isEmpty(downloadListener)){
				downloadListener = new CCDownloadListener(lesson_id,vid);
			}else{//不为空，就添加一个
				downloadListener.addLessonid2List(lesson_id);
			}
			downloader.setCcDownloadListener(downloadListener);
		}



	}

	/**
	 * Returns true only when other lessons still listen after this one is removed; it returns
	 * false when none are left or when no wrapper or listener exists for vid.
	 */
	public static boolean clearCCDownloadListener(long lesson_id, String vid) {
		//清除一个监听器
		CCDownloadWrapper downloader = getDownloaderWrapperByVid(vid);
		if(CheckUtil.isNotEmpty(downloader)){
			CCDownloadListener downloadListener = downloader.getCcDownloadListener();
			if(CheckUtil.isNotEmpty(downloadListener)){
				downloadListener.removeLessonidFromList(lesson_id);
				if (downloadListener.getListenerNum() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	public static CCDownloadWrapper getDownloaderWrapperByVid(String vid){
		CCDownloadWrapper wrapper = null;
		for(CCDownloadWrapper downloader : downloadingList){

			// The match ignores case, and a null vid never matches because equalsIgnoreCase
			// returns false for null.
			if(CheckUtil.isNotEmpty(downloader) &&downloader.getDownloadInfo().getVideoId().equalsIgnoreCase(vid)){
				wrapper = downloader;
				break;
			}
		}

		if(CheckUtil.isNotEmpty(wrapper)){
			return wrapper;
		}else{
			for(CCDownloadWrapper downloader : downloadedList){
				DownloadInfo downloadInfo = downloader.getDownloadInfo();
				if(downloadInfo.getVideoId().equalsIgnoreCase(vid)){
					//400：已完成
					downloadInfo.setStatus(400);
					wrapper = downloader;
					break;
				}
			}

			return wrapper;
		}
	}

	//初始化下载
	public static void init() {//由CCDownloadHelper获取所有的下载任务信息
		List<DownloadInfo> downloadInfoList=CCDownloadHelper.getDownloadInfos();
		downloadingList.clear();
		downloadedList.clear();
		for(DownloadInfo downloadInfo:downloadInfoList){//对于每个任务，都建一个DownloadWrapper实例
			CCDownloadWrapper downloadWrapper=new CCDownloadWrapper(downloadInfo);
			if(downloadInfo.getStatus()==400){//如果这个任务是已下载完成的
				downloadedList.add(downloadWrapper);
			}else {//如果未下载完成

				// Tasks saved as downloading are paused here, which sets them to 300; update only
				// starts tasks at 100, so they stay paused until resumed.
				if (downloadWrapper.getStatus()== 200) {//还未下载完成，就暂停下载
					downloadWrapper.pause();
				}
				downloadingList.add(downloadWrapper);
			}
		}

	}

	//更新下载
	public static void update(){
		if (downloadingList .size()==0)
			return;
		// The first three running tasks found keep running, and any further running task is set
		// back to waiting.
		int downloadTaskNum=0;
		for(CCDownloadWrapper wrapper:downloadingList){
			if(wrapper.getStatus()==400){
				// A finished task moves to downloadedList in the same pass, and the loop carries
				// on over its snapshot.
				downloadingList.remove(wrapper);
				downloadedList.add(wrapper);//添加到已下载List
			}else if(wrapper.getStatus()== 200){
				if(downloadTaskNum < 3){
					downloadTaskNum++;
				}else {
					wrapper.setToWait();//已有3个任务在下载了，就设置为等待
				}
			}
		}

		// A new task starts only when fewer than two are running, and at most one starts per call;
		// for example, with 1 running and tasks A and B waiting, only A starts now.
		if(downloadTaskNum<2){

			for(CCDownloadWrapper wrapper:downloadingList){

				if (wrapper.getStatus()==100) {//启动第一个等待中的任务
					wrapper.start();
					return;
				}
			}
		}

	}
}

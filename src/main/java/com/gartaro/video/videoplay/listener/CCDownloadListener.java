/*
 * Passes download events for one video to every lesson id registered for it, updating
 * GartaroDownloadService's state for each lesson. CCDownloadController creates one listener per
 * wrapper and adds or removes lesson ids on it, while CCDownloadWrapper forwards the downloader's
 * callbacks here. The id list is a plain ArrayList; only handleStatus holds a lock, and that lock
 * is the service's video map.
 */
package com.gartaro.video.videoplay.listener;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

import java.util.ArrayList;
import java.util.List;

public class CCDownloadListener implements DownloadListener {

	/**
	 * Holds each lesson id at most once, because addLessonid2List checks isContain before adding.
	 */
	List<Long> lessonIdList=new ArrayList<Long>();
	String vid;
	public CCDownloadListener(long lessonId,String vid) {

		addLessonid2List(lessonId);
		this.vid = vid;
	}
	public int getListenerNum(){
		return lessonIdList.size();
	}
	public void addLessonid2List(long id){
		if(!isContain(id)){
			lessonIdList.add(id);
		}
	}

	public void removeLessonidFromList(long id){
		int index = -1;
		for(int i = 0;i<lessonIdList.size();i++ ){
			// The Long element is unboxed for ==, so ids compare by numeric value.
			if(lessonIdList.get(i) == id){
				index = i;
				break;
			}
		}
		if(index>=0){
			// remove(int) removes by position, which is why the index is found first instead of
			// removing by value.
			lessonIdList.remove(index);
		}
	}

	public boolean isContain(long id){
		boolean isContain = false;
		for(long savedId:lessonIdList) {
			if(id ==  savedId){
				isContain = true;
				break;
			}
		}
		return isContain;
	}

	@Override
	public void getFormat(String format) {

	}

	@Override
	public void handleCancel(String videoId) {

	}

	@Override
	public void handleException(HuodeException exception, int status) {
		for(Long le:lessonIdList) {
			GartaroDownloadService.changeVideoState(le, vid, DownloadState.ERROR);
		}
	}

	@Override
	public void handleProcess(long start, long end, String downSpeed) {
		for(Long le:lessonIdList) {
			// Progress does not change the state; it writes back each lesson's current state
			// together with this listener's vid.
			DownloadState mDownloadState = GartaroDownloadService.getVideoState(le);
			GartaroDownloadService.changeVideoState(le, vid, mDownloadState);
		}
	}

	@Override
	public void handleStatus(String videoId, int status) {
		synchronized (GartaroDownloadService.getVideoMap()) {
			DownloadState mDownloadState = DownloadState.WAITING;
			// Statuses outside 100, 200, 300 and 400 keep the WAITING default.
			switch (status) {
				case 200://下载中
					mDownloadState = DownloadState.DOWNLOGING;
					break;
				case 400://已完成
					mDownloadState = DownloadState.COMPLETED;
					break;
				case 300://暂停
					mDownloadState = DownloadState.PAUSEING;
					break;
				case 100://等待
					mDownloadState = DownloadState.WAITING;
					break;
			}
			for(Long le:lessonIdList) {
				GartaroDownloadService.changeVideoState(le, vid, mDownloadState);
			}
		}
	}

}

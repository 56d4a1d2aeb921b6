/*
 * Builds File paths under the app's download and audio directories and reads a video's first frame
 * through MediaMetadataRetriever, reached by reflection. Each createFile variant returns null
 * unless external storage reports MEDIA_MOUNTED. Only the last directory level is made, with
 * mkdir, so the directory is not created when its parent is missing. None of the methods create
 * the file itself; they return path objects.
 */
package com.gartaro.video.videoplay.cc_config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.gartaro.video.videoplay.config.ConfigUtil;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.util.DeviceInfoManager;

import java.io.File;

public class MediaUtil {
	/**
	 * 获取一个视频的第一帧
	 */
	public static Bitmap getVideoFirstFrame(Context context, Uri uri) {
		Bitmap b = null;
		Object medidMetaDataRetriever = null;
		try {
			// Every reflective step sits inside the try, so a failed lookup, a bad data source or
			// a failed frame read returns null instead of throwing.
			medidMetaDataRetriever = Class.forName("android.media.MediaMetadataRetriever").newInstance();
			// 设置媒体文件为本地或网络视频
			Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource",
					Context.class, Uri.class).invoke(medidMetaDataRetriever, context, uri);
			// 获取第一帧
			b = (Bitmap) Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime")
					.invoke(medidMetaDataRetriever);
		} catch (Exception e) {
            e.printStackTrace();
            b = null;
        } finally {
			// release runs only if the retriever was instantiated, and its own failure is printed
			// and swallowed so the frame already read is still returned.
			if (medidMetaDataRetriever != null) {
				try {
					Class.forName("android.media.MediaMetadataRetriever").getMethod("release")
							.invoke(medidMetaDataRetriever);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return b;
	}

	public static File createFile(String cc_vid) {
		File file = null;
		String status = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(status)) {

			File dir = new File(ConfigUtil.DOWNLOAD_DIR);
			if (!dir.exists()) {
				dir.mkdir();
			}

			// For cc_vid "abc" this gives DOWNLOAD_DIR followed by "/abc.pcm".
			String filePath = dir + "/" + cc_vid + ".pcm";
			file = new File(filePath);
		}
		return file;
	}
	public static File createFile() {
		File file = null;
		String status = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(status)) {

			File dir = new File(ConfigUtil.DOWNLOAD_DIR);
			if (!dir.exists()) {
				dir.mkdir();
			}

			// Returns the download directory itself; CCDownloadWrapper uses its absolute path as
			// the target folder for every task.
			String filePath = dir + "/";
			file = new File(filePath);
		}
		return file;
	}
	public static File createAudioFile(int fileName){
		File file = null;
		String status = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(status)) {

			File dir = new File(DeviceInfoManager.getInstance(BaseModuleApplication.getInstance().getApplication()).getAudioloadPath());
			if (!dir.exists()) {
				dir.mkdir();
			}

			// An int name of 7 gives the audio directory followed by "/7.mp3".
			String filePath = dir + "/" +fileName+ ".mp3";
			file = new File(filePath);
		}
		return file;
	}
}

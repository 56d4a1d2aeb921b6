/*
 * Holds both tables in static maps that init fills from JSON strings in a private preferences
 * file. Every change rewrites both strings together through save. All public methods lock on the
 * class, so two threads never change the maps at the same time. init must run first, because
 * before it there is no file and changes stay in memory only.
 */
package com.gartaro.video.videoplay.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the CC download records (by video id, in the order they were added) and the last played
 * position of each CC video, in the app's preferences, so they outlive the process.
 */
public class CCDownloadHelper {

    private static final String PREFERENCES = "cc_download";
    private static final String KEY_DOWNLOADS = "downloadInfos";
    private static final String KEY_POSITIONS = "videoPositions";
    private static final Gson gson = new Gson();
    /**
     * Keyed by video id. Putting an id that is already present replaces its record but keeps its
     * original place in the order.
     */
    private static final Map<String, DownloadInfo> downloadInfoMap = new LinkedHashMap<>();
    private static final Map<String, Integer> videoPositionMap = new LinkedHashMap<>();
    private static SharedPreferences preferences;

    /**
     * Calling init again throws away whatever is in memory and reloads the stored state.
     */
    public static synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        downloadInfoMap.clear();
        // A missing key reads as "[]", which gives an empty list.
        List<DownloadInfo> infos = gson.fromJson(preferences.getString(KEY_DOWNLOADS, "[]"), new TypeToken<List<DownloadInfo>>() {
        }.getType());
        for (DownloadInfo info : infos) {
            downloadInfoMap.put(info.getVideoId(), info);
        }
        videoPositionMap.clear();
        Map<String, Integer> positions = gson.fromJson(preferences.getString(KEY_POSITIONS, "{}"), new TypeToken<Map<String, Integer>>() {
        }.getType());
        // The stored positions are loaded into the cleared map, so afterwards it matches the file.
        videoPositionMap.putAll(positions);
    }

    public static synchronized void addDownloadInfo(DownloadInfo downloadInfo) {
        downloadInfoMap.put(downloadInfo.getVideoId(), downloadInfo);
        save();
    }

    /**
     * Unlike addDownloadInfo, this ignores a video id that is not already recorded, so an update
     * for a deleted record does not bring it back.
     */
    public static synchronized void updateDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfoMap.containsKey(downloadInfo.getVideoId())) {
            downloadInfoMap.put(downloadInfo.getVideoId(), downloadInfo);
            save();
        }
    }

    public static synchronized void deleteDownloadInfo(String videoId) {
        downloadInfoMap.remove(videoId);
        save();
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        // Returns a copy, so callers can iterate over it while the map changes.
        return new ArrayList<>(downloadInfoMap.values());
    }

    /**
     * 0 when no position is stored for the video.
     */
    public static synchronized int getVideoPosition(String videoId) {
        Integer position = videoPositionMap.get(videoId);
        return position == null ? 0 : position;
    }

    public static synchronized void insertVideoPosition(String videoId, int position) {
        videoPositionMap.put(videoId, position);
        save();
    }

    public static synchronized void updateVideoPosition(String videoId, int position) {
        // Behaves the same as insertVideoPosition: an unknown id is added rather than ignored,
        // unlike updateDownloadInfo.
        insertVideoPosition(videoId, position);
    }

    /**
     * It is called only from synchronized methods, so it always writes a matching pair of maps.
     * apply writes to disk in the background.
     */
    private static void save() {
        // Before init there is nowhere to write, so changes stay in memory and are lost.
        if (preferences != null) {
            preferences.edit()
                    .putString(KEY_DOWNLOADS, gson.toJson(new ArrayList<>(downloadInfoMap.values())))
                    .putString(KEY_POSITIONS, gson.toJson(videoPositionMap))
                    .apply();
        }
    }
}

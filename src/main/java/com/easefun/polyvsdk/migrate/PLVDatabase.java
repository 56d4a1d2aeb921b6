package com.easefun.polyvsdk.migrate;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's record of downloaded videos, read from the download folder: a video downloaded by
 * the 2.18 player left its key file ("vid_bitrate.key") beside the video.
 */
public class PLVDatabase {
    private static final PLVDatabase INSTANCE = new PLVDatabase();
    private final LocalVideoNewDao localVideoNewDao = new LocalVideoNewDao();

    public static PLVDatabase getInstance() {
        return INSTANCE;
    }

    public LocalVideoNewDao localVideoNewDao() {
        return localVideoNewDao;
    }

    public static class LocalVideoNewDao {

        /**
         * The key files of the 2.18 downloads, or an empty list when there is no download folder.
         */
        public List<String> getLocalVideosUrlSync2_18() {
            List<String> urls = new ArrayList<>();
            File folder = PolyvSDKClient.getInstance().getDownloadDir();
            File[] keys = folder == null ? null : folder.listFiles((dir, name) -> name.endsWith(".key"));
            if (keys != null) {
                for (File key : keys) {
                    urls.add(key.getAbsolutePath());
                }
            }
            return urls;
        }
    }
}

package com.norbedex.edu.util;

import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies download records between the database entity (DownLoadVideo) and the download
 * service's bean (DownLoadVideo2), field by field through their shared JSON form. Null gives
 * null.
 */
public class VideoDataConversion {

    public static DownLoadVideo2 json2Bean(DownLoadVideo video) {
        return video == null ? null : JsonUtil.json2Bean(JsonUtil.bean2Json(video), DownLoadVideo2.class);
    }

    public static DownLoadVideo json2Bean(DownLoadVideo2 video) {
        return video == null ? null : JsonUtil.json2Bean(JsonUtil.bean2Json(video), DownLoadVideo.class);
    }

    public static List<DownLoadVideo2> List2Bean2(List<DownLoadVideo> videos) {
        List<DownLoadVideo2> result = new ArrayList<>();
        if (videos != null) {
            for (DownLoadVideo video : videos) {
                result.add(json2Bean(video));
            }
        }
        return result;
    }
}

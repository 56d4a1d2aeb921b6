package com.gartaro.video.videoplay.bean;

import com.dravadex.norbedex.database.bean.DownLoadVideo;

/**
 * The download service's record of one video download: the stored DownLoadVideo itself, so both
 * carry the same fields and VideoDataConversion copies one into the other through their JSON.
 */
public class DownLoadVideo2 extends DownLoadVideo {
}

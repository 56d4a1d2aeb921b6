package com.gartaro.video.live_replay.bean;

import com.dravadex.norbedex.database.bean.LessonsBean;

/**
 * The replay download service's record of one replay download: the stored LessonsBean itself, so
 * both carry the same fields and DataConversion copies one into the other through their JSON.
 */
public class LessonsBean2 extends LessonsBean {
}

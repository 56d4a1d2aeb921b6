/*
 * Callback receiving the lecture picked from the episode list.
 */
package com.dravadex.norbedex.view.fragment.video.inter;

import com.norbedex.edu.net.response.bean.GartaroLecture;

/**
 * 选集回调
 */
public interface SelectEpisode {
    void selectedEpisode(GartaroLecture lecture);
}

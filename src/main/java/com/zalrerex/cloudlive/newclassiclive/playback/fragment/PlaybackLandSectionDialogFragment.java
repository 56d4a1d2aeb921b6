/*
 * Supplies the chapter page as the child of the landscape side panel. The window and layout setup
 * come from the base classes.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import androidx.fragment.app.Fragment;

/**
 * 横屏章节弹窗: the replay's chapters in landscape.
 */
public class PlaybackLandSectionDialogFragment extends PlaybackLandChildDialogFragment {

    public static PlaybackLandSectionDialogFragment newInstance() {
        return new PlaybackLandSectionDialogFragment();
    }

    @Override
    Fragment newChildFragment() {
        return PlaybackSectionFragment.newInstance();
    }
}

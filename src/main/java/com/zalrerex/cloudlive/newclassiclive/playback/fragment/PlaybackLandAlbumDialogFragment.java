/*
 * Supplies the album page as the child of the landscape side panel. The window and layout setup
 * come from the base classes.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import androidx.fragment.app.Fragment;

/**
 * 横屏专辑弹窗: the replay's album in landscape.
 */
public class PlaybackLandAlbumDialogFragment extends PlaybackLandChildDialogFragment {

    public static PlaybackLandAlbumDialogFragment newInstance() {
        return new PlaybackLandAlbumDialogFragment();
    }

    @Override
    Fragment newChildFragment() {
        return PlaybackAlbumFragment.newInstance();
    }
}

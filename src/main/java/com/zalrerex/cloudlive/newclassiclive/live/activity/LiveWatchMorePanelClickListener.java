/*
 * Handles taps in the landscape "more" panel of LiveWatchActivity. It works directly on the
 * activity's package-visible fields, and most entries open a dialog fragment on the activity's
 * support fragment manager. Each tap creates a new dialog instance and shows it under a fixed tag
 * string.
 */
package com.zalrerex.cloudlive.newclassiclive.live.activity;

import android.view.View;

import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandMoreDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandQuestionDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NetWorkChoiceLandDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.NewClassicReportDialogFragment;
import com.zalrerex.comon_ui.documentdownload.DocDownloadLandDialogFragment;

class LiveWatchMorePanelClickListener implements LandMoreDialogFragment.OnMorePanelClickListener {
    final LiveWatchActivity activity;

    LiveWatchMorePanelClickListener(LiveWatchActivity activity) {
        this.activity = activity;
    }

    @Override public void onAlbumClick() {

    }

    @Override public void onNoticeClick() {
        // This only reveals the interaction container. If it is already visible, nothing changes,
        // and this path never hides it.
        if (activity.mBinding.flInterAction.getVisibility() == View.GONE) {
            activity.mBinding.flInterAction.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onNetClick() {
        // The activity's field is overwritten with a fresh dialog on every tap, so it always
        // refers to the most recently opened network-choice dialog.
        activity.netWorkChoiceLandDialogFragment = NetWorkChoiceLandDialogFragment.newInstance();
        activity.netWorkChoiceLandDialogFragment.show(activity.getSupportFragmentManager(), "NetWorkChoiceLandDialogFragment");
    }

    @Override public void onQuestionClick() {
        LandQuestionDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "LandQuestionDialogFragment");
    }

    @Override public void onDocDownloadClick() {

        // The activity's token is read at tap time, so the download dialog gets whatever value the
        // activity holds at that moment.
        DocDownloadLandDialogFragment.newInstance(activity.token).show(activity.getSupportFragmentManager(), "DocDownloadLandDialogFragment");
    }

    @Override public void onReportClick() {
        NewClassicReportDialogFragment.newInstance().show(activity.getSupportFragmentManager(),"NewClassicReportDialogFragment");
    }
}

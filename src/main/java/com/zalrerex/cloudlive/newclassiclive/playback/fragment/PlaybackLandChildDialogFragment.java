/*
 * Subclasses only name their page through newChildFragment. This class inflates the panel, places
 * that page in the container once the view exists, and wires the close button.
 * LandSideDialogFragment configures the window.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLandQuestionBinding;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandSideDialogFragment;

/**
 * A landscape side panel that hosts one of the replay's list pages. It shares the question
 * dialog's layout: a child fragment over a close button.
 */
public abstract class PlaybackLandChildDialogFragment extends LandSideDialogFragment {
    private NewClassicDialogFragmentLandQuestionBinding mViewBinding;

    /**
     * Called each time the view is created. It must return a new fragment each time, because the
     * result is added to the child fragment manager.
     */
    abstract Fragment newChildFragment();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = NewClassicDialogFragmentLandQuestionBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container id comes from R, not from the binding, so the shared layout must keep a
        // view with that id.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, newChildFragment())
                .commitNowAllowingStateLoss();
        // The close button only dismisses; the child page is torn down with the dialog.
        mViewBinding.ivClose.setOnClickListener(v -> dismiss());
    }
}

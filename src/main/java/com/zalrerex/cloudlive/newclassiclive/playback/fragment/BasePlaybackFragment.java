package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrerex.cloudlive.newclassiclive.playback.viewmodel.PlaybackViewModel;

/**
 * The base of the replay's list pages. When the replay's messages load, the list starts over:
 * resetAdapterData drops what it held, getMoreData takes the replay's data, updateAdapter shows
 * it. While the replay plays, startAutoScroll keeps the list at the play position.
 */
public abstract class BasePlaybackFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlaybackViewModel viewModel = ViewModelProviders.of(requireActivity()).get(PlaybackViewModel.class);
        // Observed with the view's lifecycle, so the values arrive once the subclass has built its
        // list in its own onViewCreated.
        viewModel.playbackMsgStatusEvent.observe(getViewLifecycleOwner(), flush -> {
            if (flush) {
                resetAdapterData();
                getMoreData();
                updateAdapter();
            }
        });
        viewModel.updatePlayTimeLiveData.observe(getViewLifecycleOwner(), playTime -> startAutoScroll());
    }

    abstract void getMoreData();

    abstract void startAutoScroll();

    abstract void updateAdapter();

    abstract void resetAdapterData();
}

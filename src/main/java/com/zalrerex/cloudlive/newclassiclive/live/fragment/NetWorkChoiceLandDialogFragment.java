/*
 * Shows the network choice page as a landscape side panel. This dialog only inflates a container
 * and places a new NetWorkChoiceFragment in it once its view exists. The window size, position and
 * animation come from LandSideDialogFragment.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLandNetworkChoiceBinding;

/**
 * 横屏网络选择弹窗: hosts NetWorkChoiceFragment, which closes this dialog through its parent.
 */
public class NetWorkChoiceLandDialogFragment extends LandSideDialogFragment {
    private NewClassicDialogFragmentLandNetworkChoiceBinding mViewBinding;

    public static NetWorkChoiceLandDialogFragment newInstance() {
        return new NetWorkChoiceLandDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = NewClassicDialogFragmentLandNetworkChoiceBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitNowAllowingStateLoss runs the replace at once, so the child is attached before
        // onViewCreated returns, and it does not throw when state was already saved. Using replace
        // rather than add keeps a single child in the container when the view is rebuilt.
        getChildFragmentManager().beginTransaction()
                .replace(mViewBinding.fragmentContainer.getId(), NetWorkChoiceFragment.newInstance())
                .commitNowAllowingStateLoss();
    }
}

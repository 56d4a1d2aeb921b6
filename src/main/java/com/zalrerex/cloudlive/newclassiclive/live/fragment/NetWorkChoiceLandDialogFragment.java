package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLandNetworkChoiceBinding;
import com.zalrerex.common.utils.DensityUtils;

/**
 * 横屏网络选择弹窗: hosts NetWorkChoiceFragment, which closes this dialog through its parent.
 */
public class NetWorkChoiceLandDialogFragment extends DialogFragment {
    private NewClassicDialogFragmentLandNetworkChoiceBinding mViewBinding;

    public static NetWorkChoiceLandDialogFragment newInstance() {
        return new NetWorkChoiceLandDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = NewClassicDialogFragmentLandNetworkChoiceBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction()
                .replace(mViewBinding.fragmentContainer.getId(), NetWorkChoiceFragment.newInstance())
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same side panel as the other landscape dialogs: undimmed, bottom-right, 375dp wide
        // and full height, closing on an outside tap.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.pop_enter_exit_anim);
            int width = (int) DensityUtils.dip2px(requireContext(), 375);
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}

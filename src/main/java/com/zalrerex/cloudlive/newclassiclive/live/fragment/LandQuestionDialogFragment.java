/*
 * Shows the question list in landscape as a frameless side dialog. A LiveQuestionsFragment is
 * placed into the fragment_container slot as a child, and a close icon dismisses the dialog. The
 * window styling in onStart matches the landscape more dialog: undimmed, at the bottom-right, 375
 * dp wide, full height and closable by touching outside.
 */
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
import androidx.fragment.app.FragmentTransaction;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLandQuestionBinding;
import com.zalrerex.common.utils.DensityUtils;

/**
 * 横屏提问弹窗
 */
public class LandQuestionDialogFragment extends DialogFragment {
    private NewClassicDialogFragmentLandQuestionBinding mViewBinding;

    public static LandQuestionDialogFragment newInstance() {
        return new LandQuestionDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = NewClassicDialogFragmentLandQuestionBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new LiveQuestionsFragment replaces whatever the container holds each time the view is
        // created, so a recreated view swaps out the old child instead of stacking a second one.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        LiveQuestionsFragment fragment = LiveQuestionsFragment.newInstance();
        transaction.replace(R.id.fragment_container, fragment);
        // The commit runs at once so the child exists right after this call. Allowing state loss
        // keeps it from throwing when the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        mViewBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings are skipped when getDialog returns null.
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

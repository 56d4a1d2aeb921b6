package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.common.utils.DensityUtils;

/**
 * A landscape side panel, as the more and question dialogs are: undimmed, at the bottom right,
 * 375dp wide and full height, closing on an outside tap.
 */
public abstract class LandSideDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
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

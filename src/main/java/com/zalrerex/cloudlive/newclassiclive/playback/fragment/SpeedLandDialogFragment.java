package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.playback.bean.SpeedBean;
import com.zalrerex.cloudlive.newclassiclive.playback.widget.SpeedAttachPopup;
import com.zalrerex.common.utils.DensityUtils;

import java.util.List;

/**
 * 横屏倍速弹窗: the speed list at the right edge in landscape. A tap chooses the speed and closes
 * the dialog.
 */
public class SpeedLandDialogFragment extends DialogFragment {
    private final SpeedAttachPopup.SpeedAdapter speedAdapter = new SpeedAttachPopup.SpeedAdapter();

    public static SpeedLandDialogFragment newInstance() {
        return new SpeedLandDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewClassicLayoutMoreBinding binding = NewClassicLayoutMoreBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(Color.parseColor("#CC000000"));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerview.setAdapter(speedAdapter);
        speedAdapter.setOnChosenListener(this::dismissAllowingStateLoss);
        return binding.getRoot();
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

    /**
     * Keeps the caller's list, which the portrait speed popup shares.
     */
    public void setSpeedData(List<SpeedBean> speedData) {
        speedAdapter.setSpeedData(speedData);
    }

    public void setOnSpeedClickListener(SpeedAttachPopup.OnSpeedClickListener listener) {
        speedAdapter.setOnSpeedClickListener(listener);
    }

    public void notifyDataSetChanged() {
        speedAdapter.notifyDataSetChanged();
    }
}

/*
 * Puts SpeedAttachPopup's adapter into a landscape side panel, so the landscape and portrait speed
 * pickers use the same adapter type and, through setSpeedData, the same list. A caller sets the
 * data and listeners, and the view only attaches the adapter and closes the dialog once a speed is
 * chosen.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandSideDialogFragment;
import com.zalrerex.cloudlive.newclassiclive.playback.bean.SpeedBean;
import com.zalrerex.cloudlive.newclassiclive.playback.widget.SpeedAttachPopup;

import java.util.List;

/**
 * 横屏倍速弹窗: the speed list at the right edge in landscape. A tap chooses the speed and closes
 * the dialog.
 */
public class SpeedLandDialogFragment extends LandSideDialogFragment {
    /**
     * Created with the fragment rather than with the view, so the setters below work before
     * onCreateView has run.
     */
    private final SpeedAttachPopup.SpeedAdapter speedAdapter = new SpeedAttachPopup.SpeedAdapter();

    public static SpeedLandDialogFragment newInstance() {
        return new SpeedLandDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewClassicLayoutMoreBinding binding = NewClassicLayoutMoreBinding.inflate(inflater, container, false);
        // #CC000000 is black at 204/255 alpha, about 80% opacity, giving the list a dark
        // translucent backing.
        binding.getRoot().setBackgroundColor(Color.parseColor("#CC000000"));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerview.setAdapter(speedAdapter);
        // When the adapter reports a choice, the dialog closes, even if state has already been
        // saved.
        speedAdapter.setOnChosenListener(this::dismissAllowingStateLoss);
        return binding.getRoot();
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

    /**
     * Lets the caller redraw the rows after changing the selected flags in the list it passed in.
     */
    public void notifyDataSetChanged() {
        speedAdapter.notifyDataSetChanged();
    }
}

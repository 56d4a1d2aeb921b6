package com.zalrerex.cloudlive.newclassiclive.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutExitLivePopupBinding;

/**
 * Asks before the viewer leaves the live or the replay. Confirm closes the popup and tells the
 * listener; cancel and the close button only close it.
 */
public class ExitLivePopup extends CenterPopupView {
    private OnExitLivePopupClickListener onExitLivePopupClickListener;

    public ExitLivePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.new_classic_layout_exit_live_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The content is the popup's only child once it is inflated.
        NewClassicLayoutExitLivePopupBinding binding = NewClassicLayoutExitLivePopupBinding.bind(getChildAt(0));
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onExitLivePopupClickListener != null) {
                onExitLivePopupClickListener.onConfirm();
            }
        });
    }

    public void setOnExitLivePopupClickListener(OnExitLivePopupClickListener listener) {
        onExitLivePopupClickListener = listener;
    }

    public interface OnExitLivePopupClickListener {
        void onConfirm();
    }
}

/*
 * Shows the landscape "more" panel as a frameless dialog at the bottom-right and forwards each
 * panel action to a listener supplied by the host. The binding is inflated in onCreateView and its
 * clicks are wired in onViewCreated. The window is sized and placed each time onStart runs. The
 * host must call setOnMorePanelClickListener, otherwise panel taps do nothing and only the close
 * icon or a touch outside closes the dialog.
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

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLandMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.widget.input.MorePanel;
import com.zalrerex.common.utils.DensityUtils;

/**
 * 横屏更多弹窗
 */
public class LandMoreDialogFragment extends DialogFragment {
    private NewClassicDialogFragmentLandMoreBinding mViewBinding;
    private OnMorePanelClickListener onMorePanelClickListener;

    public static LandMoreDialogFragment newInstance() {
        return new LandMoreDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = NewClassicDialogFragmentLandMoreBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the notice action also closes the dialog after forwarding. The other five forward
        // and leave the dialog open, so the host decides whether to dismiss it.
        mViewBinding.morePanel.setOnMorePanelClickListener(new MorePanel.OnMorePanelClickListener() {
            @Override
            public void onNoticeClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onNoticeClick();
                    // dismiss sits inside the listener check, so a notice tap with no listener
                    // leaves the dialog open.
                    dismiss();
                }
            }

            @Override
            public void onNetClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onNetClick();
                }
            }

            @Override
            public void onQuestionClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onQuestionClick();
                }
            }

            @Override
            public void onAlbumClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onAlbumClick();
                }
            }

            @Override
            public void onDocDownloadClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onDocDownloadClick();
                }
            }

            @Override
            public void onReportClick() {
                if (onMorePanelClickListener != null) {
                    onMorePanelClickListener.onReportClick();
                }
            }
        });

        mViewBinding.ivClose.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because getDialog can return null, in which case none of the window settings
        // below are applied.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            // The content behind stays undimmed and the decor padding is removed, so the panel
            // sits flush against the bottom and end edges.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.pop_enter_exit_anim);
            // The width is fixed at 375 dp converted to pixels, and the height matches the parent,
            // giving a side sheet that runs the full height of the screen.
            int width = (int) DensityUtils.dip2px(requireContext(), 375);
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnMorePanelClickListener(OnMorePanelClickListener listener) {
        onMorePanelClickListener = listener;
    }

    /**
     * One callback per panel action; the fragment calls them only when a listener has been set.
     */
    public interface OnMorePanelClickListener {
        void onNoticeClick();

        void onNetClick();

        void onQuestionClick();

        void onAlbumClick();

        void onDocDownloadClick();

        void onReportClick();
    }
}

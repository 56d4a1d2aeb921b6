/*
 * Shows a sign-in dialog that counts down the entity's duration and submits the sign when the
 * timer view is tapped. The entity comes in through the fragment arguments. The shared
 * activity-scoped view model sends the sign, and the result comes back on the main thread. A
 * success swaps in the status layout's empty view and closes the dialog two seconds later. A
 * failure shows the error and leaves the dialog open, and onDestroyView stops the timers and drops
 * the pending request.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicDialogFragmentLiveSignBinding;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.common.utils.ToastUtil;
import com.zalrerex.comon_ui.viewmodel.SignViewModel;
import com.zalrerex.sdk.module.SignEntity;
import com.zalrerex.widget.TimerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 签到对话框Fragment
 */

public class LiveSignDialogFragment extends DialogFragment {
    /**
     * Argument key used to pass the sign entity from newInstance to onCreate.
     */
    private static final String EXTRA_SIGN_DATA = "sign_data";
    private NewClassicDialogFragmentLiveSignBinding mViewBinding;
    private SignEntity signEntity;
    private SignViewModel mViewModel;
    /**
     * Holds the in-flight sign request; reset to null when it finishes so onDestroyView only
     * disposes a request that is still pending.
     */
    @Nullable
    private Disposable sendSignDisposable;
    /**
     * Created lazily on the first successful sign and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Stores the entity in the arguments bundle, which the framework restores when it recreates
     * the fragment, so the dialog must be built through this method.
     */
    public static LiveSignDialogFragment newInstance(SignEntity signEntity) {
        LiveSignDialogFragment oneLabelTextDialog = new LiveSignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SIGN_DATA, signEntity);
        oneLabelTextDialog.setArguments(bundle);
        return oneLabelTextDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; the entity is needed later by initView
        // and the click handler.
        signEntity = getArguments().getParcelable(EXTRA_SIGN_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        mViewBinding = NewClassicDialogFragmentLiveSignBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();
    }

    /**
     * The view setup starts the timer and registers the click listener; the view model is fetched
     * afterwards, and the click handler null-checks it.
     */
    private void init() {
        initView();
        initViewModel();
    }

    private void initView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mViewBinding.tvTip.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4196EB"));
        // Colors only the characters at indexes 3 and 4 of the layout's tip text, so that text
        // must be at least 5 characters long or setSpan throws.
        spannableStringBuilder.setSpan(colorSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.tvTip.setText(spannableStringBuilder);
        // Remaining and total time both come from the same duration, so the timer starts with no
        // time elapsed.
        mViewBinding.timerView.setDuration(signEntity.getDuration());//剩余时长
        mViewBinding.timerView.setTotalTime(signEntity.getDuration());//签到时长
        mViewBinding.timerView.setReverse(true);
        mViewBinding.timerView.setOnTimeListener(new TimerView.OnTimeListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        });
        mViewBinding.timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    if (sendSignDisposable != null) {
                        sendSignDisposable.dispose();
                    }
                    // The result is moved to the main thread because both callbacks touch views
                    // and show toasts.
                    sendSignDisposable = mViewModel.sendSign(signEntity.getSignId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    sendSignDisposable = null;
                                    mViewBinding.multipleStatusLayout.showEmpty();
                                    // The null check means repeated successes never create or
                                    // restart a second close timer.
                                    if (countDownTimer == null) {
                                        // Runs 2000 ms with 1000 ms ticks, so the dialog closes
                                        // two seconds after a successful sign.
                                        countDownTimer = new CountDownTimer(2000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                dismissAllowingStateLoss();
                                            }
                                        };
                                        countDownTimer.start();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // After a failure the dialog stays open, so the user can tap
                                    // again and retry.
                                    sendSignDisposable = null;
                                    ToastUtil.show(getActivity(), throwable.getMessage());
                                }
                            });
                }
            }
        });
        // Started only after the finish listener is attached, so the timeout always reaches
        // onFinish.
        mViewBinding.timerView.start();
        mViewBinding.ivClose.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });
    }

    private void initViewModel() {
        // Activity scope shares one SignViewModel instance with the hosting activity.
        mViewModel = ViewModelProviders.of(getActivity()).get(SignViewModel.class);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Back press and outside touches no longer dismiss the dialog. It closes only through the
        // close icon, the timeout, or the success timer.
        setCancelable(false);
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setDimAmount(0);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Fixes the window at 240 by 260 dp, converted to pixels for the current density.
        window.setLayout((int) DensityUtils.dip2px(getContext(), 240), (int) DensityUtils.dip2px(getContext(), 260));
    }

    @Override
    public void onDestroyView() {
        // Stops the timer, the request and the close timer so that none of their callbacks touch
        // the binding or dismiss after the view is gone.
        mViewBinding.timerView.stop();
        if (sendSignDisposable != null && !sendSignDisposable.isDisposed()) {
            sendSignDisposable.dispose();
        }
        sendSignDisposable = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}

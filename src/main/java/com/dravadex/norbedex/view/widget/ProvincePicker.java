/*
 * A single-wheel picker built on the library's SinglePicker that sizes the wheel to the screen
 * width, uses its own header layout with title, cancel and confirm buttons, and animates its
 * window in and out. The constructor sets the starting index and the look, showAfter fades the
 * content in while sliding it up, and dismiss plays a fade and slide down before the real
 * dismissal. Both header buttons run the library's submit or cancel handling first and then this
 * animated dismiss.
 */
package com.dravadex.norbedex.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.List;

public class ProvincePicker<T> extends SinglePicker<T> implements OnSingleWheelListener  {
    private TextView cancle;
    private TextView submitView;
    private TextView tvTitle;

    Activity activity;

    /**
     * pos goes straight to setSelectedIndex as the starting wheel index.
     */
    public ProvincePicker(Activity activity, List<T> datumList, int pos) {
        super(activity, datumList);
        this.activity = activity;
        setSelectedIndex(pos);
        setLineConfig(new LineConfig(0.06f));
        setOnSingleWheelListener(this);
        setCanLoop(false);
        setTopHeight(50);
        setTopLineHeight(0);
        setTitleTextSize(16);
        setCancelTextSize(16);
        setSubmitTextSize(16);
        setSelectedTextColor(activity.getResources().getColor(R.color.black));

        // Divider config drawn in the underline color at a thickness of 2f.
        LineConfig config = new LineConfig();
        config.setColor(activity.getResources().getColor(R.color.tab_underline_color));
        config.setThick(2f);

        setLineConfig(config);
        setBackgroundColor(activity.getResources().getColor(R.color.white));
        setWheelModeEnable(false);
        setItemWidth(CommonUtil.getDisplayWidth(activity));
        // The window width is set to the display width so the dialog spans the screen, matching
        // the item width set just above.
        getWindow().getAttributes().width=CommonUtil.getDisplayWidth(activity);
    }

    @Override
    protected void showAfter() {
        // Starts at alpha 0 and 300 px lower, and reaches full opacity and its resting place after
        // 300 ms.
        final View target = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "translationY", 300f, 0f));
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();

    }

    @Override
    public void dismiss() {
        final View target = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(target, "translationY", 0f, target.getWidth()));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The real dismissal waits for the animation to end, so the window stays open until
            // the slide has finished.
            @Override
            public void onAnimationEnd(Animator animator) {
                dismissImmediately();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    @Override
    protected View makeHeaderView() {
        // The header views are looked up here, so the title, cancel and submit text setters need
        // this header built first, or those fields are still null.
        View mProvinceView = LayoutInflater.from(activity).inflate(R.layout.picker_header, null);
        submitView = mProvinceView.findViewById(R.id.tvConfit);
        cancle = mProvinceView.findViewById(R.id.tvCancle);
        tvTitle = mProvinceView.findViewById(R.id.tvTitle);

        // onSubmit runs before dismiss, so the selection is handled before the exit animation
        // starts.
        submitView.setOnClickListener(view -> {onSubmit();dismiss();});
        cancle.setOnClickListener(view -> {onCancel();dismiss();});
        return mProvinceView;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setCancleText(String title) {
        cancle.setText(title);
    }

    public void setSubmitViewText(String title) {
        submitView.setText(title);
    }

    @Override
    public void onWheeled(int index, String item) {

    }

    @Override
    public void onSubmit() {
        super.onSubmit();
    }

    @Override
    protected void onCancel() {
        super.onCancel();
    }
}

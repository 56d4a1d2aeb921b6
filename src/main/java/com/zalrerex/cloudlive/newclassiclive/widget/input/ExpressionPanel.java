/*
 * Hosts the emoji grid plus delete and send buttons and relays all three kinds of input to one
 * OnSelectExpressionListener. On every visibility change it resets its own size to full width and
 * an orientation-dependent height, and it asks the grid to fit columns to the screen width.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutExpressionPanelBinding;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.util.ScreenSwitchUtils;

public class ExpressionPanel extends ConstraintLayout {
    private final NewClassicLayoutExpressionPanelBinding mBinding;
    /**
     * Posted by reset to hide the panel.
     */
    private final Runnable mExpressionPanelInvisibleRunnable = () -> setVisibility(GONE);
    OnSelectExpressionListener onSelectExpressionListener;

    public ExpressionPanel(@NonNull Context context) {
        this(context, null);
    }

    public ExpressionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.new_classic_layout_expression_panel, this, true);
        mBinding = NewClassicLayoutExpressionPanelBinding.bind(view);

        init();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs on every visibility change, including hiding, so the layout params always carry the
        // current orientation's height.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getPanelHeight();
        setLayoutParams(layoutParams);
        // Passes the screen width rather than the panel's measured width; calSizeForContainEmotion
        // ignores a width equal to the last one, so columns only change when the width does.
        mBinding.emotionView.calSizeForContainEmotion(getContext(), DensityUtils.getScreenWidth(getContext()));
    }

    private void init() {

        initData();

        initRecyclerView();

        // Forwards the emoji code unchanged; taps are ignored while no listener is set.
        mBinding.emotionView.setOnEmotionClickListener(new EmotionView.OnEmotionClickListener() {
            @Override
            public void onEmotionClick(String s) {
                if (onSelectExpressionListener != null) {
                    onSelectExpressionListener.onSelectExpression(s);
                }
            }
        });
    }

    private void initData() {

    }

    private void initRecyclerView() {
        // The delete and send buttons only notify the listener; the panel edits no text itself.
        mBinding.ivDelete.setOnClickListener(view -> {
            if (onSelectExpressionListener != null) {
                onSelectExpressionListener.onDeleteExpression();
            }
        });

        mBinding.ivSend.setOnClickListener(view -> {
            if (onSelectExpressionListener != null) {
                onSelectExpressionListener.onSendMessage();
            }
        });
    }

    public void reset() {
        // A zero delay still posts to the message queue, so the panel hides on a later pass of the
        // UI thread rather than during this call.
        postDelayed(mExpressionPanelInvisibleRunnable, 0);
    }

    public int getPanelHeight() {
        // 224 dp in portrait and 158 dp otherwise, converted to pixels.
        return (int) DensityUtils.dip2px(getContext(), ScreenSwitchUtils.getInstance(getContext()).isPortrait() ? 224 : 158);
    }

    public void setOnSelectExpressionListener(OnSelectExpressionListener onSelectExpressionListener) {
        this.onSelectExpressionListener = onSelectExpressionListener;
    }

    public interface OnSelectExpressionListener {
        void onSelectExpression(String expressionStr);

        void onDeleteExpression();

        void onSendMessage();
    }
}

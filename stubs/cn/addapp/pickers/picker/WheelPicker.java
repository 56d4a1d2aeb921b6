// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: a bottom dialog with a
// header (cancel, title, confirm) above the wheels that a subclass makes; with the members this
// app calls. The wheels are the platform's NumberPicker.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private final FrameLayout rootView;
    private boolean contentMade;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private int backgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topLineHeight = 1;
    private int topLineColor = Color.parseColor("#DDDDDD");
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize;
    private TextView titleView;
    private TextView cancelButton;
    private TextView submitButton;
    protected int textSize = 16;
    protected int selectedTextColor = Color.BLACK;
    protected int unSelectedTextColor = Color.GRAY;
    protected LineConfig lineConfig = new LineConfig();
    protected boolean canLoop = true;
    /** The 3D look of the wheels; the platform wheels used here are always flat. */
    protected boolean wheelModeEnable;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new FrameLayout(activity);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public Context getContext() {
        return activity;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    /** The view that holds the header and the wheels. */
    public View getRootView() {
        return rootView;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (!contentMade) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(backgroundColor);
            View header = makeHeaderView();
            if (header != null) {
                content.addView(header);
            }
            if (topLineHeight > 0) {
                View line = new View(activity);
                line.setBackgroundColor(topLineColor);
                content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
            }
            content.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            contentMade = true;
        }
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
        showAfter();
    }

    /** Closes the picker; a subclass may animate first and then call dismissImmediately. */
    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        dialog.dismiss();
    }

    /** Called after the dialog is shown. */
    protected void showAfter() {
    }

    /** The default header: cancel at the left, the title in the middle, confirm at the right. */
    protected View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.WHITE);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));
        cancelButton = headerText("取消", cancelTextColor, cancelTextSize);
        titleView = headerText(titleText, titleTextColor, titleTextSize);
        titleView.setGravity(Gravity.CENTER);
        submitButton = headerText("确定", submitTextColor, submitTextSize);
        header.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        header.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        return header;
    }

    private TextView headerText(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    /** The wheels. */
    protected abstract View makeCenterView();

    /** Called when confirm is tapped. */
    protected void onSubmit() {
    }

    /** Called when cancel is tapped. */
    protected void onCancel() {
    }

    public View getTitleView() {
        return titleView;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleTextSize(int sizeSp) {
        titleTextSize = sizeSp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
        if (cancelButton != null) {
            cancelButton.setTextColor(color);
        }
    }

    public void setCancelTextSize(int sizeSp) {
        cancelTextSize = sizeSp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
        if (submitButton != null) {
            submitButton.setTextColor(color);
        }
    }

    public void setSubmitTextSize(int sizeSp) {
        submitTextSize = sizeSp;
    }

    /** Header height in dp. */
    public void setTopHeight(int topHeightDp) {
        topHeight = topHeightDp;
    }

    /** Height in px of the line under the header; 0 leaves it out. */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /** Item text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setLineColor(int color) {
        lineConfig.setColor(color);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    protected int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A wheel in this picker's colours, showing the given texts, with the lines of the line config. */
    protected Wheel newWheel(String[] items, int selected) {
        Wheel wheel = new Wheel(activity, lineConfig);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        wheel.setTextColor(unSelectedTextColor);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                ((EditText) wheel.getChildAt(i)).setTextColor(selectedTextColor);
            }
        }
        wheel.setItems(items, selected, canLoop);
        return wheel;
    }

    /** A platform wheel that draws the picker's lines above and below its middle item. */
    protected static class Wheel extends NumberPicker {
        private final LineConfig lineConfig;
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Wheel(Context context, LineConfig lineConfig) {
            super(context);
            this.lineConfig = lineConfig;
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setSelectionDividerHeight(0);
        }

        /** Shows the texts with the one at selected in the middle. */
        public void setItems(String[] items, int selected, boolean loop) {
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(Math.max(0, items.length - 1));
            setDisplayedValues(items.length == 0 ? new String[]{""} : items);
            setValue(Math.max(0, Math.min(selected, items.length - 1)));
            setWrapSelectorWheel(loop);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (lineConfig.isVisible()) {
                linePaint.setColor(lineConfig.getColor());
                linePaint.setAlpha(lineConfig.getAlpha());
                linePaint.setStrokeWidth(lineConfig.getThick());
                float inset = getWidth() * lineConfig.getRatio();
                float itemHeight = getHeight() / 3f;
                canvas.drawLine(inset, itemHeight, getWidth() - inset, itemHeight, linePaint);
                canvas.drawLine(inset, 2 * itemHeight, getWidth() - inset, 2 * itemHeight, linePaint);
            }
        }
    }
}

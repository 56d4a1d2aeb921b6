// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: a bottom
// dialog with a title bar (btnCancel, tvTitle, btnSubmit) over year/month/day/hour/minute/second
// wheels, those chosen by setType, that returns the picked time to the listener on submit. The
// wheels are the platform's NumberPicker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravadex.norbedex.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout root;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar picked;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        picked = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        clampToRange();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar(context));
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(builder.cyclic);
            if (builder.contentSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = builder.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(label);
                wheelRow.addView(text);
            }
        }
        root.addView(wheelRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        refreshWheels();
    }

    private View titleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(context);
        cancel.setId(R.id.btnCancel);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setId(R.id.tvTitle);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setId(R.id.btnSubmit);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setBackgroundColor(Color.TRANSPARENT);
        submit.setOnClickListener(v -> {
            builder.listener.onTimeSelect(picked.getTime(), v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private void onWheel(int index, int value) {
        if (FIELDS[index] == Calendar.DAY_OF_MONTH) {
            picked.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = picked.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? value - 1 : value);
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (builder.startDate != null && picked.before(builder.startDate)) {
            picked.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && picked.after(builder.endDate)) {
            picked.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's range (the years of the range, the days of the month) and value. */
    private void refreshWheels() {
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows setRangDate here: the month and day wheels always span the
        // whole year and month, and a pick outside the range is pulled back by clampToRange
        // afterwards, whereas PickerView also narrows the month and day wheels at the range's
        // first and last years.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            String format = i == 0 ? "%d" : "%02d";
            wheel.setFormatter(value -> String.format(Locale.US, format, value));
            int value = picked.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    /** Whether the back key closes the picker. */
    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        if (!cancelable) {
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cyclic;
        private boolean outSideCancelable = true;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int titleBgColor = Color.WHITE;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The platform wheel draws its own divider, so its colour stays. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The platform wheel spaces its own items, so the spacing stays. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

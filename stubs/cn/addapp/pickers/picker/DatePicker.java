// Stand-in for AndroidPicker (cn.addapp.pickers), which no registry serves: a year/month/day picker
// (1900-01-01 to 2100-12-31, today selected at first) that returns the picked date to the listener
// on confirm, month and day two digits wide.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** Marker of the listeners a date picker takes. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private boolean weightEnable;
    private int year;
    private int month;
    private int day;
    private Wheel dayWheel;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Texts after the year, month and day wheels; null leaves one out. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    /** Whether the three wheels share the width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        Wheel yearWheel = newWheel(numbers(START_YEAR, END_YEAR, "%d"), year - START_YEAR);
        Wheel monthWheel = newWheel(numbers(1, 12, "%02d"), month - 1);
        dayWheel = newWheel(numbers(1, daysInMonth(), "%02d"), day - 1);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = START_YEAR + newVal;
            refreshDays();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal + 1;
            refreshDays();
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> day = newVal + 1);
        addWheel(layout, yearWheel, yearLabel);
        addWheel(layout, monthWheel, monthLabel);
        addWheel(layout, dayWheel, dayLabel);
        return layout;
    }

    private void addWheel(LinearLayout layout, Wheel wheel, String label) {
        LinearLayout.LayoutParams params = weightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(wheel, params);
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            text.setTextColor(selectedTextColor);
            text.setTextSize(textSize);
            layout.addView(text);
        }
    }

    /** Keeps the day wheel to the length of the month picked, the day within it. */
    private void refreshDays() {
        day = Math.min(day, daysInMonth());
        dayWheel.setItems(numbers(1, daysInMonth(), "%02d"), day - 1, canLoop);
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String[] numbers(int from, int to, String format) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format(Locale.US, format, from + i);
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(year),
                    String.format(Locale.US, "%02d", month), String.format(Locale.US, "%02d", day));
        }
    }
}

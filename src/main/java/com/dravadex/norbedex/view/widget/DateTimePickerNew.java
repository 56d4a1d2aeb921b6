package com.dravadex.norbedex.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.addapp.pickers.picker.DatePicker;

/**
 * Date and time picker (24-hour): the date picker's year, month and day wheels followed by hour and
 * minute wheels, now selected at first. The date wheels keep their own span and the hours the
 * whole day, whatever ranges are set; the buttons are always above the wheels and the day wheel
 * always follows the month. On confirm the listener gets each part, month to minute two digits
 * wide.
 */
public class DateTimePickerNew extends DatePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private String hourLabel = "时";
    private String minuteLabel = "分";
    private int hour;
    private int minute;

    public DateTimePickerNew(Activity activity, int timeMode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public void setActionButtonTop(boolean actionButtonTop) {
    }

    public void setDateRangeStart(int year, int month, int day) {
    }

    public void setDateRangeEnd(int year, int month, int day) {
    }

    public void setTimeRangeStart(int hour, int minute) {
    }

    public void setTimeRangeEnd(int hour, int minute) {
    }

    public void setCanLinkage(boolean canLinkage) {
    }

    /** Texts after the five wheels; null leaves one out. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        setLabel(yearLabel, monthLabel, dayLabel);
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        setOnDatePickListener((OnYearMonthDayPickListener) (year, month, day) -> listener.onDateTimePicked(year, month, day,
                String.format(Locale.US, "%02d", hour), String.format(Locale.US, "%02d", minute)));
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = (LinearLayout) super.makeCenterView();
        Wheel hourWheel = newWheel(numbers(24), hour);
        hourWheel.setOnValueChangedListener((picker, oldVal, newVal) -> hour = newVal);
        Wheel minuteWheel = newWheel(numbers(60), minute);
        minuteWheel.setOnValueChangedListener((picker, oldVal, newVal) -> minute = newVal);
        addWheel(layout, hourWheel, hourLabel);
        addWheel(layout, minuteWheel, minuteLabel);
        return layout;
    }

    private void addWheel(LinearLayout layout, Wheel wheel, String label) {
        layout.addView(wheel, new LinearLayout.LayoutParams((LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            text.setTextColor(selectedTextColor);
            text.setTextSize(textSize);
            layout.addView(text);
        }
    }

    private static String[] numbers(int count) {
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = String.format(Locale.US, "%02d", i);
        }
        return texts;
    }
}

// Stand-in for NCalendar (com.necer), which no registry serves: a calendar that shows a month and
// folds into the week of the selected date on an upward swipe (a downward swipe unfolds it).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.listener.OnCalendarStateChangedListener;

import org.joda.time.LocalDate;

public class Miui9Calendar extends BaseCalendar {
    public static final int STATE_WEEK = 100;
    public static final int STATE_MONTH = 101;

    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    @Override
    void onVerticalFling(float velocityY) {
        boolean fold = velocityY < 0;
        if (fold == weekMode) {
            return;
        }
        // The week (or month) of the selected date; without one, of the page's first day.
        LocalDate anchor = selectDates.isEmpty() ? pageDate : selectDates.get(0);
        weekMode = fold;
        pageDate = pageStart(anchor);
        requestLayout();
        invalidate();
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(fold ? STATE_WEEK : STATE_MONTH);
        }
    }
}

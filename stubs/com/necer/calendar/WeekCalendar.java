// Stand-in for NCalendar (com.necer), which no registry serves: a calendar that shows a week.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}

// Stand-in for NCalendar (com.necer), which no registry serves: a calendar that shows a month.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}

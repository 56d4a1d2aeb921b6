// Stand-in for NCalendar (com.necer), which no registry serves: the members this app calls.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /**
     * Called when the page or the selected date changes: year and month (1-12) of the page shown,
     * and the selected date, or null when the page has no selected date.
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}

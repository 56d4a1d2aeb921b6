// Stand-in for NCalendar (com.necer), which no registry serves: the members this app calls.
package com.necer.utils;

import org.joda.time.LocalDate;

import java.util.Date;

public final class LunarUtil {
    private LunarUtil() {
    }

    /** Whether both dates fall in the same Sunday-to-Saturday week, the week the calendars show. */
    public static boolean isSameWeek(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        return weekStart(LocalDate.fromDateFields(date1)).equals(weekStart(LocalDate.fromDateFields(date2)));
    }

    /** The Sunday that starts the week of the date. */
    public static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }
}

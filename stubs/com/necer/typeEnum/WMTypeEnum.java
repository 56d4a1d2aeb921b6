// Stand-in for NCalendar (com.necer), which no registry serves: the painting styles this app picks.
package com.necer.typeEnum;

public enum WMTypeEnum {
    /** A week strip of a time table. */
    TYPE_WEEK_TIME,
    /** A month that folds into a week, of a time table. */
    TYPE_MONTH_WEEK_TIME,
    /** A month in which only the dates that can be booked are selectable. */
    TYPE_MONTH_MEET
}

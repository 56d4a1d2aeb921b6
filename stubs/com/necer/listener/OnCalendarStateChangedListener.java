// Stand-in for NCalendar (com.necer), which no registry serves: the members this app calls.
package com.necer.listener;

public interface OnCalendarStateChangedListener {
    /** Called when a folding calendar changes state: 100 when it shows a week, 101 a month. */
    void onCalendarStateChange(int state);
}

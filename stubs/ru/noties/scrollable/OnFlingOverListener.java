// Stand-in for Scrollable (ru.noties.scrollable), which no registry serves: the members this app calls.
package ru.noties.scrollable;

public interface OnFlingOverListener {
    /** A fling went past the layout's end: the distance left and the time it would take. */
    void onFlingOver(int y, long duration);
}

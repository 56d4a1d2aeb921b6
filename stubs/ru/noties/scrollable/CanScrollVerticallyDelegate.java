// Stand-in for Scrollable (ru.noties.scrollable), which no registry serves: the members this app calls.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    /** Whether the scrolling content can scroll further in the direction (negative: up). */
    boolean canScrollVertically(int direction);
}

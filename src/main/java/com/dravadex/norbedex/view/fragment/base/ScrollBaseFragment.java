package com.dravadex.norbedex.view.fragment.base;

/**
 * A page inside a scrollable header layout: the outer layout asks the page whether its own
 * content can still scroll, and hands it the rest of a fling that the header did not use.
 */
public abstract class ScrollBaseFragment extends BaseFragment {

    /**
     * Whether the page's content can scroll further in direction (negative up, positive down).
     */
    public abstract boolean canScrollVertically(int direction);

    /**
     * The outer fling stopped with y pixels still to go over duration ms; the page scrolls them.
     */
    public abstract void onFlingOver(int y, long duration);
}

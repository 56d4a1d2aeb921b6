/*
 * Tab strip with equal-width tabs. Selected text and the indicator use the app's theme colour, and
 * unselected text uses a fixed colour.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbedex.edu.util.CommonUtil;

/**
 * The tab strip of a teacher's profile, in the theme colour.
 */
public class SlidingTabView extends SlidingTabLayout {

    /**
     * Delegates to the two-argument constructor, so both creation paths get the same styling.
     */
    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabSpaceEqual(true);
        // The theme colour is read once here, when the view is constructed.
        setTextSelectColor(CommonUtil.getThemeColor());
        setIndicatorColor(CommonUtil.getThemeColor());
        setTextUnselectColor(0xFF5C6066);
    }
}

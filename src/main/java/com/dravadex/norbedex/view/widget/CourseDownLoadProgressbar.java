/*
 * Only the XML-inflation constructor exists, and it fixes the maximum at 100 after the base
 * constructor, so progress values read as percent.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

/**
 * Download progress of a lesson, 0 to 100.
 */
public class CourseDownLoadProgressbar extends RoundCornerProgressBar {

    public CourseDownLoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}

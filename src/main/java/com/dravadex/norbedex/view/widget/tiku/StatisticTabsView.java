/*
 * Rebuilds its children as equal-width text tabs from the given titles and selects the first one.
 * A tap or a call to setCurrentTab recolours every tab and reports the index. A listener set
 * before setTabs therefore also hears the first selection.
 */
package com.dravadex.norbedex.view.widget.tiku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

/**
 * A row of equal tabs naming what a statistics chart shows; the picked tab is drawn in the theme
 * colour and reported to the listener.
 */
public class StatisticTabsView extends LinearLayout {

    private int current;
    private OnTabSelectListener listener;

    public StatisticTabsView(Context context) {
        super(context);
    }

    public StatisticTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabs(String... titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 16, 0, 16);
            // Each click listener keeps its own final copy of the index, because the loop variable
            // cannot be captured.
            tab.setOnClickListener(v -> setCurrentTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With no titles, 0 is still stored and reported even though no tab exists.
        setCurrentTab(0);
    }

    /**
     * The index is not range-checked. A value outside the tabs leaves every tab grey but is still
     * stored and reported.
     */
    public void setCurrentTab(int index) {
        current = index;
        // Every child is cast to TextView, so only views that setTabs added may sit in this
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? CommonUtil.getThemeColor()
                    : ContextCompat.getColor(getContext(), R.color.gray_three));
        }
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}

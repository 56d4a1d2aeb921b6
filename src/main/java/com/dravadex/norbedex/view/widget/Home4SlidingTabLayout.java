/*
 * Adds an enlarged, bold selected title to the flyco SlidingTabLayout. Each of the three setters,
 * and each event that can change the titles or the current tab (data reset, setCurrentTab, page
 * selected), runs updateSelectText. That method walks every title and sets its size and boldness
 * from the current tab, so a change made by the parent class is corrected right after it.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * SlidingTabLayout whose selected title can be drawn larger (setCustommSelectTextView with
 * setmSelectTextsize, in sp) and bold (setSelectTextBold); the other titles keep the normal size.
 */
public class Home4SlidingTabLayout extends SlidingTabLayout {

    private boolean customSelectTextView;
    /**
     * The size is in sp, and any value of 0 or less turns the enlarging off even when
     * customSelectTextView is true.
     */
    private float mSelectTextsize;
    private boolean selectTextBold;

    public Home4SlidingTabLayout(Context context) {
        super(context);
    }

    public Home4SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home4SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustommSelectTextView(boolean customSelectTextView) {
        this.customSelectTextView = customSelectTextView;
        updateSelectText();
    }

    public void setmSelectTextsize(float selectTextsize) {
        this.mSelectTextsize = selectTextsize;
        updateSelectText();
    }

    public void setSelectTextBold(boolean selectTextBold) {
        this.selectTextBold = selectTextBold;
        updateSelectText();
    }

    @Override
    public void notifyDataSetChanged() {
        // The parent rebuilds the title views here, so the custom styling must be applied again
        // afterwards.
        super.notifyDataSetChanged();
        updateSelectText();
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateSelectText();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelectText();
    }

    /**
     * Titles that getTitleView returns as null are skipped.
     */
    private void updateSelectText() {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            boolean selected = i == getCurrentTab();
            if (customSelectTextView && selected && mSelectTextsize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextsize);
            } else {
                // Unselected titles, and all titles when enlarging is off, go back to the layout's
                // normal size, which getTextsize gives in pixels, hence COMPLEX_UNIT_PX.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
            }
            if (selectTextBold) {
                // Fake bold comes from the paint, so only the selected title is bold and the
                // others are set back to normal.
                title.getPaint().setFakeBoldText(selected);
            }
        }
    }
}

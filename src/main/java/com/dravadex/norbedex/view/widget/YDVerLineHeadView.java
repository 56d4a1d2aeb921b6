/*
 * Builds a horizontal row in code: a short bar filled with the theme colour, a margin, then a bold
 * title. The bar's size and margin are given as 3, 14 and 8 through YDAutoSizeUtils.dp2px.
 * initTitle fills the title. The row needs no layout file or attributes; both constructors build
 * the same content.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;

/**
 * A section title with a short vertical line in the theme colour to its left.
 */
public class YDVerLineHeadView extends LinearLayout {
    private TextView mTitleView;

    public YDVerLineHeadView(Context context) {
        this(context, null);
    }

    public YDVerLineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Centres the bar against the title, whose line height differs from the bar's.
        setGravity(Gravity.CENTER_VERTICAL);
        View line = new View(context);
        // The colour is read once, at construction, so a later change of theme colour doesn't
        // repaint an existing view.
        line.setBackgroundColor(CommonUtil.getThemeColor());
        LayoutParams lineParams = new LayoutParams(YDAutoSizeUtils.dp2px(3), YDAutoSizeUtils.dp2px(14));
        lineParams.rightMargin = YDAutoSizeUtils.dp2px(8);
        addView(line, lineParams);
        mTitleView = new TextView(context);
        // Scaled pixels make the title follow the user's font size setting.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * May be called again at any time; it replaces the earlier text.
     */
    public void initTitle(String title) {
        mTitleView.setText(title);
    }
}

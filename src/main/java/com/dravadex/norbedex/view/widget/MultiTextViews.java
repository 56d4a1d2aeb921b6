/*
 * Builds one single-line, 12sp TextView per string in a horizontal row. Each text ends in an
 * ellipsis when it is cut and is followed by an 8 dp gap. setList gives every new text the colour
 * kept in mCurrentTextColor. setCurrentTextColor both recolours the children already shown and
 * changes that kept value.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * One row of short texts side by side (e.g. the teachers of a course), each in the current text
 * color.
 */
public class MultiTextViews extends LinearLayout {
    /**
     * This stays gray until setCurrentTextColor is called.
     */
    private int mCurrentTextColor = Color.GRAY;

    public MultiTextViews(Context context) {
        this(context, null);
    }

    public MultiTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Applies to the texts already shown and to those of the next setList. */
    public void setCurrentTextColor(int color) {
        mCurrentTextColor = color;
        // The cast holds because setList adds only TextViews as children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setList(List<String> texts) {
        removeAllViews();
        // A null list leaves the row empty, the same as an empty list.
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(mCurrentTextColor);
            textView.setText(text);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = ConvertUtils.dp2px(8);
            addView(textView, params);
        }
    }
}

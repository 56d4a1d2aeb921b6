/*
 * Lets a LinearLayout placed inside nested RecyclerViews grow to fit its content by replacing its
 * height limit.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 适配器内容过多的时候可以实现RecyclerView支持嵌套
 * */
public class AdapterContentLinearLayout extends LinearLayout {
    public AdapterContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height spec the parent gives is discarded, so children may measure up to 100000
        // px tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(100000,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

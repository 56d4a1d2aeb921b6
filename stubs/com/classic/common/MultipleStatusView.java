// Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a layout that
// shows either its own children (the content) or an empty view in their place.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 2;

    private View mEmptyView;
    private int viewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            // The empty view is a grey, centred TextView with fixed text built in code, and no
            // attributes are read in the constructor; the real MultipleStatusView inflates its
            // empty view from a layout (its emptyView attribute or a default).
            TextView empty = new TextView(getContext());
            empty.setText("暂无数据");
            empty.setTextColor(Color.GRAY);
            empty.setGravity(Gravity.CENTER);
            mEmptyView = empty;
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(STATUS_EMPTY);
    }

    public void showContent() {
        show(STATUS_CONTENT);
    }

    private void show(int status) {
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmptyView = child == mEmptyView;
            child.setVisibility((status == STATUS_EMPTY) == isEmptyView ? VISIBLE : GONE);
        }
    }
}

/*
 * Sizes a view to the board's width and shifts it to the board's left margin through the view's
 * existing layout params.
 */
package com.bokecc.room.drag.view.dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the pen panels over the board.
 */
final class LayoutParamsHelper {

    private LayoutParamsHelper() {
    }

    static void place(View view, int boardWidth, int leftMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without params is left as it is, and the call can be repeated once it has
            // some.
            return;
        }
        params.width = boardWidth;
        // Other kinds of layout params get only the width.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
        }
        view.setLayoutParams(params);
    }
}

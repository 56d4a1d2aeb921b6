package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of a displayed document. The document reader itself is opened by the page
 * (QbSdk.openFileReader); onStopDisplay clears what this view shows.
 */
public class SuperFileView extends FrameLayout {
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    public void onStopDisplay() {
        removeAllViews();
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView superFileView);
    }
}

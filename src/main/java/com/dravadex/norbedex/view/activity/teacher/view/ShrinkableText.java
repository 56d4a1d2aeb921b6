package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown on its first three lines; a tap shows it whole, and another folds it again.
 */
public class ShrinkableText extends AppCompatTextView {
    private static final int SHRUNK_LINES = 3;
    private boolean expanded;

    public ShrinkableText(Context context) {
        this(context, null);
    }

    public ShrinkableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRUNK_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : SHRUNK_LINES);
        });
    }

    public boolean isExpanded() {
        return expanded;
    }
}

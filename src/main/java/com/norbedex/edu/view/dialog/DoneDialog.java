/*
 * Shows a fixed message under a tick in one centred white TextView on a rounded background built
 * from a parsed ARGB colour; the view is made in onCreate from the message given to the
 * constructor.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A short "done" notice (a tick and a message) shown before a screen closes.
 */
public class DoneDialog extends BasicDialog {
    private final String message;

    public DoneDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        // The tick and the message sit on separate lines; string concatenation turns a null
        // message into the text "null".
        content.setText("✓\n" + message);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setTextSize(16);
        content.setPadding(60, 40, 60, 40);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(20);
        content.setBackground(background);
        setContentView(content);
        // Touches outside no longer close it, so the caller has to dismiss it.
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Builds its whole view in code in the constructor: a white rounded vertical card holding a fixed
 * title, the content text and a theme-coloured close button. The content TextView is kept in a
 * field for setContent.
 */
package com.norbedex.edu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;

/**
 * 试卷说明: the description of a paper, with one button that closes the dialog. The content may
 * be set before or after show().
 */
public class ExamSpecificationDialog extends Dialog {

    private final TextView content;

    public ExamSpecificationDialog(Context context) {
        super(context);
        // One 20dp measure serves as the card's padding; the content gets half of it above and all
        // of it below, to space it from the title and the button.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // The 8dp corner radius is converted to pixels the same way as the padding.
        layout.setBackground(DrawableUtils.getSolidDrawable(ContextCompat.getColor(context, R.color.white), dp(context, 8)));
        TextView title = new TextView(context);
        title.setText("试卷说明");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
        content = new TextView(context);
        content.setTextColor(ContextCompat.getColor(context, R.color.gray_two));
        content.setPadding(0, padding / 2, 0, padding);
        TextView button = new TextView(context);
        button.setText("我知道了");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(CommonUtil.getThemeColor());
        // The button only dismisses; no caller is told.
        button.setOnClickListener(v -> dismiss());
        layout.addView(title);
        layout.addView(content);
        layout.addView(button);
        setContentView(layout);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * Scales dp by the display density; the cast truncates, e.g. 20dp at density 2.625 gives 52.5,
     * which becomes 52 pixels.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

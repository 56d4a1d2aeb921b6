/*
 * Builds its whole layout in code in the constructor: a title, a radio group holding one checked
 * automatic option, and an OK button that only closes the dialog.
 */
package com.gensee.rtdemo.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 切换网络: the network lines the room can be reached through. The room client picks its line
 * itself, so the one line offered is the automatic choice.
 */
public class IDCSOptionDialog extends ZsBasicDialog {

    public IDCSOptionDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels; at a density of 2 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("切换网络");
        root.addView(title);
        RadioGroup lines = new RadioGroup(context);
        RadioButton auto = new RadioButton(context);
        auto.setText("自动选择");
        lines.addView(auto);
        // The group gives the button a generated id when it is added, so the id exists to check
        // by.
        lines.check(auto.getId());
        root.addView(lines);
        Button ok = new Button(context);
        ok.setText("确定");
        // The selection is not read; closing is the only effect.
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

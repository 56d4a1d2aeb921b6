/*
 * Shows a dialog with one message and one button, built from the dialog_tk2_ok layout, and the
 * button closes it. The message is rebuilt from the descriptions of five exercise-type enum values
 * each time show is called. The text is set just before the window appears.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;

public class YDTk2Dialog extends BasicDialog implements View.OnClickListener {
    static String YDHXSTRING = "Example Corp";

    @BindView(R.id.yd_tk2_dialog_tv_content)
    TextView yd_tk2_dialog_tv_content;
    @BindView(R.id.yd_tk2_dialog_bt_click)
    Button yd_tk2_dialog_bt_click;

    private Context mContext;

    public YDTk2Dialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_tk2_ok);
        // For a Dialog, ButterKnife searches the window's decor view, so this must come after
        // setContentView or the required views are not found and binding throws.
        ButterKnife.bind(this);


        //美化按钮背景
        DrawableUtils.setViewBackgroundDrawable(yd_tk2_dialog_bt_click,R.drawable.yd_tk2_dialog_bt_bg);
        // The dialog itself handles the tap, and onClick dismisses it when the id matches the
        // button.
        yd_tk2_dialog_bt_click.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yd_tk2_dialog_bt_click:
                dismiss();
                break;
        }

    }

    @Override
    public void show() {

        StringBuffer sb = new StringBuffer();
        // Lists three practice types inside the first pair of parentheses and two exam types
        // inside the second, all taken from enum descriptions.
        sb.append("学习记录中展示练习（")
        .append(YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE.getDesc())
        .append("、")
        .append(YdTk2ExerciseTypeEnum.QUICK_EXERCISE.getDesc())
        .append("、"+YdTk2ExerciseTypeEnum.ORDER_EXERCISE.getDesc())
        .append("）与考试（")
        .append(YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE.getDesc())
        .append("、"+YdTk2ExerciseTypeEnum.EVERY_DAY_EXERCISE.getDesc()+"）详细的练习记录。");

        yd_tk2_dialog_tv_content.setText(sb.toString());

        // The text is set first, so the dialog is already showing the full sentence when it opens.
        super.show();
    }
}

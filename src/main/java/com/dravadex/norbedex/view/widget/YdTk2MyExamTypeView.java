/*
 * Builds the filter panel in code from the two enums. Every exam type is given the same list of
 * all exam states, and each type becomes a chip in the first flow layout. changeStatus is the only
 * place the picked type and state change: it stores both codes, recolours the type chips and
 * rebuilds the state chips for the picked type. confirm passes the two codes to the hosting
 * activity's getOnlineData and dismisses the dialog given through setDialog.
 */
package com.dravadex.norbedex.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExamStatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExamTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.ExamFilterBean;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of "my exams": one exam type and one exam state, picked from chips. "确定" reloads
 * the list of the YdTk2MyExamActivity that shows it with the picked filter and closes the dialog;
 * "重置" goes back to all types and all states.
 */
public class YdTk2MyExamTypeView extends FrameLayout {

    /**
     * Types are kept in enum order. typeViews holds their chips in that same order, which
     * changeStatus relies on to pair typeViews.get(i) with types.get(i).
     */
    private final ExamFilterBean filter = new ExamFilterBean(new ArrayList<>());
    private final List<TextView> typeViews = new ArrayList<>();
    private FlowLayout statusLayout;
    /**
     * May stay null; then confirm only reloads and closes nothing.
     */
    private Dialog dialog;
    /**
     * Codes of the picked type and state; both start as 0 through the changeStatus(0, 0) at the
     * end of initView.
     */
    private int examType;
    private int examState;

    public YdTk2MyExamTypeView(Context context) {
        super(context);
        initView(context);
    }

    public YdTk2MyExamTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // One list object of all states is passed to every type.
        List<ExamFilterBean.ExamTypes.ExamStatus> statuses = new ArrayList<>();
        for (YdTk2ExamStatusEnum status : YdTk2ExamStatusEnum.values()) {
            statuses.add(new ExamFilterBean.ExamTypes.ExamStatus(status.getDesc(), status.getCode()));
        }
        for (YdTk2ExamTypeEnum type : YdTk2ExamTypeEnum.values()) {
            filter.getExamTypes().add(new ExamFilterBean.ExamTypes(type.getDesc(), type.getCode(), statuses));
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);
        content.addView(title(context, "考试类型"));
        FlowLayout typeLayout = new FlowLayout(context);
        for (ExamFilterBean.ExamTypes type : filter.getExamTypes()) {
            TextView chip = chip(context, type.getExamTypeName());
            // Picking a type keeps the current examState, even though the state chips are rebuilt
            // for the new type.
            chip.setOnClickListener(v -> changeStatus(type.getExamType(), examState));
            typeViews.add(chip);
            typeLayout.addView(chip);
        }
        content.addView(typeLayout);
        content.addView(title(context, "考试状态"));
        statusLayout = new FlowLayout(context);
        content.addView(statusLayout);

        LinearLayout buttons = new LinearLayout(context);
        TextView reset = chip(context, "重置");
        // Only changes the marks. The list is reloaded only when 确定 is pressed.
        reset.setOnClickListener(v -> changeStatus(0, 0));
        TextView confirm = chip(context, "确定");
        confirm.setTextColor(ContextCompat.getColor(context, R.color.white));
        confirm.setBackground(DrawableUtils.getSolidDrawable(CommonUtil.getThemeColor(), dp(4)));
        confirm.setOnClickListener(this::confirm);
        buttons.addView(reset);
        buttons.addView(confirm);
        content.addView(buttons);
        addView(content);
        // Must run last, because it needs typeViews filled and statusLayout created. If no type
        // has code 0, no type chip is marked and the state area stays empty.
        changeStatus(0, 0);
    }

    /**
     * Marks the picked type and state; the states shown are those of the picked type.
     */
    public void changeStatus(int examType, int examState) {
        this.examType = examType;
        this.examState = examState;
        List<ExamFilterBean.ExamTypes> types = filter.getExamTypes();
        // If examType matches no type, every type chip turns grey and the state chips from the
        // previous call stay as they were.
        for (int i = 0; i < types.size(); i++) {
            mark(typeViews.get(i), types.get(i).getExamType() == examType);
            if (types.get(i).getExamType() == examType) {
                showStatuses(types.get(i).getStatuses());
            }
        }
    }

    private void showStatuses(List<ExamFilterBean.ExamTypes.ExamStatus> statuses) {
        // The state chips are rebuilt rather than recoloured, so a new type can show a different
        // set of states.
        statusLayout.removeAllViews();
        for (ExamFilterBean.ExamTypes.ExamStatus status : statuses) {
            TextView chip = chip(getContext(), status.getExamStatusName());
            // examType is read when the chip is clicked, so the click keeps the type currently
            // picked.
            chip.setOnClickListener(v -> changeStatus(examType, status.getExamStatus()));
            mark(chip, status.getExamStatus() == examState);
            statusLayout.addView(chip);
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    private void confirm(View view) {
        // The call happens only when the view's context is that activity itself. With any other
        // context, including a wrapper around it, the reload is skipped but the dialog still
        // closes.
        if (getContext() instanceof YdTk2MyExamActivity) {
            ((YdTk2MyExamActivity) getContext()).getOnlineData(true, true, examType, examState);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void mark(TextView chip, boolean checked) {
        // A picked chip gets the theme colour for both text and outline; an unpicked one gets
        // gray_two.
        int color = checked ? CommonUtil.getThemeColor() : ContextCompat.getColor(getContext(), R.color.gray_two);
        chip.setTextColor(color);
        chip.setBackground(DrawableUtils.getStrokeDrawable(color, dp(4)));
    }

    private TextView title(Context context, String text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
        title.setPadding(0, dp(8), 0, dp(8));
        return title;
    }

    private TextView chip(Context context, String text) {
        TextView chip = new TextView(context);
        chip.setText(text);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, dp(8), dp(8));
        chip.setLayoutParams(params);
        return chip;
    }

    private int dp(int value) {
        // Converts using the display density; on a density-3 screen, 16 becomes 48 px, and the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

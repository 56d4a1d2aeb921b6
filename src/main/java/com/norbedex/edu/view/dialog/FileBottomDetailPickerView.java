/*
 * Builds a two-row white sheet in onCreate and puts its window at the bottom, full width and only
 * as tall as its rows. Both rows dismiss first; the open row then resolves a file and hands it to
 * the activity's toIntentFileDisplay.
 */
package com.norbedex.edu.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;

import java.io.File;

/**
 * Bottom sheet of the file display page: open the shown file in another app, or cancel. The file
 * is the one given, else the one the page shows.
 */
public class FileBottomDetailPickerView extends BasicDialog {
    /**
     * Kept as FileDisplayActivity rather than a plain Context, because the open row reads its
     * currentFile and calls toIntentFileDisplay.
     */
    private final FileDisplayActivity mActivity;
    private final File mFile;

    public FileBottomDetailPickerView(FileDisplayActivity activity, File file) {
        super(activity);
        mActivity = activity;
        mFile = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFFFFFFF);
        // 16dp converted to pixels, used for all four paddings of both rows.
        int padding = ConvertUtils.dp2px(16);
        TextView open = new TextView(getContext());
        open.setText("用其他应用打开");
        open.setPadding(padding, padding, padding, padding);
        open.setOnClickListener(v -> {
            dismiss();
            // Resolved at tap time, so a currentFile the page set after the sheet was built is
            // still used.
            File file = mFile != null ? mFile : mActivity.currentFile;
            // With neither file there is nothing to open, and the tap only closes the sheet.
            if (file != null) {
                mActivity.toIntentFileDisplay(file);
            }
        });
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        sheet.addView(open);
        sheet.addView(cancel);
        setContentView(sheet);
        Window window = getWindow();
        // Without a window the sheet keeps the default placement instead of sitting at the bottom.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

/*
 * Shows a full-screen translucent report dialog where the user picks one reason from a
 * three-column grid and writes up to 300 characters. The reason list comes from the static
 * listener's fillData during construction, so the listener must be assigned before the dialog is
 * created; submitReport is looked up at click time. Tapping a reason marks its bean and sets
 * selectReportReasonBean. Commit passes both on only when text and a reason are present, then
 * hides the keyboard and closes.
 */
package com.dravadex.norbedex.report.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.norbedex.report.R;
import com.dravadex.norbedex.report.bean.ReportReasonBean;
import com.dravadex.norbedex.report.dapter.ItemOffsetDecoration;
import com.dravadex.norbedex.report.dapter.ReportReasonItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class YDReportDialog extends Dialog {


    EditText et_content;
    TextView tvNumber;
    ImageView img_close;
    /**
     * Limit used both for the counter text and for trimming excess input in the watcher.
     */
    private int EDIT_TEXT_MAX = 300;
    /**
     * Static, so one listener is shared by every instance and stays assigned after a dialog
     * closes.
     */
    public static YDReportDialogListener reportDialogListener;
    Activity activity;

    public interface YDReportDialogListener{
        List<ReportReasonBean> fillData();
        void submitReport(ReportReasonBean report,String content);
    }

    public YDReportDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        initView(activity);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Applied before super.show so the window opens without the keyboard and is resized
            // when the keyboard appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.show();
    }

    RecyclerView recyclerview;
    ReportReasonItemAdapter adapter;
    /**
     * Stays null until a grid item is tapped; submit is refused while it is null.
     */
    ReportReasonBean selectReportReasonBean;

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_ydreport, null);
        setContentView(view);
        img_close = view.findViewById(R.id.img_close);
        et_content = view.findViewById(R.id.et_content);
        tvNumber = view.findViewById(R.id.tvNumber);
        view.findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of whitespace is rejected as empty.
                String content = et_content.getText().toString().trim();
                if(content.length() <= 0){
                    Toast.makeText(activity,"举报内容不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                if(selectReportReasonBean == null){
                    Toast.makeText(activity,"举报类型不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // Without a listener the dialog still hides the keyboard and closes, and the
                // report is dropped.
                if(reportDialogListener != null){
                    reportDialogListener.submitReport(selectReportReasonBean,content);
                }
                hideKeyboard();
                dismiss();
            }
        });
        et_content.setSingleLine(false);

        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept for afterTextChanged, which measures it to decide whether the limit was
                // exceeded.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNumber.setText(s.length() + "/" + EDIT_TEXT_MAX);

                if (temp.length() > EDIT_TEXT_MAX) {
                    // 超出上限时删除光标前新输入的字符
                    selectionStart = et_content.getSelectionStart();
                    selectionEnd = et_content.getSelectionEnd();
                    // Removes the excess just before the cursor, which is the newest typed or
                    // pasted text. With 298 characters and 5 pasted at the end, the length is 303,
                    // the excess 3 and the cursor at 303, so characters 300 to 302 go and 2 pasted
                    // ones stay; Math.max keeps the start from going negative.
                    int excess = s.length() - EDIT_TEXT_MAX;
                    int deleteStart = Math.max(0, selectionEnd - excess);
                    // Deleting from s runs this watcher again with the shortened text, which
                    // refreshes the counter.
                    s.delete(deleteStart, deleteStart + excess);
                    // Puts the cursor where the removed characters were.
                    et_content.setSelection(deleteStart);
                    hideKeyboard();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        recyclerview = view.findViewById(R.id.recyclerview);
        // Three spans, which the decoration reads back to find each item's column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The vertical margin becomes the top gap between rows and the horizontal margin is split
        // between columns.
        recyclerview.addItemDecoration(new ItemOffsetDecoration(
                activity.getResources().getDimension(R.dimen.report_activity_vertical_margin),
                activity.getResources().getDimension(R.dimen.report_activity_horizontal_margin)));
        List<ReportReasonBean> dataList = new ArrayList<>();
        // The reasons are copied into a new list once, so items the listener adds or removes later
        // are not shown.
        if(reportDialogListener != null){
           dataList.addAll(reportDialogListener.fillData());
        }
        adapter = new ReportReasonItemAdapter(dataList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects only the tapped position and clears every other bean, so at most one
                // reason is marked.
                for (int i = 0; i < dataList.size(); i++) {
                     if(position == i){
                         dataList.get(i).setSelected(true);
                         selectReportReasonBean = dataList.get(i);
                     } else {
                         dataList.get(i).setSelected(false);
                     }
                }

                // Qualified because the callback's adapter parameter shadows the field.
                YDReportDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 键盘的隐藏
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard if it is showing and leaves a hidden keyboard closed.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        }
    }

}

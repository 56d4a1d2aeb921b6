/*
 * Shows a confirm dialog with a title, optional body text and cancel and confirm buttons, whose
 * views are attached by ButterKnife in the constructor. Setters update the bound views at once and
 * also keep the text in fields. Each button click dismisses the dialog first and then calls the
 * listener registered for that button. The back key closes the dialog only after
 * setCanBackCancel(true).
 */
package com.gensee.rtdemo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.demo.R;

public class ZsConfirmDialogZs extends ZsBasicDialog {
    @BindView(R.id.zs_confirm_dialog_title)
    TextView title;
    @BindView(R.id.zs_confirm_dialog_content)
    TextView content;
    @BindView(R.id.zs_view_space)
    View view_space;
    @BindView(R.id.zs_confirm_dialog_cancel)
    Button cancel;
    @BindView(R.id.zs_confirm_dialog_configm)
    Button confirm;

    private String titleText = "";
    private String contentText = "";
    private View.OnClickListener mListener;
    private View.OnClickListener cancelListener;    //取消按钮的点击事件
    /**
     * False by default, so the back key is ignored until it is enabled.
     */
    private boolean canBackCancel = false; // 返回键是否可以关闭弹窗
    private Context mContext = null;

    public ZsConfirmDialogZs(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.fs_zs_dialog_confirm);
        ButterKnife.bind(this);
        // The fields still hold their empty initial values here, so the title keeps the layout's
        // text and the content view starts hidden; callers fill both through setText afterwards.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (TextUtils.isEmpty(contentText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(contentText);
        }
    }

    public void setLeftBtnText(String btnText) {
        cancel.setText(btnText);
    }

    public void setRightBtnText(String btnText) {
        confirm.setText(btnText);
    }

    /**
     * Dismisses before calling the cancel listener, which receives the cancel button as its view.
     */
    @OnClick(R.id.zs_confirm_dialog_cancel)
    void cancelClick() {
        dismiss();
        if(cancelListener!=null){
            cancelListener.onClick(cancel);
        }
    }

    public void setCanBackCancel(boolean canBackCancel) {
        this.canBackCancel = canBackCancel;
    }

    @OnClick(R.id.zs_confirm_dialog_configm)
    void confirm() {
        dismiss();
        if (mListener != null) {
            mListener.onClick(confirm);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setText(String title) {
        // Passing null as the content hides the body and leaves only the title.
        setText(title, null);
    }

    public void setText(String titleText, String contentText) {
        this.titleText = titleText;
        this.contentText = contentText;
        if (this.title != null) {
            this.title.setText(titleText);
        }

        if (this.content != null) {
            if (TextUtils.isEmpty(contentText)) {
                this.content.setVisibility(View.GONE);
            } else {
                content.setText(contentText);
                content.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMtextColor(int color){
        if(confirm!=null){
            confirm.setTextColor(color);
        }
    }

    /**
     * Body-only mode: hides the title and shows the text, or hides the body as well when the text
     * is empty.
     */
    public void setContentText(String text) {
        contentText = text;
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        if (content != null) {
            if (TextUtils.isEmpty(contentText)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(contentText);
                content.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Because super is not called, the back key does nothing unless canBackCancel is set.
     */
    @Override
    public void onBackPressed() {
        if (canBackCancel) {
            dismiss();
        }
    }

    public void setOnclick(View.OnClickListener onclick) {
        mListener = onclick;
    }

    //增加取消按钮的点击事件
    public void setOnCancelClick(View.OnClickListener cancelOnClick) {
        cancelListener = cancelOnClick;
    }

    /**
     * Turns the dialog into a single-button prompt by hiding the cancel button and the spacer
     * beside it; this replaces any confirm listener set earlier.
     */
    public void setOnlyOnclick(View.OnClickListener onlyOnclick) {
        mListener = onlyOnclick;
        view_space.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
    }
}

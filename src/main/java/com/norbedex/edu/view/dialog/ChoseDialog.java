/*
 * Shows a dialog with two option rows and a cancel row, and reports which option was tapped to a
 * listener passed in at construction. The constructor stores the listener, inflates the layout and
 * binds the views through ButterKnife, so the bound fields are usable only once construction
 * returns. Before showing, callers can relabel either option, hide either one, or restore both
 * with showAllItem.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class ChoseDialog extends BasicDialog {

    static String YDHXSTRING = "Sample Corp";

    @BindView(R.id.userInfo_take_photo_btn)
    TextView userInfo_take_photo_btn;
    @BindView(R.id.userInfo_chose_picture_btn)
    TextView userInfo_chose_picture_btn;
    @BindView(R.id.userInfo_cancel_btn)
    TextView userInfo_cancel_btn;

    @BindView(R.id.yu_space)
    View yu_space;


    /**
     * Receives the tapped option's id; when CheckUtil.isNotEmpty rejects it, taps only dismiss.
     */
    OnItemClickListener viewClick;


    public ChoseDialog(Context context, OnItemClickListener viewClick) {
        super(context);
        this.viewClick = viewClick;
        initView(context);
    }

    private void initView(Context context) {
        View noLoginTipsLayout = View.inflate(context, R.layout.dialog_chose, null);
        setContentView(noLoginTipsLayout);
        // Fills the @BindView fields and registers viewClick on the three buttons, so every bound
        // view must exist in the inflated layout.
        ButterKnife.bind(this, noLoginTipsLayout);
    }

    public void setItem1Text(String text){
        TextViewUtils.setText(userInfo_take_photo_btn,text);
    }

    public void setItem2Text(String text){
        TextViewUtils.setText(userInfo_chose_picture_btn,text);
    }

    /**
     * Either hide call also hides the shared spacer yu_space, so hiding one option removes the gap
     * between them; showAllItem brings it back.
     */
    public  void hideItem1(){
        userInfo_take_photo_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    public void hideItem2(){
        userInfo_chose_picture_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    public void showAllItem(){
        userInfo_take_photo_btn.setVisibility(View.VISIBLE);
        yu_space.setVisibility(View.VISIBLE);
        userInfo_chose_picture_btn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.userInfo_take_photo_btn, R.id.userInfo_chose_picture_btn, R.id.userInfo_cancel_btn})
    protected void viewClick(View view) {
        switch (view.getId()) {
            case R.id.userInfo_take_photo_btn:
                // Dismisses before calling back, so the listener runs after the dialog has been
                // told to close.
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_take_photo_btn);
                }
                break;
            case R.id.userInfo_chose_picture_btn:
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_chose_picture_btn);
                }
                break;
            // Cancel dismisses without notifying the listener.
            case R.id.userInfo_cancel_btn:
                this.dismiss();
                break;

        }
    }

    public interface OnItemClickListener {
        void onClick(ChoseDialog dialog, int viewId);
    }
}

/*
 * Shows a dialog with four option rows and a cancel row, and forwards the tapped option's view id
 * to a listener given at construction. The constructor stores the listener first, then inflates
 * the layout and binds views. The setters and visibility methods therefore work only on a fully
 * constructed dialog. Three spacers are hidden together with particular options: the first two
 * options share yu_space, the third owns yu_space1 and the fourth owns yu_space2. showAllItem
 * undoes any combination of hide calls.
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

public class ChoseMoreDialog extends BasicDialog {

    static String YDHXSTRING = "Sample Corp";

    @BindView(R.id.userInfo_take_photo_btn)
    TextView userInfo_take_photo_btn;
    @BindView(R.id.userInfo_chose_picture_btn)
    TextView userInfo_chose_picture_btn;

    @BindView(R.id.userInfo_chose_homework_btn)
    TextView userInfo_chose_homework_btn;
    @BindView(R.id.userInfo_chose_exam_btn)
    TextView userInfo_chose_exam_btn;

    @BindView(R.id.userInfo_cancel_btn)
    TextView userInfo_cancel_btn;

    @BindView(R.id.yu_space)
    View yu_space;

    @BindView(R.id.yu_space1)
    View yu_space1;

    @BindView(R.id.yu_space2)
    View yu_space2;


    /**
     * Called after dismissal with the dialog and the option's view id; taps still dismiss when
     * CheckUtil.isNotEmpty rejects it.
     */
    OnItemClickListener viewClick;


    public ChoseMoreDialog(Context context, OnItemClickListener viewClick) {
        super(context);
        this.viewClick = viewClick;
        initView(context);
    }

    private void initView(Context context) {
        View noLoginTipsLayout = View.inflate(context, R.layout.dialog_more_chose, null);
        setContentView(noLoginTipsLayout);
        // Binds every @BindView field and registers viewClick for the five buttons; a view missing
        // from dialog_more_chose makes this throw.
        ButterKnife.bind(this, noLoginTipsLayout);
    }

    public void setItem1Text(String text){
        TextViewUtils.setText(userInfo_take_photo_btn,text);
    }

    public void setItem2Text(String text){
        TextViewUtils.setText(userInfo_chose_picture_btn,text);
    }

    /**
     * Items 3 and 4 are the homework and exam buttons; only their text changes, never the id sent
     * to the listener.
     */
    public void setItem3Text(String text){
        TextViewUtils.setText(userInfo_chose_homework_btn,text);
    }

    public void setItem4Text(String text){
        TextViewUtils.setText(userInfo_chose_exam_btn,text);
    }

    public  void hideItem1(){
        userInfo_take_photo_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    /**
     * Hiding item 2 also hides yu_space, the same spacer hideItem1 hides, so either call removes
     * that gap even while the other option stays visible.
     */
    public void hideItem2(){
        userInfo_chose_picture_btn.setVisibility(View.GONE);
        yu_space.setVisibility(View.GONE);
    }

    public  void hideItem3(){
        userInfo_chose_homework_btn.setVisibility(View.GONE);
        yu_space1.setVisibility(View.GONE);
    }

    public void hideItem4(){
        userInfo_chose_exam_btn.setVisibility(View.GONE);
        yu_space2.setVisibility(View.GONE);
    }

    /**
     * Makes all seven views visible again after any hide calls, leaving text set by the setters as
     * it is.
     */
    public void showAllItem(){
        userInfo_take_photo_btn.setVisibility(View.VISIBLE);
        yu_space.setVisibility(View.VISIBLE);
        userInfo_chose_picture_btn.setVisibility(View.VISIBLE);
        yu_space1.setVisibility(View.VISIBLE);
        userInfo_chose_homework_btn.setVisibility(View.VISIBLE);
        yu_space2.setVisibility(View.VISIBLE);
        userInfo_chose_exam_btn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.userInfo_take_photo_btn, R.id.userInfo_chose_picture_btn,R.id.userInfo_chose_homework_btn,R.id.userInfo_chose_exam_btn, R.id.userInfo_cancel_btn})
    protected void viewClick(View view) {
        switch (view.getId()) {
            case R.id.userInfo_take_photo_btn:
                // Dismisses before calling back; the listener tells the options apart by comparing
                // viewId with the R.id constants passed here.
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

            case R.id.userInfo_chose_homework_btn:
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_chose_homework_btn);
                }
                break;
            case R.id.userInfo_chose_exam_btn:
                dismiss();
                if (CheckUtil.isNotEmpty(viewClick)) {
                    viewClick.onClick(this, R.id.userInfo_chose_exam_btn);
                }
                break;
            // Cancel closes the dialog without any callback.
            case R.id.userInfo_cancel_btn:
                this.dismiss();
                break;

        }
    }

    public interface OnItemClickListener {
        void onClick(ChoseMoreDialog dialog, int viewId);
    }
}

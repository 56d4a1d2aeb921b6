/*
 * Full-screen filter popup for the invite list screen, offering three text options. Tapping one
 * stores its index, calls the activity's changeType with that index and the option's string
 * resource, and dismisses. Each showPopupWindow recolours the options, giving the stored index
 * money_grey and the rest gray_one. The index starts at 0, so the first option is highlighted
 * until another is chosen.
 */
package com.norbedex.edu.view.popup;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.mine.MyInviteListActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的推荐列表的筛选弹窗
 */
public class MyInviteListPopup extends BasePopupWindow {

    static String YDHXSTRING = "Example Corp";
    TextView mCollect;
    TextView mWrong;
    TextView mHistory;
    Resources res;
    /**
     * Index 0 to 2 into tvList.
     */
    int selectPostion;
    MyInviteListActivity activity;
    List<TextView> tvList = new ArrayList<>();

    public MyInviteListPopup(MyInviteListActivity context) {
        super(context);
        activity = context;
        initView();
        // Assigned after initView, and read only in showPopupWindow, so the popup can be shown
        // only once the constructor has finished.
        res = activity.getResources();
    }

    private void initView() {
        setPopupWindowFullScreen(true);
        mCollect = (TextView) findViewById(R.id.subject_dialog_collect);
        mWrong = (TextView) findViewById(R.id.subject_dialog_wrong);
        mHistory = (TextView) findViewById(R.id.subject_dialog_history);
        // The order of adds must match the indexes that fillData passes to changeClick: 0, 1, 2.
        tvList.add(mCollect);
        tvList.add(mWrong);
        tvList.add(mHistory);
        fillData();
    }

    @Override
    public void showPopupWindow() {
        // Recolouring happens on every show, so the highlight always follows the last option
        // chosen.
        for (int i = 0; i < tvList.size(); i++) {
            if (i == selectPostion) {
                tvList.get(i).setTextColor(res.getColor(R.color.money_grey));
            } else {
                tvList.get(i).setTextColor(res.getColor(com.gensee.demo.R.color.gray_one));
            }
        }
        if (!isShowing()) {
            super.showPopupWindow();
        }
    }

    private void fillData() {
        mCollect.setText(R.string.invite_list_name);
        mWrong.setText(R.string.invite_list_my_name);
        mHistory.setText(R.string.invite_list_next_name);

        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClick(0, R.string.invite_list_name);
            }
        });
        mWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClick(1, R.string.invite_list_my_name);
            }
        });
        mHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeClick(2, R.string.invite_list_next_name);
            }
        });
    }

    /**
     * The second argument is the string resource of the tapped option, passed through to the
     * activity unchanged.
     */
    private void changeClick(int postion, int iconPostion) {
        selectPostion = postion;
        activity.changeType(postion, iconPostion);
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_myinvitelist_option);
        return view;
    }
}

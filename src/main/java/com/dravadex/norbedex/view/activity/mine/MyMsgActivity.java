/*
 * Lists the user's messages in three tabs (all, unread, read) and keeps the unread and read counts
 * in step with the server. initViewsAndData builds the navigation bar and the tabs, then requests
 * the counts. Each change made here (read one, delete one, mark all read) ends by calling
 * getMessageCount again. Its success path runs setMsgCount, which retitles the tabs, shows or
 * hides the mark-all-read button and posts a show-dot or hide-dot EventBus event. canSelect makes
 * the jump to the unread tab happen only once.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.MineSettingHelper;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MsgCountBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyMsgFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";

    /**
     * True until the first count with unread messages arrives. setMsgCount then selects the unread
     * tab and clears this flag, so later refreshes leave the user's chosen tab alone.
     */
    private boolean canSelect;
    private int mReadDataSize;
    private int mUnReadDataSize;
    private int mAllDataSize;


    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;


    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.my_msg))
                .initRightText("全部已读", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUnReadDataSize == 0) {
                            YDToastUtil.show("全部消息已读");
                            return;
                        }
                        showReadAllMsgDialog();
                    }
                });
    }

    /**
     * 步骤1：创建ConfirmDialog对象
     */
    private ConfirmDialog mConfirmDialog;

    private void showReadAllMsgDialog() {
        // The dialog is built once and reused. The click handler is set again on each call,
        // replacing the previous one.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
            //步骤1.1:设置内容
            mConfirmDialog.setText("标记已读", "是否将全部未读消息标记为已读");
            //步骤1.2:设置按钮文字和颜色
            mConfirmDialog.setRightBtnText("是");
            mConfirmDialog.setLeftBtnText("否");
            mConfirmDialog.setConfirmThemeColor();
        }
        //步骤1.3:设置按钮点击事件
        mConfirmDialog.setOnclick(v -> {
            // On success (code 0) the counts are fetched again and every tab fragment refreshes.
            // The cast holds because initTab puts only MyMsgFragment instances in tabFragments.
            MineSettingHelper.readAllMessage(code -> {
                if (code == 0) {
                    getMessageCount();
                    for (Fragment fragment : tabFragments) {
                        ((MyMsgFragment) fragment).singleRefresh();
                    }
                }
            });
        });
        mConfirmDialog.show();
    }


    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        canSelect = true;
        initView();
        initTab();
        getMessageCount();
    }

    int selectTabPosition = 0;
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    private void initTab() {
        // Fragment arguments 0, 2 and 1 sit at positions 0, 1 and 2. So the unread list is at
        // position 1 and the read list at position 2, matching the titles below and the setTitle
        // indexes in setMsgCount.
        tabFragments.add(MyMsgFragment.newInstance(0));
        tabFragments.add(MyMsgFragment.newInstance(2));
        tabFragments.add(MyMsgFragment.newInstance(1));

        // Both counts are still 0 here, because getMessageCount runs after initTab; the real
        // numbers arrive through setMsgCount.
        String[] mTitles = {"全部", getString(com.dravadex.norbedex.R.string.unread, mUnReadDataSize), getString(com.dravadex.norbedex.R.string.read, mReadDataSize)};


        ydslidingtabcontainerview.initData(getSupportFragmentManager(), mTitles, tabFragments)
                .initOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        selectTabPosition = position;
                    }

                    @Override
                    public void onTabReselect(int position) {
                        selectTabPosition = position;
                    }
                });
        // Hides the mark-all-read button until a count above zero is known.
        int rightViewVis = mUnReadDataSize > 0 ? View.VISIBLE : View.GONE;
        ydcustomnavigationview.initRightViewVis(rightViewVis);
    }

    /**
     * 获取消息条数
     */
    public void getMessageCount() {
        // Posts the token and user id. A flag of 0 in the parsed reply carries the counts; any
        // other flag shows the server's message.
        JsonObject json = BasicBean.newInstance(this);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/getStudentReadSum", json).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {

            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                GartaroApiResult<MsgCountBean> apiBean = JsonUtil.json2Bean(rsp.body(),
                        new TypeToken<GartaroApiResult<MsgCountBean>>() {
                        });
                if (apiBean.getFlag() == 0) {
                    MsgCountBean data = apiBean.getData();
                    setMsgCount(data);
                } else {
                    noticeError(apiBean.getMsg());
                }
            }
        });
    }

    /**
     * 初始化消息条数
     */
    private void setMsgCount(MsgCountBean data) {
        // Example: unread 3 and read 5 give tab titles built from the unread and read strings with
        // 3 and 5, and make the mark-all-read button visible. They also switch to tab 1 if
        // canSelect is still true, and post a show-dot event carrying 3.
        mAllDataSize = data.getTotal();
        mUnReadDataSize = data.getUnRead();
        mReadDataSize = data.getRead();

        ydslidingtabcontainerview.setTitle(getString(com.dravadex.norbedex.R.string.unread, mUnReadDataSize), 1);
        ydslidingtabcontainerview.setTitle(getString(com.dravadex.norbedex.R.string.read, mReadDataSize), 2);
        int rightViewVis = mUnReadDataSize > 0 ? View.VISIBLE : View.GONE;
        ydcustomnavigationview.initRightViewVis(rightViewVis);

        if (mUnReadDataSize <= 0) {
            //需要隐藏红点;
            EventBus.getDefault().post(new EventGoneDotEvent("/yd/MyMsgActivity"));
        } else {
            if (canSelect) {
                selectTabPosition = 1;
                ydslidingtabcontainerview.setCurrentTab(selectTabPosition);
                canSelect = false;
            }
            EventBus.getDefault().post(new EventShowDotEvent("/yd/MyMsgActivity", mUnReadDataSize));
        }
    }


    /**
     * Deletion goes through MineSettingHelper. Code 0 triggers a recount; any other code shows a
     * network-error notice.
     */
    public void deleteMsg(long id) {
        MineSettingHelper.deleteMsg(this, id, code -> {
            if (code == 0) {
                getMessageCount();
            } else {
                noticeError("网络错误");
            }
        });
    }

    public void readMsg(long id) {
        JsonObject json = BasicBean.newInstance(this);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("id", id);
        json.addProperty("userId", Setting.getInstance().getUserId());
        // NO_CACHE sends the read request to the server rather than using a cached reply. A flag
        // of 0 then triggers a recount, so the tab titles and the dot update.
        NetManager.getApiData("user/readMessage", json, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {

            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                GartaroApiResult apiBean = JsonUtil.json2Bean(rsp.body(),
                        new TypeToken<GartaroApiResult>() {
                        });
                if (apiBean.getFlag() == 0) {
                    getMessageCount();
                } else {
                    noticeError(apiBean.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.dravadex.norbedex.R.layout.activity_my_msg;
    }


}

/*
 * Lets a developer pick a server environment with three mutually exclusive switches and a home
 * mode from a spinner, then applies both by wiping local user data and relaunching the app.
 * initViewsAndData creates the confirm dialog and checks the switch that matches the current root
 * URL. onTikuCheckedChanged records the chosen environment in checkswid. The save button opens the
 * dialog, whose listener writes checkswid and the spinner mode to Setting, clears downloads,
 * database tables and login state, then restarts. The dialog must exist before the save button is
 * clicked, so initViewsAndData has to run first.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.service.GartaroSocketService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.ysk.net.UrlList;
import com.sollavo.norbedex.ydappstatistics.event.CloseConnectEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 开发者模式配置
 */
public class DevelopSettingActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";
    @Inject
    DaoSession mDaoSession;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.sp_list)
    Spinner sp_list;//模式切换
    @BindViews({R.id.sw_cd_dev_s, R.id.sw_xs_org, R.id.sw_com})
    List<SwitchButton> swList;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Environment code saved by the confirm listener: 5, 4 or 3 depending on the last switch
     * turned on, and 0 if none has been turned on through onTikuCheckedChanged.
     */
    int checkswid = 0;

    @OnClick({R.id.btn_save})
    protected void viewClick(View view) {
        if (view.getId() == R.id.btn_save) {
            mConfirmDialog.setText("确认要更改配置信息\n并关闭应用吗?");
            mConfirmDialog.setOnclick(logoutListener);
            mConfirmDialog.show();
        }
    }

    /**
     * Runs only after the user confirms. Both settings are written before the data wipe and
     * relaunch so that the restarted process reads the new values.
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Setting.getInstance().setSDKEnvironment(checkswid);
            setModel();
            clearAPPInfo();
            restartApplication();
        }
    };

    /**
     * Derives the home mode from the first of the digits 1 to 5, checked in that order, that
     * appears in the spinner's selected text. For example, a label containing both 2 and 4 gives
     * 2. A label with none of them, or an empty string when the spinner check fails, stores -1.
     */
    private void setModel() {
        int out_mode = -1;
        String mSkins = "";
        if (CheckUtil.isNotEmpty(sp_list)) {
            mSkins = sp_list.getSelectedItem().toString();
        }

        //开发者模式皮肤
        if (mSkins.contains("1")) {
            out_mode = 1;
        } else if (mSkins.contains("2")) {
            out_mode = 2;
        } else if (mSkins.contains("3")) {
            out_mode = 3;
        } else if (mSkins.contains("4")) {
            out_mode = 4;
        } else if (mSkins.contains("5")) {
            out_mode = 5;
        }
        Setting.getInstance().setHomeMode(out_mode);
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle("开发者设置");
        btn_save.setTextColor(CommonUtil.getThemeColor());
        mConfirmDialog = new ConfirmDialog(this);
        initSDKDevelop();
    }

    private ConfirmDialog mConfirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop_setting;
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Checks the switch whose host appears in UrlList.ROOT_URL and relies on swList being in the
     * order dev_s, xs_org, com. If no host matches, no switch state is changed.
     */
    private void initSDKDevelop() {
        if (UrlList.ROOT_URL.contains("sdk.dev-s.example/")) {
            swList.get(0).setChecked(true);
            swList.get(1).setChecked(false);
            swList.get(2).setChecked(false);
        } else if (UrlList.ROOT_URL.contains("sdk.rel-s.example/")) {
            swList.get(0).setChecked(false);
            swList.get(1).setChecked(true);
            swList.get(2).setChecked(false);
        } else if (UrlList.ROOT_URL.contains("sdk.example/")) {
            swList.get(0).setChecked(false);
            swList.get(1).setChecked(false);
            swList.get(2).setChecked(true);
        }


    }

    /**
     * 保持只有一个环境开关被选中，并记录所选环境
     */
    @OnCheckedChanged({R.id.sw_cd_dev_s, R.id.sw_xs_org, R.id.sw_com,})
    protected void onTikuCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a switch turning on is acted on: the others are set off, and their off callbacks
        // fall through this check. Turning a switch off by hand therefore leaves checkswid at its
        // previous value.
        if (isChecked) {

            for (SwitchButton switchButton : swList) {
                if (switchButton.getId() == buttonView.getId()) {
                    switchButton.setChecked(isChecked);
                    if (buttonView.getId() == R.id.sw_cd_dev_s) {
                        checkswid = 5;
                    } else if (buttonView.getId() == R.id.sw_xs_org) {
                        checkswid = 4;
                    } else if (buttonView.getId() == R.id.sw_com) {
                        checkswid = 3;
                    }
                } else {
                    switchButton.setChecked(!isChecked);
                }
            }
        }
    }

    private void restartApplication() {
        YunApplation.exitJob();
        // relaunchApp with true also kills the current process, so any step placed after this call
        // would not run.
        AppUtils.relaunchApp(true);
    }

    /**
     * Each shutdown step is wrapped so that a failure there does not stop the database and
     * user-setting clearing that follows.
     */
    private void clearAPPInfo() {
        try {
            //取消文件的下载
            GartaroDownloadService.getInstance().stopAllDownLoadVideo();
        } catch (Exception e) {}
        try {
            ((YunApplation)getApplication()).stopDRMServer();
        } catch (Exception e) {
        }
        //直接数据清空吧.
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        mDaoSession.getSearchSubjectHistoryDao().deleteAll();
        UserSetting.getInstance().clearUserInfo(this);
        appPushUnbind(0L);
        clearLoginSchool();
    }

    private void clearLoginSchool() {

        mDaoSession.getCompanyDao().deleteAll();//清空所有的公司
        mDaoSession.getUserInfoDao().deleteAll();//清空Userinfo
        mDaoSession.getSchoolDao().deleteAll();//清空学校
        mDaoSession.getCourseDao().deleteAll();//清空课堂
        mDaoSession.getCourseListDao().deleteAll();//清空课程列表
        mDaoSession.getMenuBarBeanDao().deleteAll();//清空菜单栏
        mDaoSession.getSearchHistoryDao().deleteAll();//清空搜索记录
        mDaoSession.getOpenCourseDao().deleteAll();//清空 公开课 记录
        SqlUtil.clearAllHistoryCompanyInfo(mDaoSession);

        EventBus.getDefault().post(new CloseConnectEvent());//通知断开连接

        //清空sokect,关闭socket
        GartaroSocketService.getInstance().endSocket();
        //清空 UserSetting关于 school 所有值
        UserSetting.getInstance().clearLoginSchool(this);

    }
}

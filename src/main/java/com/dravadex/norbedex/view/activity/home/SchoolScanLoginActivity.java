/*
 * Runs the school entry screen, with tabs for logging in to a school and, outside audit mode, for
 * scanning. initViewsAndData attaches both presenters, registers for EventBus and asks for audit
 * info. fillAppAuditInfo then builds the tabs. A scan result (requestCode and resultCode both 100)
 * and the login fragment's calls lead to school searches through SchoolLoginPresenter. onDestroy
 * undoes the registration and detaches both presenters.
 */
package com.dravadex.norbedex.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.SearchCompanyByDomainBean;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.SchoolLoginContract;
import com.dravadex.norbedex.view.activity.component.ShowContract;
import com.dravadex.norbedex.view.activity.presenter.SchoolLoginPresenter;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;
import com.dravadex.norbedex.view.fragment.home.SchoolLoginFragment;
import com.dravadex.norbedex.view.fragment.home.SchoolScanFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolScanLoginActivity extends BaseActivity implements ShowContract.View, SchoolLoginContract.View {
    static String YDHXSTRING = "Example Corp";

    @BindView(R.id.show_image)
    ImageView show;
    @BindView(R.id.yd_scan_li)
    View yd_scan_li;
    @BindView(R.id.yd_rl_all)
    View yd_rl_all;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    @Inject
    DaoSession mDaoSession;
    @Inject
    ShowPresenter mPresenter;
    @Inject
    SchoolLoginPresenter schoolLoginPresenter;
    @Inject
    NetManager mNetManager;
    private ProgressDialog mDialog;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    SchoolLoginFragment schoolLoginFragment;
    /**
     * Stays false until fillAppAuditInfo sets it, so getAuditStatusVis returns GONE before that.
     */
    boolean isAuditStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_scan_login;
    }

    // 审核状态下返回可见，否则返回隐藏
    public int getAuditStatusVis() {
        return isAuditStatus ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop, on every stop of this activity.
        YunApplation.exitAppIfOnlyLoginActivity();
        super.onStop();
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle("进入网校").hideLeftView();
        // Both views are attached before searchAppAuditInfo, so its fillAppAuditInfo callback has
        // a view to call.
        mPresenter.takeView(this);
        schoolLoginPresenter.takeView(this);
        EventBus.getDefault().register(this);
        schoolLoginPresenter.searchAppAuditInfo();
    }

    @Override
    public void fillAppAuditInfo(String tourists_login_url, boolean isAuditStatus) {
        // Stores the URL in a shared static, where other screens can see it.
        BaseCommon.TOURISTSLOGIN_URL = tourists_login_url;
        this.isAuditStatus = isAuditStatus;

        List<String> listTitle = new ArrayList<>();
        listTitle.add(getString(R.string.school_scan_query_title));
        // Clearing first means a repeated callback rebuilds the tabs instead of adding to them.
        // With isAuditStatus true there is one tab, login; with false there are two, login and
        // scan, with titles kept in the same order.
        tabFragments.clear();
        // Replaces any earlier fragment, so fillSearchCompanyByDomainData always reaches the
        // current login tab.
        tabFragments.add(schoolLoginFragment =  SchoolLoginFragment.newInstance());
        if(!isAuditStatus){
            tabFragments.add(SchoolScanFragment.newInstance());
            listTitle.add(getString(R.string.school_scan_title));
        }
        String [] listTitle2 = listTitle.toArray(new String[listTitle.size()]);
        ydslidingtabcontainerview.initData(getSupportFragmentManager(),listTitle2,tabFragments,5, CommonUtil.dip2px(this,200));
    }

    @Override
    protected void onDestroy() {
        // Checking first avoids unregistering when initViewsAndData never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.dropView();
        schoolLoginPresenter.dropView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
    }

    private void initLoginInfo() {
    }

    @Override
    protected void onResume() {
        initLoginInfo();
        super.onResume();
    }

    public void toLoginPage(boolean isLogin) {
        // Uses the stored history entry's domain as the school URL; with no entry, the current URL
        // is kept.
        HistoryCompanyInfo historyCompanyInfo = SqlUtil.queryHistoryCompanyInfo(mDaoSession);
        if (CheckUtil.isNotEmpty(historyCompanyInfo)) {
            Setting.getInstance().setSchoolUrl(historyCompanyInfo.getDomain());
        }
        // true maps to 1 and false to 2; toSchoolLogin sends the same 2 but with the third flag
        // set to true.
        int isRegister = isLogin? 1 : 2;
        mPresenter.toNeedMain(true, false, false,isRegister);
    }

    @Override
    public void showAdImage() {
        int color1 = GodUtils.StringTransColor("#FFFFFF");
        yd_rl_all.setBackgroundColor(color1);
        // Shows the splash image on a white background and swaps the scan layout out for the
        // full-screen one.
        GlideApp.with(mCtx).load(R.mipmap.appsplash).fitCenter().into(show);
        yd_scan_li.setVisibility(View.GONE);
        yd_rl_all.setVisibility(View.VISIBLE);
        mPresenter.hideProgressDialog();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request and result codes are both 100 is read here; its "data" extra
        // holds the company code to search. All other results go to super.
        if (requestCode == 100 && resultCode == 100) {
            Bundle extras = data.getExtras();
            String companyCode = BundleUtil.getStringFormBundle(extras, "data");
             toSearchSchool(companyCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void toSchoolLogin() {
        mPresenter.toNeedMain(true, false, true,2);
    }

    @Override
    public void toSearchSchool(String companyCode) {
        schoolLoginPresenter.searchSchool(companyCode,this);
    }

    @Override
    public void searchCompanyByDomain(String domain) {
        schoolLoginPresenter.searchCompanyByDomain(domain);
    }

    @Override
    public void fillSearchCompanyByDomainData(List<SearchCompanyByDomainBean> datas) {
        // Data is dropped if no login fragment has been built yet.
        if(CheckUtil.isNotEmpty(schoolLoginFragment)){
            schoolLoginFragment.fillSearchCompanyByDomainData(datas);
        }
    }
}

/*
 * Shows VIP privilege data in a tab strip whose tabs are built from the first non-empty category
 * list the server returns. initView reads the member id extra and calls getData, which posts the
 * token, the school id and, when positive, the member id to vip/vipPrivilege. On success the
 * categories become tabs, built only once, and the data goes to the tab fragment currently shown.
 * Selecting a tab stores that category's id in memberId and fetches again.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CmlcsBean;
import com.norbedex.edu.net.response.bean.VipPrivilegeBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.VipAreaMoreFragmentAll;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VipAreaMoreActivity extends BaseActivity {
    /**
     * Intent extra key that initView reads for the starting member id.
     */
    public static String KEY_MEMBERID = "key_memberId";
    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    static String YDHXSTRING="Example Company Ltd.";
    @Inject
    NetManager mNetManager;
    @Inject
    public DaoSession mDaoSession;
    /**
     * Categories from the first non-empty reply. It also serves as the flag that the tabs exist,
     * and tab selection indexes into it.
     */
    List<CmlcsBean> CBS;
    /**
     * Created only when the tabs are built; onDestroy uses it to cancel the delayed tab selection.
     */
    private Handler mHandler;
    int screenWidth;

    ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Zero means no member id, and getData then leaves it out of the request.
     */
    int memberId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.activity_vip_area_more);
        // Must follow setContentView so the @BindView fields can be found, and must precede
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation app = (YunApplation) getApplication();
        app.getAppComponent().inject(this);
    }

    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.membersarea_privilege));
        screenWidth = ScreenUtils.getScreenWidth(mCtx);
        Bundle bundleExtra = getIntent().getExtras();
        this.memberId = BundleUtil.getIntFormBundle(bundleExtra, KEY_MEMBERID);
        getData();
    }

    /**
     * 获取特权信息
     */
    public void getData() {

        JsonObject bean = BasicBean.newInstance(mCtx);
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("schoolId", Setting.getInstance().getSchoolId());
        // A non-positive id is omitted rather than sent, so the first request carries no memberId
        // unless the extra held a positive value.
        if (memberId > 0) {
            bean.addProperty("memberId", memberId);
        }
        NetManager.getApiDataFirstNet("vip/vipPrivilege", bean).subscribe(
                new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<VipPrivilegeBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<VipPrivilegeBean>>(){});
                        // Flag 0 means success. Any other flag shows the server's message and
                        // leaves the tabs and lists untouched; only the current tab's refresh ends.
                        if (apiResult.getFlag() == 0) {
                            VipPrivilegeBean data = apiResult.getData();
                            initVipPrivilege(data);
                        } else {
                            noticeError(apiResult.getMsg());
                            VipAreaMoreFragmentAll attachableFragment = (VipAreaMoreFragmentAll) ydslidingtabcontainerview.getCurrentItem();
                            if (attachableFragment != null) {
                                attachableFragment.refreshComplete();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        // On failure only the visible tab's refresh is ended. The cast holds
                        // because initTabTwo adds only VipAreaMoreFragmentAll pages.
                        VipAreaMoreFragmentAll attachableFragment = (VipAreaMoreFragmentAll) ydslidingtabcontainerview.getCurrentItem();
                        if (attachableFragment != null) {
                            attachableFragment.refreshComplete();
                        }
                    }

                });
    }

    /**
     * 初始化特权包信息
     */
    private void initVipPrivilege(VipPrivilegeBean data) {
        // When CheckUtil treats the data as empty, nothing is updated, and the current tab's
        // refresh is not ended either.
        if (CheckUtil.isEmpty(data)) {
            return;
        }
        initTabTwo(data.getCmlcs());
        intData(data);
    }

    private void intData(VipPrivilegeBean data) {
        // Only the page being shown gets the data; the other tab fragments are not updated.
        VipAreaMoreFragmentAll attachableFragment = (VipAreaMoreFragmentAll) ydslidingtabcontainerview.getCurrentItem();
        if (attachableFragment != null) {
            attachableFragment.initData(data);
        }
    }


    private void initTabTwo(List<CmlcsBean> cmlcs) {
        if (CheckUtil.isEmpty(cmlcs)) {
            return;
        }
        // Tabs are built just once. After CBS holds a non-empty list, later replies with different
        // categories do not rebuild them.
        if (!CheckUtil.isNotEmpty(CBS)){
            CBS = cmlcs;
            int size = cmlcs.size();
            // Titles and fragments are filled at the same index, so tab i shows the name of
            // category i; three categories give three titles and three new fragments.
            final String[] titles = new String[size];
            tabFragments.clear();
            for (int i = 0; i < size; i++) {
                CmlcsBean cmlcsBean = cmlcs.get(i);
                cmlcsBean.getId();

                titles[i] = cmlcsBean.getName();
                tabFragments.add(VipAreaMoreFragmentAll.newInstance(this));
            }
            ydslidingtabcontainerview.setTabSpaceEqual(false)
                .setTabPadding(8)
                .initData(getSupportFragmentManager(), titles, tabFragments).initOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Indexes CBS, the same list the tabs were built from, so position maps to
                        // the matching category.
                        CmlcsBean cml = CBS.get(position);
                        memberId = cml.getId();
                        getData();
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            mHandler = new Handler();
            // Selects the first tab after 500 ms; onDestroy cancels this if the activity is
            // destroyed first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ydslidingtabcontainerview.setCurrentTab(0);
                }
            }, 500);
        }

    }



    @Override
    protected void onDestroy() {
        if (null != mHandler) {
            // Removes the pending tab selection so that it cannot touch the tab view after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}

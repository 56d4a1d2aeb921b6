/*
 * Shows the user's course packages in three sliding tabs (studying, expired, removed), each backed
 * by a MyCoursePackageFragment, with a sort toggle in the navigation bar. The title comes from the
 * first stored SysConfigService row, and the tab titles get counts from a
 * coursePackage/myClassPackageCount request. The toggle flips the shared sort flag and asks every
 * fragment to refresh. mDaoSession must be injected by createComponent before initViewsAndData
 * runs initView, tab setup, then the count request.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MyClassPackageCountBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyCoursePackageFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCoursePackageActivity extends BaseActivity {

    static String YDHXSTRING = "Example Corp";

    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * Sort flag read through getSort: 1 selects the down icon and 0 the up icon; initView resets
     * it to 1.
     */
    public int sort = 1;

    int selectTabPosition = 0;

    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    ImageView img_back;
    private String pkgTitle;

    @Inject
    DaoSession mDaoSession;

    public int getSort() {
        return sort;
    }

    @Override
    protected void initViewsAndData() {

        // initView must run before initTab and the count request; setTitle in the response handler
        // relies on the three tabs that initTab creates.
        initView();
        initTab();
        getMessageCount();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        //课程包名称
        List<SysConfigService> list = mDaoSession.getSysConfigServiceDao()
                .loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            // Only the first row is used, and its package name gets a fixed label as prefix; with
            // no rows the string resource supplies the title.
            pkgTitle = "我的" + list.get(0).getServiceClassPackageName();
        } else {
            pkgTitle = getResources().getString(com.dravadex.norbedex.R.string.my_coursepackage);
        }
        img_back = ydcustomnavigationview.getRightBackView();
        ViewGroup.LayoutParams para = img_back.getLayoutParams();
        // The sort icon view is resized to a 32 dp square before its drawable is set.
        para.width = CommonUtil.dip2px(this, 32);
        para.height = para.width;
        img_back.setLayoutParams(para);
        ydcustomnavigationview.initTitle(pkgTitle).initRightBackView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 0, so 1 becomes 0 and the icon switches to icon_sortup; then
                // every MyCoursePackageFragment in tabFragments is refreshed.
                if (sort == 1) {
                    sort = 0;
                } else {
                    sort = 1;
                }
                initSortIcon();

                for (Fragment fragment : tabFragments) {
                    if (fragment instanceof MyCoursePackageFragment) {
                        ((MyCoursePackageFragment) fragment).refresh();
                    }
                }
            }
        });
        // Set after the listener and before initSortIcon, because initSortIcon dereferences
        // img_back, which is assigned just above.
        sort = 1;
        initSortIcon();
    }

    public void initSortIcon() {
        // Chooses icon_sortdown when sort is 1 and icon_sortup for any other value.
        VectorDrawableCompat vectorFlags1 = VectorDrawableCompat.create(
                getResources(), sort == 1 ? com.dravadex.norbedex.R.drawable.icon_sortdown
                        : com.dravadex.norbedex.R.drawable.icon_sortup, getTheme());
        img_back.setImageDrawable(vectorFlags1);
    }

    private void initTab() {

        // The constructor arguments 0, 1 and 2 line up with the tab names below and with the
        // indexes setTitle uses in getMessageCount.
        tabFragments.add(new MyCoursePackageFragment(0));
        tabFragments.add(new MyCoursePackageFragment(1));
        tabFragments.add(new MyCoursePackageFragment(2));

        String tabNames[] = {"学习中", "已过期", "已下架"};
        ydslidingtabcontainerview.initData(getSupportFragmentManager(),
                tabNames, tabFragments);
    }


    public void getMessageCount() {
        // The request body carries the token plus the user and student ids from Setting, with the
        // ids converted by Long.valueOf.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty("stuId", Long.valueOf(Setting.getInstance().getStuId()));
        NetManager.getApiData("coursePackage/myClassPackageCount",
                jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                GartaroApiResult<MyClassPackageCountBean> result = JsonUtil
                        .json2Bean(t.body(), new TypeToken<GartaroApiResult<MyClassPackageCountBean>>() {
                        });
                // Flag 0 means success; a studying count of 3, for example, retitles tab 0 as
                // '学习中(3)'. Any other flag shows the server message instead.
                if (result.getFlag() == 0) {
                    MyClassPackageCountBean bean = result.getData();
                    ydslidingtabcontainerview.setTitle("学习中(" + bean.getStudyingNum() + ")", 0);
                    ydslidingtabcontainerview.setTitle("已过期(" + bean.getExpiredNum() + ")", 1);
                    ydslidingtabcontainerview.setTitle("已下架(" + bean.getRemovedNum() + ")", 2);
                } else {
                    noticeError(result.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.dravadex.norbedex.R.layout.activity_my_course_package;
    }
}

/*
 * Shows the member area page. It picks a title, builds a list with a banner header and an
 * enter-button footer, and reloads member data from the "vip/vipArea" endpoint each time the
 * fragment resumes. The response decides which of three states is visible: a disabled hint when
 * the membership status is 0, an empty hint when there are no member levels, or the level list.
 * The last loaded bean is kept so the footer button can pass the user's member id to the member
 * courses screen. The adapter is created once and then updated in place on later loads.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.VipAreabBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.adapter.VipAreaAdpater;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipAreaFragment extends BaseFragment {
    static String YDHXSTRING = "示例机构";
    @BindView(com.gensee.demo.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_vip_disable_hint)
    TextView tv_vip_disable_hint;
    @BindView(R.id.li_vip_disable_hint)
    View li_vip_disable_hint;
    /**
     * 空布局
     */
    @BindView(R.id.li_empty)
    View emptyView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView myEmptyView;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    VipAreaAdpater vipAreaAdpater;
    /**
     * Holds the last non-null response and is read when the enter button is tapped, so a tap
     * before the first load navigates without a member id.
     */
    VipAreabBean vipAreabBean;
    /**
     * Header and footer are inflated once in initView and reused by the adapter built in initData.
     */
    View header,footer;
    ImageView img_vip;
    View li_section;
    DaoSession mDaoSession;
    NetManager                 mNetManager;
    /**
     * A title given here is stored in the arguments and overrides the menu bar name when initView
     * picks the page title.
     */
    public static VipAreaFragment newInstance(String homeTabTitle) {
        VipAreaFragment funsFragment = new VipAreaFragment();
        Bundle args = new Bundle();
        args.putString("homeTabTitle", homeTabTitle);
        funsFragment.setArguments(args);
        return funsFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO session and network manager come from the host only when it implements
        // MenuBarTab; otherwise mDaoSession stays null until initView falls back to the
        // application's session.
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBarTab = (MenuBarTab) activity;
            mDaoSession = menuBarTab.getDaoSession();
            mNetManager = menuBarTab.getNetManager();
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must follow setContentView because the views are looked up inside mContentView,
        // and initView() uses them straight away.
        setContentView(R.layout.activity_vip_area);
        ButterKnife.bind(this, mContentView);
        initView();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The title is chosen in three steps, each overriding the last: the string resource, then
        // the name of the first "appHead" menu entry in sequence order with page code 9, then a
        // non-empty homeTabTitle argument. For example, menu name "Members" with argument "VIP"
        // gives "VIP".
        String membersarea = getResources().getString(R.string.membersarea);
        Bundle arguments = getArguments();
        if (CheckUtil.isEmpty(mDaoSession)) {
            mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        }
        List<MenuBarBean> list = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if (CheckUtil.isNotEmpty(list)) {
            for (MenuBarBean barBean : list) {
                if (barBean.getPageCode() == 9) {
                    membersarea =  barBean.getName();
                    break;
                }
            }
        }
        if (arguments != null) {
            String title = arguments.getString("homeTabTitle");
            if (CheckUtil.isNotEmpty(title)) {
                membersarea = title;
            }
        }
        ydcustomnavigationview.initTitle(membersarea).hideLeftView();
        // The disabled hint text embeds the same title, so it matches the navigation bar.
        String str =  StringUtils.getStringByKey(context,R.string.vip_area_disable_hint,membersarea);
        tv_vip_disable_hint.setText(str);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        header = View.inflate(context, R.layout.activity_vip_area_header, null);
        img_vip = header.findViewById(R.id.img_vip);
        li_section = header.findViewById(R.id.li_section);
        footer = View.inflate(context, R.layout.activity_vip_area_footer, null);
        Button bt_enter=footer.findViewById(R.id.bt_enter);
        DrawableUtils.setGradientDrawableWithThemeColor(bt_enter);
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // quick double tap opens the screen once.
        RxView.clicks(bt_enter).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Postcard postcard = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/VipAreaMoreActivity");
                if (CheckUtil.isNotEmpty(vipAreabBean)){
                    postcard.withInt(VipAreaMoreActivity.KEY_MEMBERID, vipAreabBean.getUserMemberId());
                }
                postcard.navigation();
            }
        });
    }

    @Override
    public void onResume() {
        // Data is fetched on every resume, so coming back from another screen shows the current
        // membership state.
        getData();
        super.onResume();
    }

    public void getData() {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiDataFirstNet("vip/vipArea", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // A flag of 0 hands the data to initData; any other flag shows the server message
                // and leaves the current views as they are.
                GartaroApiResult<VipAreabBean> audtionApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<VipAreabBean>>() {
                });
                if (audtionApiResult.getFlag() == 0) {
                    VipAreabBean data = audtionApiResult.getData();
                    initData(data);
                } else {
                    noticeError(audtionApiResult.getMsg());
                }
            }
        });
    }

    /**
     * A null bean returns at once, keeping both the previous views and the stored bean.
     */
    private void initData(VipAreabBean vipAreabBean) {
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return;
        }
        this.vipAreabBean = vipAreabBean;
        // Status 0 shows only the disabled hint; every other status shows the list area.
        if (vipAreabBean.getMemberStatus() == 0) {
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // Without a member config the banner is loaded from an empty url.
            String url = "";
            if (CheckUtil.isNotEmpty(vipAreabBean.getCompanyMemberConfig())){
                url= CommonUtil.getImageUrl(vipAreabBean.getCompanyMemberConfig().getMemberPageBanner());
            }
            GlideApp.with(this).load(url).into(img_vip);
            List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
            if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetial)) {
                emptyView.setVisibility(View.GONE);
                li_section.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
                // isVip, member id and config are passed when the adapter is created. Later loads
                // update them along with the level list.
                if (CheckUtil.isEmpty(vipAreaAdpater)) {
                    // Header and footer are attached only when the adapter is first built, so
                    // later loads that reuse it never add them a second time.
                    vipAreaAdpater = new VipAreaAdpater(context,vipAreabBean.getIsVip(),vipAreabBean.getUserMemberId(), vipAreabBean.getCompanyMemberConfig(),  companyMemberLevelAndLevelDetial);
                    vipAreaAdpater.addHeaderView(header);
                    vipAreaAdpater.addFooterView(footer);
                    recyclerview.setAdapter(vipAreaAdpater);
                } else {
                    vipAreaAdpater.setNewData(companyMemberLevelAndLevelDetial);
                    vipAreaAdpater.setIsVip(vipAreabBean.getIsVip());
                    vipAreaAdpater.setUserMemberId(vipAreabBean.getUserMemberId());
                    vipAreaAdpater.setConfig(vipAreabBean.getCompanyMemberConfig());
                }
            } else {
                // With no levels, the empty hint takes the list's place and the header section is
                // hidden.
                showEmptyHintView();
                li_section.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The message is fixed; initData hides the container again on its next non-null load with a
     * status other than 0.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit specialTextUnit = new SpecialTextUnit("暂无会员等级信息.");
        simplifySpanBuild.append(specialTextUnit);
        myEmptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow is hidden in initView, and a host that needs it calls this afterwards.
     */
    public void showBackIcon() {
        ydcustomnavigationview.showLeftView();
    }

    @Override
    public void onFirstUserVisible(boolean isPlay) {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }
}

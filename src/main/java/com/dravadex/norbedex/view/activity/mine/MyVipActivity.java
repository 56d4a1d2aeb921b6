/*
 * Shows the signed-in user's membership page. On each resume it posts the stored token and user id
 * to the "vip/myVip" endpoint, parses the reply into a VipAreabBean and redraws a RecyclerView.
 * The list's header holds the avatar, the name, the current level and either an expiry date or a
 * spending progress bar; its footer button opens the VIP area list. onCreate binds and finds every
 * view before onResume first calls getData, so initData can always touch them. The latest accepted
 * response is kept in a field that getUserLevel and the footer click both read.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.VipAreaAdpater;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.VipProgressBar;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 我的会员
 */
public class MyVipActivity extends BaseActivity {
    static String YDHXSTRING = "Example Co.";

    /**
     * Filled by createComponent through the application's component, and read in initView to load
     * the cached user row.
     */
    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(com.gensee.demo.R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Inflated once in initView with no parent, then handed to the adapter on the first non-empty
     * level list, so the header child fields found from it stay valid across refreshes.
     */
    View header;

    /**
     * Inflated alongside the header; it holds the button that opens VipAreaMoreActivity and is
     * attached to the adapter together with the header.
     */
    View footer;

    // 到期时间
    LinearLayout li_limit_time;
    View li_section;
    TextView tv_time_desc;
    TextView tv_time_limitday;

    // 头像
    ImageView img_head;
    // 姓名
    TextView tv_username;

    // 会员等级
    LinearLayout li_level;
    ImageView img_section_icon;
    TextView tv_level_name;

    // 升级至下一级
    LinearLayout   li_member_acc;
    VipProgressBar vipprogressbar;

    @BindView(R.id.li_vip_disable_hint)
    View li_vip_disable_hint;

    @BindView(R.id.li_empty)
    View emptyView;

    @BindView(R.id.my_favorite_empty)
    EmptyHintView myEmptyView;

     /**
      * Stays null until the first response with a non-empty level list; initData uses that null to
      * choose between building the adapter and refreshing it.
      */
     VipAreaAdpater vipAreaAdpater;

     /**
      * The most recent bean accepted by initData, or null before one arrives, in which case the
      * footer click navigates without a member id.
      */
     VipAreabBean vipAreabBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        // Binding has to follow setContentView because it looks the ids up in the inflated layout,
        // and initView comes after it because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Injects mDaoSession and mNetManager through the application's component before they are
     * used.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.my_vip));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(mCtx));

        // The header is built in code rather than bound, so each of its child views is looked up
        // by id right below and kept in a field for initData.
        header = View.inflate(mCtx, R.layout.activity_my_vip_header, null);

        img_head = header.findViewById(R.id.img_head);
        tv_username = header.findViewById(R.id.tv_username);
        li_level = header.findViewById(R.id.li_level);
        img_section_icon = header.findViewById(R.id.img_section_icon);
        tv_level_name = header.findViewById(R.id.tv_level_name);
        li_limit_time = header.findViewById(R.id.li_limit_time);

        tv_time_desc = header.findViewById(R.id.tv_time_desc);
        tv_time_limitday = header.findViewById(R.id.tv_time_limitday);

        li_member_acc = header.findViewById(R.id.li_member_acc);

        vipprogressbar = header.findViewById(R.id.vipprogressbar);

        li_section = header.findViewById(R.id.li_section);

        footer = View.inflate(mCtx, R.layout.activity_vip_area_footer, null);
        Button bt_enter = footer.findViewById(R.id.bt_enter);

        DrawableUtils.setGradientDrawableWithThemeColor(bt_enter);
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens VipAreaMoreActivity once.
        RxView.clicks(bt_enter).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Postcard aRouterPostcardnByGreenChannelPath = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/VipAreaMoreActivity");
                // The member id is attached only once a response has been stored; before that the
                // target screen opens without KEY_MEMBERID.
                if (CheckUtil.isNotEmpty(vipAreabBean)) {
                    aRouterPostcardnByGreenChannelPath.withInt(VipAreaMoreActivity.KEY_MEMBERID, vipAreabBean.getUserMemberId());
                }
                aRouterPostcardnByGreenChannelPath.navigation();
            }
        });

        // The first stored UserInfo row is taken as the current user; an empty table makes get(0)
        // throw IndexOutOfBoundsException.
        List<UserInfo> userInfos = mDaoSession.getUserInfoDao().loadAll();
        UserInfo userInfo = userInfos.get(0);

        // Both the error image and the placeholder are head_big, so a missing or failing avatar
        // URL still shows the default head, cropped to a circle.
        GlideApp.with(mCtx).load(userInfo.getHeadPicMax()).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).transform(new GlideCircleTransform()).into(img_head);

        TextViewUtils.setText(tv_username, CommonUtil.getUserNickName(userInfo));
    }

    @Override
    protected void onResume() {
        // Fetching on every resume means that coming back from another screen reloads the
        // membership state.
        getData();
        super.onResume();
    }

    /**
     * 获取数据
     */

    public void getData() {
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        // A flag of 0 in the parsed body counts as success and goes to initData; any other flag
        // shows the server's message through noticeError and leaves the screen as it was.
        NetManager.getApiDataFirstNet("vip/myVip", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult<VipAreabBean> ydResponse = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<VipAreabBean>>() {
                });
                int code = ydResponse.getFlag();
                if (code == 0) {
                    VipAreabBean vipAreabBean = ydResponse.getData();
                    initData(vipAreabBean);
                } else {
                    noticeError(ydResponse.getMsg());
                }
            }
        });
    }

    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // The hint text says there is no member level information yet.
        simplifySpanBuild.append(new SpecialTextUnit("暂无会员等级信息."));
        myEmptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    private void initData(VipAreabBean vipAreabBean) {
        // An empty bean returns before anything is stored or shown, so the previous response and
        // views stay in place.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return;
        }
        this.vipAreabBean = vipAreabBean;

        // memberStatus 0 shows only the disabled hint. The bean is already stored above, but the
        // header and list are left untouched.
        if (vipAreabBean.getMemberStatus() == 0) {
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        li_vip_disable_hint.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);

        // This single list feeds the adapter and both level lookups, getUserLevel and
        // getNextLevel.
        List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetials = vipAreabBean.getCompanyMemberLevelAndLevelDetial();

        if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetials)) {
            // 设置数据
            emptyView.setVisibility(View.GONE);
            li_section.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
            // The adapter, header and footer are set up once. Later responses only replace the
            // level list, the isVip flag, the member id and the config, so the header and footer
            // are never added twice.
            if (CheckUtil.isEmpty(vipAreaAdpater)) {
                vipAreaAdpater = new VipAreaAdpater(this,vipAreabBean.getIsVip(), vipAreabBean.getUserMemberId(), vipAreabBean.getCompanyMemberConfig(), companyMemberLevelAndLevelDetials);
                vipAreaAdpater.addHeaderView(header);
                vipAreaAdpater.addFooterView(footer);
                recyclerview.setAdapter(vipAreaAdpater);
            }else{
                // Refresh path: the existing adapter gets the new list and flags in place of being
                // rebuilt, which keeps the single header and footer.
                vipAreaAdpater.setNewData(companyMemberLevelAndLevelDetials);
                vipAreaAdpater.setIsVip(vipAreabBean.getIsVip());
                vipAreaAdpater.setUserMemberId(vipAreabBean.getUserMemberId());
                vipAreaAdpater.setConfig(vipAreabBean.getCompanyMemberConfig());
            }
        } else {
            // 说明异常，这里显示为空界面
            showEmptyHintView();
            // The level section and list are hidden so only the empty hint remains.
            li_section.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
        }

        // Uses the field stored above, so this is the entry of this response whose id equals
        // userMemberId, or null when the user is not a VIP.
        VipAreabBean.CompanyMemberLevelAndLevelDetial userLevel = getUserLevel();
        if (CheckUtil.isNotEmpty(userLevel)) {
            li_level.setVisibility(View.VISIBLE);
            GlideApp.with(mCtx).load(CommonUtil.getImageUrl(userLevel.getIco())).into(img_section_icon);
            TextViewUtils.setText(tv_level_name, userLevel.getVipName());

            // 0:自由升级;1:按累计消费升级
            if (vipAreabBean.getCompanyMemberConfig().getBecomeMember() == 0) {
                // In free-upgrade mode the expiry row is shown instead of the spending progress
                // bar.
                li_limit_time.setVisibility(View.VISIBLE);
                li_member_acc.setVisibility(View.GONE);

                // A memberBuyLength of -1 marks a lifetime membership: red "lifetime" text and an
                // empty remaining-days field.
                if (vipAreabBean.getMemberBuyLength() == -1) {
                    tv_time_desc.setTextColor(getResources().getColor(R.color.red));
                    TextViewUtils.setText(tv_time_desc, "有效期限：终生");
                    TextViewUtils.setText(tv_time_limitday, "");
                } else {
                    // For a fixed term, the end date is formatted by DateUtil.getYearMonthDay and
                    // the server's limitDay is shown as the days remaining.
                    tv_time_desc.setTextColor(getResources().getColor(R.color.gray_four));
                    // 到期
                    TextViewUtils.setText(tv_time_desc, "到期时间：" + DateUtil.getYearMonthDay(vipAreabBean.getVipEndDate()));
                    // 剩余
                    TextViewUtils.setText(tv_time_limitday, "剩余：" + vipAreabBean.getLimitDay() + "天");
                }
            } else {
                // In spending-based mode the progress bar compares the cumulative spend with the
                // next level's requirement.
                VipAreabBean.CompanyMemberLevelAndLevelDetial nextLevel = getNextLevel(vipAreabBean);
                if (CheckUtil.isNotEmpty(nextLevel)) {
                    li_limit_time.setVisibility(View.GONE);
                    li_member_acc.setVisibility(View.VISIBLE);
                    // The cumulative spend is narrowed to int before it reaches the progress bar.
                    vipprogressbar.initData((int) vipAreabBean.getLjxf(), nextLevel);
                } else {
                    // With no next level, both the expiry row and the progress row are hidden.
                    li_limit_time.setVisibility(View.GONE);
                    li_member_acc.setVisibility(View.GONE);
                }
            }
        } else {
            // With no matching level, the level row is hidden. The message is written into
            // tv_time_desc, while li_limit_time keeps whatever visibility it had before.
            li_level.setVisibility(View.GONE);
            TextViewUtils.setText(tv_time_desc, "您当前还不是会员");
        }
    }

    /**
     * 获取下个级别的信息
     */
    private VipAreabBean.CompanyMemberLevelAndLevelDetial getNextLevel(VipAreabBean vipAreabBean) {
        // The guards read the stored field, while the list and member id come from the parameter;
        // initData passes the same bean it just stored, so the two agree.
        if (CheckUtil.isEmpty(this.vipAreabBean)) {
            return null;
        }

        if (this.vipAreabBean.getIsVip() != 1) {
            return null;
        }

        List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetials = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
        if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetials)) {
            // Worked example: for level ids [3, 5, 8] and userMemberId 5, the match is at i = 1,
            // so position becomes 2 and level 8 is returned.
            int position = -1;
            for (int i = 0; i < companyMemberLevelAndLevelDetials.size(); i++) {
                VipAreabBean.CompanyMemberLevelAndLevelDetial bean = companyMemberLevelAndLevelDetials.get(i);
                if (vipAreabBean.getUserMemberId() == bean.getId()) {
                    position = i + 1;
                    break;
                }
            }
            // For the top level, e.g. userMemberId 8 above, position 3 is clamped to 2, so the top
            // level is returned as its own next level.
            if (position >= companyMemberLevelAndLevelDetials.size()) {
                position = companyMemberLevelAndLevelDetials.size() - 1;
            }
            return companyMemberLevelAndLevelDetials.get(position);
        }
        return null;
    }

    /**
     * 获取该用户自己的级别
     */
    private VipAreabBean.CompanyMemberLevelAndLevelDetial getUserLevel() {
        // Returns null before any response is stored or when isVip is anything other than 1.
        if (CheckUtil.isEmpty(vipAreabBean)) {
            return null;
        }

        if (vipAreabBean.getIsVip() != 1) {
            return null;
        }

        List<VipAreabBean.CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetials = vipAreabBean.getCompanyMemberLevelAndLevelDetial();
        if (CheckUtil.isNotEmpty(companyMemberLevelAndLevelDetials)) {
            // Returns the first entry whose id matches the user's member id, in list order.
            for (VipAreabBean.CompanyMemberLevelAndLevelDetial companyMemberLevelAndLevelDetial : companyMemberLevelAndLevelDetials) {
                if (vipAreabBean.getUserMemberId() == companyMemberLevelAndLevelDetial.getId()) {
                    return companyMemberLevelAndLevelDetial;
                }
            }
        }

        return null;
    }
}

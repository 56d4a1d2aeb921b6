/*
 * Shows the user's points balance, the points-to-currency ratio and a paged points history grouped
 * under month headers. Startup shows a progress dialog, and the dialog is dismissed only when a
 * history refresh completes. Each history page is flattened by convertData into header rows (type
 * 1, pinned by the item decoration) and record rows (type 2), then handed to setData, which also
 * advances the page counter. refresh, loadMore and convertData share mNextRequestPage and preKey,
 * so refresh resets both before it requests page 1. A CourseStateChangeEvent reloads both the
 * history and the stored balance.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.MyPointsAdapter;
import com.dravadex.norbedex.view.bean.MultipleItem;
import com.dravadex.norbedex.view.bean.MyPointsBean;
import com.dravadex.norbedex.view.bean.MyPointsHeadBean;
import com.dravadex.norbedex.view.bean.PointsSettingBean;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the points balance, the exchange ratio and a paged history grouped by month. Settings are
 * loaded first, and the history is requested once the settings call has answered.
 */
public class MyPointsActivity extends BaseActivity {
    //每一页条目数目为12
    public static final int PAGE_SIZE=12;
    public int mNextRequestPage=1;//代表的是，下一次请求的页码
    static String YDHXSTRING ="示例企业";
    /**
     * Year-month key of the last header row convertData emitted. It carries over between pages so
     * a month split across two pages gets only one header. refresh puts back this sentinel so that
     * the first month of page 1 always gets a header.
     */
    private String preKey="preyKey";
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.swipe_target)
    public RecyclerView mRecyclerView;
    private MyPointsAdapter mAdapter;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.ration)
    TextView ration;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.li_all)
    View li_all;
    @BindView(R.id.ic_desc)
    ImageView ic_desc;
    /**
     * Currency value of one point, computed in initSetting. It stays 0 until the settings call
     * succeeds with data, and it is what the recharge screen receives.
     */
    private double mRatio;
    /**
     * Display name for points, used in the record title, the balance label and the ratio text.
     */
    private String mIntegralName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The recharge action passes the current mRatio, so a tap before the settings arrive sends
        // 0. initSetting later decides whether this right view is visible.
        ydcustomnavigationview.changeBlackTheme().initRightText("充值")
                .initRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ModeController.jump2PointsRecharge(mRatio);
                    }
                });
        li_all.setBackground(ContextCompat.getDrawable(this,R.mipmap.bg_my_money_green));
        ic_desc.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mIntegralName = CommonUtil.getIntegralName();
        record.setText(String.format("%s记录",mIntegralName));
        ration.setVisibility(View.VISIBLE);
        // Dismissed in refresh's onComplete, which runs after loadSetting has answered.
        getIProgressDialog().show();
        // Starts with no data; setData supplies the rows.
        mAdapter=new MyPointsAdapter((List)null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Type 1 matches the header rows built in convertData, so month headers stick to the top
        // while scrolling.
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1).create();
        mRecyclerView.addItemDecoration(pinnedHeaderItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Its answer also triggers the first refresh(), so the list is never requested before the
        // ratio is known or known to be missing.
        loadSetting();
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        addListener();
    }
    private void addListener() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // opens the explanation screen once.
        RxView.clicks(desc).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toDescription();
                    }
                });
        RxView.clicks(ic_desc).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toDescription();
                    }
                });
    }
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
    void toDescription() {
        ModeController.jump2PointsExplanation();
    }
    /**
     * Fetched without cache. With flag 0, the settings are applied when present. Any other flag
     * shows the server message. Page 1 is loaded either way.
     */
    private void loadSetting() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("usersIntegral/getIntegralConfigure", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
            @Override
            public void onHandleSuccess(Response<String> response){
                swipeToLoadLayout.finishRefresh();
                String json = response.body();
                GartaroApiResult<PointsSettingBean> result = JsonUtil.json2Bean(json, new TypeToken<GartaroApiResult<PointsSettingBean>>() {});
                if (result.getFlag()==0){
                    PointsSettingBean settingBean = result.getData();
                    if (CheckUtil.isNotEmpty(settingBean)){
                        initSetting(settingBean);
                    }
                }else {
                    YDToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
                // Runs whatever the flag was, so the history still loads when the settings are
                // missing or rejected.
                refresh();
            }
        });
    }
    private void initSetting(PointsSettingBean bean) {
        // Integer scale into a double ratio. For example, a scale of 1000 gives 0.001, so one
        // point is worth 0.001 of the currency.
        mRatio = 1D / bean.getExchangeScale();
        int exchangeScale = bean.getExchangeScale();
        String pattern;
        // More decimals for larger scales so the small ratio does not round to zero. A scale of
        // 1000 falls through to "0.000" and formats 0.001 as "0.001". A scale of 50 uses "0.00",
        // giving "0.02".
        if (exchangeScale>100000){
            pattern = "0.000000";
        }else if (exchangeScale > 10000){
            pattern = "0.00000";
        }else if (exchangeScale > 1000){
            pattern = "0.0000";
        }else if (exchangeScale > 100){
            pattern = "0.000";
        }else {
            pattern = "0.00";
        }
        DecimalFormat df = new DecimalFormat(pattern);
        String str = df.format(mRatio);
        desc.setText(String.format("我的%s",mIntegralName));
        // Argument 1 is the points name and argument 2 is the formatted ratio.
        ration.setText(String.format(Locale.CHINA,"兑换比例：1%1$s=%2$s元",mIntegralName,str));

        int buyIntegralSwitch = bean.getBuyIntegralSwitch();
        int rightViewVis = View.VISIBLE;
        // Only a switch value of exactly 1 shows the recharge view. INVISIBLE hides it but keeps
        // its space in the bar.
        if (buyIntegralSwitch != 1){
            rightViewVis = View.INVISIBLE;
        }
        ydcustomnavigationview.initRightViewVis(rightViewVis);
        // The balance is filled in only here and after refreshMyMoney. If the settings call fails,
        // the balance text keeps its layout default.
        initPoints();
    }
    private void initPoints(){
        // Reads the first stored user row; an empty table leaves the balance text unchanged.
        List<UserInfo> UserInfoList = mDaoSession.getUserInfoDao().loadAll();
        if (CheckUtil.isNotEmpty(UserInfoList)){
            int integralRemaining = UserInfoList.get(0).getIntegralRemaining();
            points.setText(String.valueOf(integralRemaining));
        }
    }

    private void refresh(){
        // Both resets are needed: the page number restarts the request at page 1, and the key
        // makes the first month emit a header again.
        mNextRequestPage=1;
        preKey="preyKey";
        JsonObject netParams = getNetParams();
        //积分明细，请求失败时读取缓存
        NetManager.getApiData("usersIntegral/findByPage", netParams,
                CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new BaseSubscriber<Response<String>>(MyPointsActivity.this){
            @Override
            public void onHandleSuccess(Response<String> response){
                swipeToLoadLayout.finishRefresh();
                GartaroApiResult<MyPointsBean> myPointsBeanGartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyPointsBean>>() {});
                if (myPointsBeanGartaroApiResult.getFlag()==0){
                    MyPointsBean data = myPointsBeanGartaroApiResult.getData();
                    List<MyPointsBean.DataBean> bean=data.getData();
                    // An empty first page never reaches setData, so the page counter and the
                    // load-more state stay as they were.
                    if (CheckUtil.isEmpty(bean)){
                        showEmptyHintView();
                    }else {
                        showContentView();
                        List<MultipleItem<MyPointsHeadBean,MyPointsBean.DataBean.DataListBean>> multipleItems=convertData(bean);
                        // true replaces the adapter data instead of appending, and setData moves
                        // the counter from 1 to 2.
                        setData(true,multipleItems);
                    }
                }else {
                    YDToastUtil.showStringToast(YunApplation.context, myPointsBeanGartaroApiResult.getMsg());
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
                getIProgressDialog().dismiss();
            }
        });
    }
    public void showEmptyHintView() {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }
    public void showContentView() {
        emptyView.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    protected void loadMore() {
        JsonObject netParams = getNetParams();
        NetManager.getApiData("usersIntegral/findByPage",netParams, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                swipeToLoadLayout.finishLoadMore();
                String json = response.body();
                GartaroApiResult<MyPointsBean> myPointsBeanGartaroApiResult= JsonUtil.json2Bean(json, new TypeToken<GartaroApiResult<MyPointsBean>>() {});
                if (myPointsBeanGartaroApiResult == null){
                    return;
                }
                if (myPointsBeanGartaroApiResult.getFlag()==0){
                    List<MyPointsBean.DataBean> bean=myPointsBeanGartaroApiResult.getData().getData();
                    // A null list still goes to setData. It counts as size 0, so the adapter is
                    // untouched and load more is switched off.
                    List<MultipleItem<MyPointsHeadBean,MyPointsBean.DataBean.DataListBean>> multipleItems=bean == null ? null : convertData(bean);
                    setData(false, multipleItems);
                }else {
                    YDToastUtil.showStringToast(YunApplation.context, myPointsBeanGartaroApiResult.getMsg());
                }
            }
        });
    }

    /**
     * Each month entry yields one header row when its year-month differs from preKey, followed by
     * one record row per item in its data list. For example, if page 1 ends in month A and page 2
     * starts with month A then month B, page 2 adds no header for A but adds one for B.
     */
    private List<MultipleItem<MyPointsHeadBean,MyPointsBean.DataBean.DataListBean>> convertData(List<MyPointsBean.DataBean> bean) {

        List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> multipleItems = new ArrayList<>();
        for (MyPointsBean.DataBean dateBean:bean
        ) {
            if (!preKey.equals(dateBean.getYearMonth())){
                preKey=dateBean.getYearMonth();
                // The header carries that month's obtained and used totals from the entry's extra
                // map.
                MyPointsHeadBean headBean=new MyPointsHeadBean(dateBean.getExtralMap().getObtain(),dateBean.getExtralMap().getUse(),dateBean.getYearMonth());
                MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> multipleItem= new MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>(1,headBean,null);
                multipleItems.add(multipleItem);
            }
            for (MyPointsBean.DataBean.DataListBean datalistItem:dateBean.getDataList()){
                MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> multipleItem = new MultipleItem<>(2,null,datalistItem);
                multipleItems.add(multipleItem);
            }
        }
        return multipleItems;
    }

    /**
     * Reads mNextRequestPage when called, so a load-more request asks for the page setData
     * advanced to last.
     */
    private JsonObject getNetParams() {
        JsonObject netParams = BasicBean.newInstance(YunApplation.context);
        netParams.addProperty("token", Setting.getInstance().getToken());
        netParams.addProperty("userId",Setting.getInstance().getUserId());
        netParams.addProperty("page",mNextRequestPage);
        netParams.addProperty("pageSize",PAGE_SIZE);
        return netParams;
    }

    /**
     * The counter increments on every call, even when the list is empty. After a refresh it is 2,
     * and each successful load-more call adds one.
     */
    public void setData(boolean isRefresh,List list) {
        mNextRequestPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh){
            mAdapter.setNewData(list);
        }else if( size > 0){
            swipeToLoadLayout.setEnableLoadMore(true);
            mAdapter.addData(list);
        }
        // size counts header rows as well as records. For example, 12 records in one month give 13
        // rows and keep load more on, while 11 records from one month give 12 rows and also keep
        // it on.
        if (size<PAGE_SIZE){
            //不足一页时关闭加载更多
            swipeToLoadLayout.setEnableLoadMore(false);
        }else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fetches the current user, writes the balance and recharge amount into the first stored user
     * row, then redraws the balance from that row.
     */
    private void refreshMyMoney() {
        JsonObject jsonObject ;
        jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/getCurrentUser", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<UserInfoBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<UserInfoBean>>() {});
                        if (null == result) return;
                        if (result.getFlag()==0){
                            // Updates the existing first row in place, so initPoints then reads
                            // the new value.
                            UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                            userInfo.setIntegralRemaining(result.getData().getIntegralRemaining());
                            userInfo.setRecharge(result.getData().getRecharge());
                            mDaoSession.getUserInfoDao().update(userInfo);
                            initPoints();
                        }
                    }
                });
    }
    /**
     * Delivered on the main thread. It restarts the history at page 1 and refetches the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointsChange(CourseStateChangeEvent event){
        refresh();
        refreshMyMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}

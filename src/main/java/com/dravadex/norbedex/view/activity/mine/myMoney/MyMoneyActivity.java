/*
 * Shows the user's stored balance and a paged history of recharge records grouped under month
 * headers, with pull-to-refresh, load-more and a button that opens the recharge screen. refresh
 * and loadMore both post to the same history endpoint with parameters built from the current page
 * counter. Their results pass through convertData, which turns each group into a header row
 * followed by its record rows, and then through setData, which fills the adapter, advances the
 * page and switches load-more on or off. The page counter and preKey are shared by these calls, so
 * refresh resets both before sending its request. A CourseStateChangeEvent reloads the history and
 * fetches the user's balance into the local database before showing it again.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.content.Intent;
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
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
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
import com.dravadex.norbedex.view.adapter.MyMoneyAdapter;
import com.dravadex.norbedex.view.bean.MultipleItem;
import com.dravadex.norbedex.view.bean.MyMoneyBean;
import com.dravadex.norbedex.view.bean.MyPointsHeadBean;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMoneyActivity extends BaseActivity {


    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(R.id.li_all)
    View li_all;
    @BindView(R.id.ic_desc)
    ImageView ic_desc;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.ration)
    TextView ration;

    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;


    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    public RecyclerView mRecyclerView;


    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private MyMoneyAdapter mAdapter;
    /**
     * Rows asked for per request, and also the threshold setData uses: a response shorter than
     * this turns load-more off.
     */
    public static final int PAGE_SIZE = 8;
    /**
     * Page number sent with the next request; refresh sets it to 1 and each setData call advances
     * it by one.
     */
    public int mNextRequestPage = 1;
    /**
     * Year-month of the last group header emitted; it is kept across pages so a month that
     * continues onto the next page gets no second header.
     */
    private String preKey = "preyKey";
    static String YDHXSTRING="示例公司";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_money;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy undoes
        // this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        li_all.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_my_money_yellow));
        ic_desc.setVisibility(View.VISIBLE);
        desc.setText("我的余额（元）");
        record.setText("使用记录");
        ic_desc.setVisibility(View.INVISIBLE);
        ration.setVisibility(View.GONE);
        // Shows the balance already stored locally right away, before any network response
        // arrives.
        initMoney();
        // The adapter starts with no rows; the first successful refresh fills it through
        // setNewData.
        mAdapter = new MyMoneyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 1 is the item type convertData gives header rows, so those rows are the ones kept pinned
        // at the top while their records scroll.
        mRecyclerView.addItemDecoration(
                new PinnedHeaderItemDecoration.Builder(1)
                        .create());
        mRecyclerView.setAdapter(mAdapter);
        refresh();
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
        // Switches the bar to its dark theme and turns its right-hand text into a button that
        // opens MoneyRechargeActivity.
        ydcustomnavigationview.changeBlackTheme().showRightView().initRightText("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击充值
                Intent intent= new Intent(MyMoneyActivity.this, MoneyRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initMoney() {
        // The balance comes from the first stored UserInfo row; with no rows the label keeps
        // whatever it already showed.
        List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            // The recharge value is rounded to two decimals by formatDouble2 before
            // covertYuanToString turns it into display text.
            String userMoney = CommonUtil.covertYuanToString(CommonUtil.formatDouble2(list.get(0).getRecharge()));
            points.setText(userMoney);
        }
    }


    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    protected void refresh() {
        // Both resets happen before getNetParams runs, so the request asks for page 1 and
        // convertData starts a fresh header sequence.
        mNextRequestPage = 1;
        preKey = "";
        // REQUEST_FAILED_READ_CACHE falls back to a cached response when the request fails, so the
        // first page can still appear offline.
        NetManager.getApiData("usersIntegral/getRechargeHistory",
                getNetParams(), CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    public void onHandleSuccess(Response<String> info) {
                        // The refresh indicator stops before parsing, so it also stops when
                        // parsing yields null or the flag reports an error.
                        swipeToLoadLayout.finishRefresh();
                        GartaroApiResult apiResult = JsonUtil.json2Bean(info.body(), new TypeToken<GartaroApiResult<MyMoneyBean>>() {
                        });
                        if (null == apiResult) return;
                        // A flag of 0 marks success; any other value shows the server message as a
                        // toast and leaves the list as it was.
                        if (apiResult.getFlag() == 0) {
                            List<MyMoneyBean.DataBean> moneyBean = ((MyMoneyBean) apiResult.getData()).getData();
                            // On an empty result only the empty view is shown: setData is skipped,
                            // so the page counter stays at 1 and the adapter keeps its previous
                            // rows.
                            if (CheckUtil.isEmpty(moneyBean)) {
                                showEmptyHintView();
                            } else {
                                showContentView();
                                List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> items =
                                        convertData(moneyBean);
                                // true makes setData replace the adapter's rows instead of
                                // appending to them.
                                setData(true, items);
                            }


                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, apiResult.getMsg());
                        }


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
        // Asks for the page left by the last setData, for example 2 after a successful refresh,
        // and never reads the cache.
        NetManager.getApiData("usersIntegral/getRechargeHistory", getNetParams(), CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

                    @Override
                    protected void onHandleSuccess(Response<String> info) {
                        // The load-more indicator stops before parsing, so a null or failed result
                        // still ends it.
                        swipeToLoadLayout.finishLoadMore();
                        GartaroApiResult apiResult = JsonUtil.json2Bean(info.body(), new TypeToken<GartaroApiResult<MyMoneyBean>>() {
                        });
                        if (null == apiResult) return;
                        if (apiResult.getFlag() == 0) {
                            List<MyMoneyBean.DataBean> moneyBean = ((MyMoneyBean) apiResult.getData()).getData();
                            List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> items =
                                    convertData(moneyBean);
                            // false appends; an empty page still advances the counter and then
                            // turns load-more off.
                            setData(false, items);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, apiResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 转化数据，每个新的年月前插入一个分组头
     */
    private List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> convertData(List<MyMoneyBean.DataBean> response) {
        List<MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>> items = new ArrayList<>();
        for (MyMoneyBean.DataBean pointsHistroyBean : response) {
            // The check is against preKey, not only the previous group in this response: if page 1
            // ended with month A and page 2 begins with A, page 2 adds A's records without a new
            // header.
            if (!preKey.equals(pointsHistroyBean.getYearMonth())) {
                preKey = pointsHistroyBean.getYearMonth();

                // Header totals come from the group's extralMap obtain and use values, together
                // with its year-month.
                MyPointsHeadBean headBean =
                        new MyPointsHeadBean(
                                pointsHistroyBean.getExtralMap().getObtain(),
                                pointsHistroyBean.getExtralMap().getUse(),
                                pointsHistroyBean.getYearMonth());
                // Type 1 rows carry only a header and type 2 rows only a record; the pinned
                // decoration keeps type 1 rows at the top.
                items.add(new MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>(1,
                        headBean, null));
            }
            for (MyMoneyBean.DataBean.DataListBean dataListBean : pointsHistroyBean.getDataList()) {
                items.add(new MultipleItem<MyPointsHeadBean, MyMoneyBean.DataBean.DataListBean>(2, null,
                        dataListBean));
            }
        }

        return items;
    }

    /**
     * Built fresh on each call, so the page value is whatever mNextRequestPage holds at that
     * moment.
     */
    private JsonObject getNetParams() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        return jsonObject;
    }


    /**
     * data holds converted rows, so headers count toward size: 8 records under one header give 9
     * rows, and 7 records plus one header give 8, which both keep load-more on.
     */
    public void setData(boolean isRefresh, List data) {
        // Advanced first, for empty and short pages too.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            // An empty appended page leaves the adapter untouched.
            if (size > 0) {
                swipeToLoadLayout.setEnableLoadMore(true);
                mAdapter.addData(data);

            }
        }
        // This last check sets the final load-more state, so for a short page it overrides the
        // enable just above.
        if (size < PAGE_SIZE) {
            swipeToLoadLayout.setEnableLoadMore(false);

        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 刷新我的余额
     */
    private void refreshMyMoney(){
        // Only token and userId are sent; this request has no page fields.
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());

        NetManager.getApiData("user/getCurrentUser",jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>( this) {
                    @Override
                    protected void onHandleSuccess(Response<String> info) {
                        GartaroApiResult apiResult = JsonUtil.json2Bean(info.body(), new TypeToken<GartaroApiResult<UserInfoBean>>() {});
                        if (null == apiResult) return;

                        if(0==apiResult.getFlag()){
                            // Writes into the first stored UserInfo row, the same row initMoney
                            // reads, and saves it before initMoney redraws the balance from the
                            // database.
                            UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                            userInfo.setIntegralRemaining(((UserInfoBean)apiResult.getData()).getIntegralRemaining());
                            userInfo.setRecharge(((UserInfoBean)apiResult.getData()).getRecharge());
                            mDaoSession.getUserInfoDao().update(userInfo);
                            initMoney();

                        }
                      }
                });

    }

    /**
     * Delivered on the main thread, so both reloads may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointsChange(CourseStateChangeEvent event) {
        preKey = "";
        // History and balance are two separate requests, and their responses may arrive in either
        // order.
        refresh();
        refreshMyMoney();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching the activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isWhiteBackgroundNavigation() {
        return false;
    }

}

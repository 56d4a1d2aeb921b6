/*
 * Shows one type of the user's coupons as a paged list inside MyCouponActivity, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. initView binds the views, reads
 * the type argument, shows the host activity's progress dialog and calls refresh. refresh and
 * loadMore post the same usersIntegral/getCouponByPage request built by getNetParams, whose page
 * number comes from the shared counter mNextRequestPage. Both responses go through setData, which
 * advances that counter and decides whether more pages can be loaded. The progress dialog shown in
 * initView is dismissed in refresh's onComplete.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyCouponActivity;
import com.dravadex.norbedex.view.adapter.MyCouponAdapter;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc :优惠卷页面
 */
public class CouponFragment extends BaseFragment {

    static String YDHXSTRING = "Example Software Co.";
    /**
     * Page length sent as pageSize; setData treats a response shorter than this as the last page.
     */
    public static final int PAGE_SIZE = 12;
    @BindView(R.id.swipe_target)
    public RecyclerView mRecyclerView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    /**
     * Page index sent in the next request, starting at 1; refresh resets it and setData increments
     * it after each response, so after the first page loadMore asks for page 2.
     */
    public int mNextRequestPage = 1;
    private BaseQuickAdapter mAdapter;
    /**
     * Set once the "all loaded" footer has been added, so later short pages do not add a second
     * footer; nothing in this class resets it.
     */
    private boolean isAdded;
    /**
     * Coupon type read from the "type" argument; it is passed to the adapter and sent as the
     * request's type field.
     */
    private int mType;
    /**
     * Host activity, cast in initView; its progress dialog is shown there and dismissed when
     * refresh completes.
     */
    private MyCouponActivity mActivity;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    public CouponFragment() {

    }

    /**
     * Stores the type in the fragment arguments, which initView reads back with getArguments, so
     * this fragment needs to be created through here.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_coupon);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        mType = getArguments().getInt("type");
        // The cast means this fragment must be hosted by MyCouponActivity.
        mActivity = (MyCouponActivity) getActivity();
        mActivity.getIProgressDialog().show();
        // The adapter starts with no data; the first refresh fills it through setNewData.
        mAdapter =
                new MyCouponAdapter(null,mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested right away, before the refresh and load-more listeners below
        // are attached.
        refresh();
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
        swipeToLoadLayout.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mContentView=null;
        super.onDestroyView();
    }


    /**
     * In the empty state the list is made INVISIBLE rather than GONE, so it keeps its layout space
     * behind the hint.
     */
    public void showEmptyHintView(){

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setHintContent("您还没有优惠券!");
        mRecyclerView.setVisibility(View.INVISIBLE);
    }
    public void showContentView(){

        emptyView.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    //刷新
    public void refresh() {
        // Resetting to 1 makes getNetParams below ask for the first page; setData then moves the
        // counter to 2.
        mNextRequestPage = 1;
        // REQUEST_FAILED_READ_CACHE is OkGo's mode that falls back to the cached response when the
        // network request fails.
        NetManager.getApiData("usersIntegral/getCouponByPage", getNetParams(),CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

                    @Override
                    public void onHandleSuccess(Response<String> response) {
                        // The refresh animation is stopped before parsing, so it also ends when
                        // the flag reports an error.
                        swipeToLoadLayout.finishRefresh();
                        GartaroApiResult<MyCouponBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyCouponBean>>() {
                        });
                        // Flag 0 means success; any other value shows the server's message as a
                        // toast and leaves the current list as it is.
                        if (mResult.getFlag() == 0) {
                            // The nested data list is copied into a new ArrayList before it is
                            // handed to the adapter.
                            ArrayList<MyCouponBean.DataBean> coupons = new ArrayList<>(mResult.getData().getData());
                            if (CheckUtil.isEmpty(coupons)) {
                                showEmptyHintView();
                            } else {
                                showContentView();
                            }
                            // setData also runs for an empty list, so an empty first page clears
                            // the old items and turns load-more off.
                            setData(true, coupons);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, mResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismisses the dialog shown in initView once the first-page request
                        // completes.
                        if (CheckUtil.isNotEmpty(mActivity)) {
                            mActivity.getIProgressDialog().dismiss();
                        }
                    }
                });

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {

    }

    @Override
    public void onUserInvisible() {

    }

    //加载更多
    protected void loadMore() {
        // Uses the current mNextRequestPage without resetting it, so this asks for the page after
        // the last one handled by setData.
        NetManager.getApiData("usersIntegral/getCouponByPage", getNetParams(),CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // finishLoadMore runs before the null check, so the loading footer stops
                        // even when the body does not parse.
                        swipeToLoadLayout.finishLoadMore();
                        GartaroApiResult<MyCouponBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyCouponBean>>() {
                        });
                        if (mResult == null) {
                            return;
                        }
                        if (mResult.getFlag() == 0) {
                            MyCouponBean courseNewClassList = mResult.getData();
                            List<MyCouponBean.DataBean> coupons = courseNewClassList.getData();
                            // setData(false, ...) appends only a non-empty list; an empty page
                            // just turns load-more off.
                            setData(false, coupons);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, mResult.getMsg());
                        }
                    }
                });

    }

    /**
     * Builds the request from the app's basic parameters plus token, userId, page, pageSize and
     * type. The page value is read at call time, so refresh must reset the counter before calling
     * this.
     */
    private JsonObject getNetParams() {
        JsonObject result = BasicBean.newInstance(YunApplation.context);
        result.addProperty("token", Setting.getInstance().getToken());
        result.addProperty("userId", Setting.getInstance().getUserId());
        result.addProperty("page", mNextRequestPage);
        result.addProperty("pageSize", PAGE_SIZE);
        result.addProperty("type", mType);

        return result;
    }


    /**
     * Shared handler for both request paths: a refresh replaces the adapter data, a load-more
     * appends to it, and the page size decides whether load-more stays on. Example with PAGE_SIZE
     * 12: a first page of 12 keeps load-more on and sets the counter to 2; a second page of 5 is
     * appended, turns load-more off and adds the footer.
     */
    public void setData(boolean isRefresh, List mData) {
        // Advances on every response, even an empty one; a short page turns load-more off, so the
        // advanced value is not used again until refresh resets it.
        mNextRequestPage++;
        int size = mData == null ? 0 : mData.size();
        if (isRefresh) {
            mAdapter.setNewData(mData);
        } else {
            if (size > 0) {
                swipeToLoadLayout.setEnableLoadMore(true);
                mAdapter.addData(mData);
            }
        }
        if (size < PAGE_SIZE) {
            // 不足一页时关闭加载更多，并只添加一次“已全部加载”底部提示
            swipeToLoadLayout.setEnableLoadMore(false);
            if (!isAdded) {
                isAdded = true;
                TextView tvView = new TextView(context);
                // The footer spans the list width and is 45sp tall, converted to pixels.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ConvertUtils.sp2px(45));
                tvView.setLayoutParams(layoutParams);
                tvView.setText("已经全部加载完毕");
                tvView.setGravity(Gravity.CENTER);
                if (mAdapter != null) {
                    mAdapter.addFooterView(tvView);
                }
            }
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }
}

/*
 * Lists a user's invite records for one invite type and one invitee type, both passed as arguments
 * by getInstance. The fragment also shows the voucher and points totals. Requests to
 * "invite/my/record" fetch 20 records per page. refresh starts over at page 1, while loadMore
 * sends currentDataPage, which setData advances after each non-empty reply. Only the first call to
 * become visible triggers a load, because isInit blocks later ones, while pull-to-refresh always
 * reloads. When the adapter is empty, a MultipleStatusView shows an empty state with a custom
 * hint.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.InviteMyRecordBean;
import com.norbedex.edu.net.response.bean.InviteMyRecordResponseBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.ReflectUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.mine.MyInviteListActivity;
import com.dravadex.norbedex.view.adapter.MyInviteListAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请人詳情
 */
public class MyInviteListFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    MyInviteListAdapter mAdapter;
    static String YDHXSTRING = "示例工作室";
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.tv_voucher)
    TextView tv_voucher;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    MyInviteListActivity activity;
    /**
     * Both types stay 0 when the fragment was created without arguments.
     */
    int inviteType;
    int inviteUserType;
    /**
     * Becomes true on the first refresh, so later visibility callbacks do not refetch.
     */
    boolean isInit = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_invitelist);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Reads both types only when arguments exist, and otherwise keeps the defaults of 0.
        if (CheckUtil.isNotEmpty(getArguments())) {
            inviteType = getArguments().getInt("inviteType");
            inviteUserType = getArguments().getInt("inviteUserType");
        }
        activity = (MyInviteListActivity) getActivity();
        mAdapter = new MyInviteListAdapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A pull-down passes true, which gets past the isInit guard and always reloads from page
        // 1.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh(true);
            }
        });

        // A pull-up fetches the page that currentDataPage points to and appends it.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    protected void setListener() {

    }
    /**
     * Both visibility callbacks pass false, so only the first one that runs actually loads data.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstInit) {
        refresh(false);
    }

    @Override
    public void onUserVisible() {
        refresh(false);
    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Stores the two types as arguments that initView reads, so they are kept when the fragment is
     * recreated.
     */
    public static MyInviteListFragment getInstance(int inviteUserType, int inviteType) {
        Bundle arguments = new Bundle();
        arguments.putInt("inviteUserType", inviteUserType);
        arguments.putInt("inviteType", inviteType);
        MyInviteListFragment myInviteListFragment = new MyInviteListFragment();
        myInviteListFragment.setArguments(arguments);
        return myInviteListFragment;
    }

    private void refresh(boolean isRefresh) {
        // Returns for visibility-driven calls once a load has started. isInit is set before the
        // reply, so a failed first load is not retried on visibility, only by pulling down.
        if(!isRefresh&&isInit){
            return;
        }
        isInit=true;
        // Resets to page 1. After a successful reply, setData advances it to 2, and the next
        // loadMore asks for page 2.
        currentDataPage = 1;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        object.addProperty("inviteType", inviteType);
        object.addProperty("inviteUserType", inviteUserType);
        object.addProperty("pageSize", 20);
        object.addProperty("page", currentDataPage);
        NetManager.getApiData("invite/my/record", object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        swipeToLoadLayout.finishRefresh();
                        TypeToken<GartaroApiResult<InviteMyRecordResponseBean>> type = new TypeToken<GartaroApiResult<InviteMyRecordResponseBean>>() {
                        };
                        GartaroApiResult<InviteMyRecordResponseBean> result = JsonUtil.json2Bean(t.body(), type);
                        // A flag of 0 means success. Any other flag shows the server's message,
                        // and the list is left unchanged.
                        if (result.getFlag() == 0) {
                            InviteMyRecordResponseBean data = result.getData();
                            setData(true, data);
                        } else {
                            activity.noticeError(result.getMsg());
                        }
                    }

                    // Runs once the request ends. It stops the indicator again and closes the
                    // fragment's progress dialog, whichever branch ran.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        swipeToLoadLayout.finishRefresh();
                        MyInviteListFragment.this.getIProgressDialog().dismiss();
                    }
                });

    }

    /**
     * Does not change currentDataPage itself. It relies on the last setData having moved it to the
     * next unread page.
     */
    private void loadMore() {
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        object.addProperty("inviteType", inviteType);
        object.addProperty("inviteUserType", inviteUserType);
        object.addProperty("pageSize", 20);
        object.addProperty("page", currentDataPage);
        NetManager.getApiData("invite/my/record", object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        swipeToLoadLayout.finishLoadMore();
                        TypeToken<GartaroApiResult<InviteMyRecordResponseBean>> type = new TypeToken<GartaroApiResult<InviteMyRecordResponseBean>>() {
                        };
                        GartaroApiResult<InviteMyRecordResponseBean> result = JsonUtil.json2Bean(t.body(), type);
                        if (result.getFlag() == 0) {
                            InviteMyRecordResponseBean data = result.getData();
                            setData(false, data);
                        } else {
                            activity.noticeError(result.getMsg());
                            // After a server error, load-more stays off until a later reply
                            // returns at least 20 records.
                            swipeToLoadLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        swipeToLoadLayout.finishLoadMore();
                        MyInviteListFragment.this.getIProgressDialog().dismiss();
                    }
                });
    }

    private void setData(boolean isRefresh, InviteMyRecordResponseBean data) {
        // An empty payload returns before the counter moves, so the next loadMore asks for the
        // same page again.
        if (CheckUtil.isEmpty(data)) {
            return;
        }
        // Advances even when the page holds no records, because it counts replies that carry a
        // payload.
        currentDataPage++;
        List<InviteMyRecordBean> dataList = new ArrayList<InviteMyRecordBean>();
        int dataLength;
        try {
            // If the nested page cannot be read, the exception is swallowed and dataList keeps its
            // default empty list.
            dataList = data.getPage().getData();
        } catch (Exception e) {

        }
        if (CheckUtil.isEmpty(dataList)) {
            dataLength = 0;
        } else {
            dataLength = dataList.size();
        }
        TextViewUtils.setText(tv_voucher, "代金劵：" + data.getTotalVoucher());
        TextViewUtils.setText(tv_integral, "积分：" + data.getTotalIntegral());
        // A refresh always replaces the list, even with no records. A load-more appends only when
        // records came back.
        if (isRefresh) {
            mAdapter.setNewData(dataList);
        } else {
            if (dataLength > 0) {
                mAdapter.addData(dataList);
            }
        }
        // A short page means there are no more pages. For example, with 45 records the pages hold
        // 20, 20 and 5, and load-more turns off after the third, leaving currentDataPage at 4.
        if (dataLength < 20) {
            //当前为最后一页或页数少于每页数量，已加载全部
            swipeToLoadLayout.setEnableLoadMore(false);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
        // Uses the adapter's total, so an empty load-more page does not switch to the empty state.
        if (mAdapter.getItemCount() > 0) {
            multiple_status_view.showContent();
        } else {
            multiple_status_view.showEmpty();
            try {
                // Reaches the status view's private empty view through reflection to set its hint.
                // Any failure is logged and ignored, and the default empty state stays.
                View emptyV = (View) ReflectUtils.reflect(multiple_status_view, "mEmptyView");
                EmptyHintView empty_view = emptyV.findViewById(com.norbedex.edu.ysk.R.id.my_course_empty);
                empty_view.setHintContent("暂无记录");
            } catch (Exception ignored) {
                Logger.d(ignored.getMessage());
            }
        }
    }

}

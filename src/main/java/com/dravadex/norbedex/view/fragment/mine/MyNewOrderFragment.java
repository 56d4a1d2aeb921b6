/*
 * Shows a paged list of the user's orders for one pay status, with the count of such orders above
 * it. refresh sends both requests; it runs on first display, on pull-to-refresh and on each
 * CourseStateChangeEvent, for which initView registers the fragment with EventBus. loadOrders
 * keeps currentDataPage at the last page loaded and load-more asks for the one after it. loadCount
 * picks, from one grouped count reply, the number that matches status. Tapping an order opens its
 * detail through ModeController with the order's id and comId.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.OrderCountBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of my orders: the orders of one pay status ("" all, PAY_SUCCESS, PAY_NON, PAY_CANCLE),
 * PAGESIZE a page, with the number of such orders above; an order opens its detail.
 */
public class MyNewOrderFragment extends BaseFragment {
    private static final String KEY_STATUS = "status";

    SmartRefreshLayout swipeToLoadLayout;
    EmptyHintView emptyView;
    RecyclerView recyclerView;
    TextView ydOrderNumberTv;

    private String status;
    private OrderAdapter adapter;

    public static MyNewOrderFragment newInstance(String status) {
        MyNewOrderFragment fragment = new MyNewOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_new_order);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Sent as is in each order request; a missing argument becomes "".
        status = getArguments().getString(KEY_STATUS, "");
        adapter = new OrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Order order = adapter.getItem(position);
            ModeController.jump2OrderDetail(order.id, order.comId);
        });
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> refresh());
        // currentDataPage changes only on a good reply, so after a failed load-more the same next
        // page is asked for again.
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> loadOrders(currentDataPage + 1));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        refresh();
    }

    /** A cancelled or paid order changes the lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChange(CourseStateChangeEvent event) {
        refresh();
    }

    private void refresh() {
        // The list and the count are separate requests, and either reply may arrive first.
        loadOrders(1);
        loadCount();
    }

    /** Page 1 replaces the list; a page shorter than PAGESIZE is the last. */
    private void loadOrders(int page) {
        JsonObject json = BasicBean.newInstance(context);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("status", status);
        json.addProperty("page", page);
        json.addProperty("pageSize", PAGESIZE);
        NetManager.getApiData("order/queryMyOrder", json, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Both spinners stop before the flag is checked, since this reply may answer
                // either a refresh or a load-more.
                swipeToLoadLayout.finishRefresh();
                swipeToLoadLayout.finishLoadMore();
                GartaroApiListResult<Order> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<Order>>() {
                });
                if (result.getFlag() != 0) {
                    noticeError(result.getMsg());
                    return;
                }
                List<Order> orders = result.getData();
                // Page 1 replaces the rows and later pages append; for example a good page 3 sets
                // currentDataPage to 3, so the next load-more asks for 4.
                currentDataPage = page;
                if (page == 1) {
                    adapter.setNewData(orders);
                } else {
                    adapter.addData(orders);
                }
                // A null or short page ends paging: with PAGESIZE rows load-more stays on, with
                // fewer it turns off.
                swipeToLoadLayout.setEnableLoadMore(orders != null && orders.size() >= PAGESIZE);
                // Visibility follows the whole adapter list, not just this page.
                emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                swipeToLoadLayout.finishRefresh();
                swipeToLoadLayout.finishLoadMore();
            }
        });
    }

    /** The number of orders of this tab's status. */
    private void loadCount() {
        JsonObject json = BasicBean.newInstance(context);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("order/findGroupNum", json, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<OrderCountBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<OrderCountBean>>() {
                });
                // An error flag or missing data leaves the earlier count text as it was.
                if (result.getFlag() != 0 || result.getData() == null) {
                    return;
                }
                OrderCountBean count = result.getData();
                int number;
                // Any status other than the three named, "" included, shows the count of all
                // orders.
                switch (status) {
                    case "PAY_SUCCESS":
                        number = count.getCompletedNum();
                        break;
                    case "PAY_NON":
                        number = count.getUndoneNum();
                        break;
                    case "PAY_CANCLE":
                        number = count.getInvalidNum();
                        break;
                    default:
                        number = count.getAllNum();
                        break;
                }
                ydOrderNumberTv.setText("共" + number + "个订单");
            }
        });
    }

    /** One order of the list. */
    public static class Order {
        int id;
        String comId;
        String orderNum;
        String commodityName;
        double realPrice;
        String payStatus;
        String orderTime;
    }

    /**
     * Binds each Order to an item_my_new_order row with its number, pay status, name, time and
     * price.
     */
    private static class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_my_new_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, Order item) {
            // payStatus is shown as received; the price goes through covertYuanToString behind a
            // "￥" sign.
            helper.setText(R.id.tv_order_num, "订单号：" + item.orderNum)
                    .setText(R.id.tv_order_status, item.payStatus)
                    .setText(R.id.tv_order_name, item.commodityName)
                    .setText(R.id.tv_order_time, item.orderTime)
                    .setText(R.id.tv_order_price, "￥" + CommonUtil.covertYuanToString(item.realPrice));
        }
    }
}

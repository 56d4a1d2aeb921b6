/*
 * Shows the details of one order. It reads orderId and comId from the launching intent and asks
 * the injected presenter for the order. The response arrives in setHttpOrderDetailData, which
 * parses it and fills in the course list, the price fields, the status label with its countdown,
 * and the payment history. Cancelling the order and the refresh event both run the same fetch
 * again, so every update redraws the screen from a fresh response. The course list shows at most
 * four rows until a toggle expands it to the full courseInfo list kept in a field. The activity
 * registers with EventBus in initViewsAndData, and in onDestroy it unregisters and drops the
 * presenter view.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.OrderDetailRefreshDataEventBus;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.OrderDetailContract;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.presenter.OrderDetailPresenter;
import com.dravadex.norbedex.view.adapter.MoreGoodsDetailAdapter;
import com.dravadex.norbedex.view.adapter.MoreGoodsPayRecordAdapter;
import com.dravadex.norbedex.view.bean.MoreGoodsDetailBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    static String YDHXSTRING = "Example Tech Co., Ltd.";

    @Inject
    public OrderDetailPresenter presenter;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.order_goto_pay)
    TextView orderGotoPay;
    @BindView(R.id.order_detail_tv_pay_title)
    TextView orderDetailTvPayTitle;
    @BindView(R.id.more_order_title)
    TextView moreOrderTitle;
    @BindView(R.id.order_detail_tv_code_content)
    TextView orderDetailTvCodeContent;
    @BindView(R.id.order_detail_tv_total_price_content)
    TextView orderDetailTvTotalPriceContent;
    @BindView(R.id.order_detail_tv_reduce_cost_content)
    TextView orderDetailTvReduceCostContent;
    @BindView(R.id.order_detail_tv_unpaid_content)
    TextView orderDetailTvUnpaidContent;
    @BindView(R.id.order_detail_tv_payment_content)
    TextView orderDetailTvPaymentContent;
    @BindView(R.id.order_detail_tv_arrears_content)
    TextView orderDetailTvArrearsContent;
    @BindView(R.id.order_detail_tv_state_content)
    TextView orderDetailTvStateContent;
    @BindView(R.id.order_detail_tv_time_content)
    TextView orderDetailTvTimeContent;
    @BindView(R.id.order_detail_tv_yf_content)
    TextView orderDetailTvYfContent;
    @BindView(R.id.order_time_icon)
    ImageView orderTimeIcon;
    @BindView(R.id.order_goods_state_time)
    CountdownView orderGoodsStateTime;
    @BindView(R.id.order_detail_tv_more)
    TextView orderDetailTvMore;
    @BindView(R.id.order_detail_more_icon)
    ImageView orderDetailMoreIcon;
    @BindView(R.id.more_order_detail_rv)
    RecyclerView moreOrderDetailRv;
    @BindView(R.id.order_pay_record_rv)
    RecyclerView orderPayRecordRv;
    @BindView(R.id.root_ns)
    NestedScrollView rootNs;
    @BindView(R.id.cl_view_bottom)
    ConstraintLayout clViewBottom;

    /**
     * Read from the intent and sent unchanged with every fetch, every cancel request and the
     * payment screen.
     */
    private int orderId;
    /**
     * Only passed on to PayNewActivity; nothing on this screen reads it otherwise.
     */
    private String comId;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    private MoreGoodsDetailAdapter adapter;
    /**
     * Rows shown while the course list is collapsed: the first four courses when there are more
     * than four, otherwise all of them; orderDetailTvMore switches back to this list on collapse.
     */
    private List<MoreGoodsDetailBean.CourseInfoBean> beans = new ArrayList<>();
    /**
     * Full course list from the last parsed response, used when the list is expanded.
     */
    private List<MoreGoodsDetailBean.CourseInfoBean> courseInfo;
    private MoreGoodsPayRecordAdapter recordAdapter;

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // While registered, any posted OrderDetailRefreshDataEventBus triggers a new fetch through
        // onEventRefreshData.
        EventBus.getDefault().register(this);
        presenter.takeView(this);
        // A missing extra gives -1, which is still passed to the presenter as the order id.
        orderId = getIntent().getIntExtra("orderId",-1);
        comId = getIntent().getStringExtra("comId");
        presenter.getHttpOrderDetailData(orderId);
        initTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void createComponent() {
        // Fills presenter, mDaoSession and mNetManager through the application's component;
        // initViewsAndData calls presenter, so injection must already have happened by then.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private  void initTitle() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.order_detail));
        TextViewUtils.setTextStyle(orderDetailTvPayTitle, Typeface.BOLD);
        TextViewUtils.setTextStyle(moreOrderTitle, Typeface.BOLD);

    }

    @Override
    public void setHttpOrderDetailData(Response<String> response) {
        // The TypeToken carries the full generic type, so data comes back as a
        // MoreGoodsDetailBean. When the result or its data is empty, nothing is redrawn and the
        // screen keeps its previous content.
        GartaroApiResult<MoreGoodsDetailBean> result = JsonUtil.json2Bean(response.body(),
                new TypeToken<GartaroApiResult<MoreGoodsDetailBean>>(){});
        if (CheckUtil.isNotEmpty(result)){
            MoreGoodsDetailBean data = result.getData();
            if (CheckUtil.isNotEmpty(data)){
                // Kept in a field before drawing so that the expand toggle can show all courses
                // later.
                courseInfo = data.getCourseInfo();
                setCourseListData(courseInfo);
                setOrderDetailData(data);
                // Payment records are rebound only when the history is non-empty; otherwise the
                // record list keeps any adapter it already had.
                if (CheckUtil.isNotEmpty(data.getPayHistory())){
                    setPayHistoryData(data.getPayHistory());
                }

            }
        }
    }

    @Override
    public void setHttpCancelOrderData() {
        //取消订单要刷新数据列表
        presenter.getHttpOrderDetailData(orderId);
        //取消订单后通知课程状态变化
        EventBus.getDefault().post(new CourseStateChangeEvent());
    }

    /**
     * 订单详情数据
     */
    private void setOrderDetailData(MoreGoodsDetailBean data) {
        // Outstanding amount is realPrice minus alreadPay minus reduceCost, computed with
        // CommonUtil.sub; for example 100 − 30 − 10 = 60. The unpaid field below instead shows
        // needPay exactly as the server sent it.
        double need = CommonUtil.sub(CommonUtil.sub(data.getRealPrice(),data.getAlreadPay()),data.getReduceCost());
        orderDetailTvCodeContent.setText(data.getOrderNum());
        orderDetailTvTotalPriceContent.setText("￥" + CommonUtil.covertYuanToString(data.getRealPrice()));
        orderDetailTvReduceCostContent.setText("￥" + CommonUtil.covertYuanToString(data.getReduceCost()));
        // Amount due after the reduction is realPrice minus reduceCost; for example 100 − 10 = 90.
        orderDetailTvYfContent.setText("￥" + CommonUtil.covertYuanToString(CommonUtil.sub(Double.valueOf(data.getRealPrice()), Double.valueOf(data.getReduceCost()))));
        orderDetailTvUnpaidContent.setText("￥" + CommonUtil.covertYuanToString(data.getNeedPay()));
        orderDetailTvPaymentContent.setText("￥" + CommonUtil.covertYuanToString(data.getAlreadPay()));
        orderDetailTvArrearsContent.setText("￥" + CommonUtil.covertYuanToString(need));
        // getPayStatusStr also sets the colour of this label as a side effect.
        orderDetailTvStateContent.setText(getPayStatusStr(data, orderDetailTvStateContent));
        orderDetailTvTimeContent.setText(data.getOrderTime());
        // The bottom bar shows only when forbiddenPay is 0 and the status is not "订单已失效"; any
        // other forbiddenPay value hides it.
        if(data.getForbiddenPay() == 0){
            if(data.getPayStatus().equals("订单已失效")){
                clViewBottom.setVisibility(View.GONE);
            }else {
                clViewBottom.setVisibility(View.VISIBLE);
            }
        }else {
            clViewBottom.setVisibility(View.GONE);
        }

        // The countdown appears only for "未支付" or "部分支付" orders, and only when forbiddenPay is 0.
        if (isMaxStatusViewShow(data)){
            if (data.getForbiddenPay() != 0){
                orderGoodsStateTime.setVisibility(View.GONE);
                orderTimeIcon.setVisibility(View.GONE);
            }else {
                orderGoodsStateTime.setVisibility(View.VISIBLE);
                orderTimeIcon.setVisibility(View.VISIBLE);
                // Remaining time is validTime minus CommonUtil's current timestamp, so both values
                // must be in the same unit for the countdown to be correct.
                long times = data.getValidTime()-CommonUtil.getTimeStame();
                orderGoodsStateTime.start(times);
                // When the timer ends, the screen switches to the expired look without a new
                // fetch. The status becomes "支付失效" in the muted colour, and the timer, its icon
                // and the bottom bar are hidden.
                orderGoodsStateTime.setOnCountdownEndListener(cv -> {
                    orderDetailTvStateContent.setText("支付失效");
                    orderDetailTvStateContent.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
                    orderGoodsStateTime.setVisibility(View.GONE);
                    orderTimeIcon.setVisibility(View.GONE);
                    clViewBottom.setVisibility(View.GONE);
                });
            }
        }else {
            orderTimeIcon.setVisibility(View.GONE);
            orderGoodsStateTime.setVisibility(View.GONE);
        }
    }

    /**
     * True only for the two statuses in which payment is still open; the countdown depends on
     * this.
     */
    private boolean isMaxStatusViewShow(MoreGoodsDetailBean bean){
        return  "未支付".equals(bean.getPayStatus()) ||
                "部分支付".equals(bean.getPayStatus());

    }

    /**
     * 设置课程列表数据
     */
    private void setCourseListData(List<MoreGoodsDetailBean.CourseInfoBean> list) {
        // Rows from the previous response are removed first, because every refresh calls this
        // method again and the else branch appends to beans.
        if (CheckUtil.isNotEmpty(beans)) beans.clear();
        moreOrderDetailRv.setLayoutManager(new LinearLayoutManager(this));
        moreOrderDetailRv.setNestedScrollingEnabled(false);
        if (list.size() > 4) {
            orderDetailMoreIcon.setVisibility(View.VISIBLE);
            orderDetailTvMore.setVisibility(View.VISIBLE);
            // With more than four courses, say six, beans becomes a new list of the first four.
            // The toggle label and arrow are reset to the collapsed state, since a refresh may
            // arrive while the list is expanded.
            beans = list.stream().limit(4).collect(Collectors.toList());
            orderDetailTvMore.setText("查看更多");
            orderDetailMoreIcon.setRotation(0f);
        } else {
            orderDetailMoreIcon.setVisibility(View.GONE);
            orderDetailTvMore.setVisibility(View.GONE);
            beans.addAll(list);
        }
        // A new adapter is created on every call, so the list always starts out showing beans.
        adapter = new MoreGoodsDetailAdapter(beans);
        moreOrderDetailRv.setAdapter(adapter);
    }

    /**
     * 设置支付记录数据
     */
    private void setPayHistoryData(List<MoreGoodsDetailBean.PayHistoryBean> list) {
        orderPayRecordRv.setLayoutManager(new LinearLayoutManager(this));
        orderPayRecordRv.setNestedScrollingEnabled(false);
        recordAdapter = new MoreGoodsPayRecordAdapter(list);
        orderPayRecordRv.setAdapter(recordAdapter);
    }

    /**
     * Maps the server's status to display text and colours the given view. The colour is first
     * reset to black_2a, so a status with no colour of its own does not keep the one from the
     * previous response.
     */
    private String getPayStatusStr(MoreGoodsDetailBean bean,TextView view) {
        String payStatus = bean.getPayStatus();
        view.setTextColor(CommonUtil.getColor(R.color.black_2a));
        switch (payStatus){
            case "支付失败":
                view.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
                return payStatus;
            case "支付成功":
                view.setTextColor(CommonUtil.getColor(R.color.order_status_complete));
                return "已完成";
            case "未支付":
                view.setTextColor(CommonUtil.getColor(R.color.red_two));
                return "待支付";
            // "部分支付" keeps its own text. It is red while payment is still allowed (forbiddenPay 0)
            // and uses the completed colour otherwise.
            case "部分支付":
                if(bean.getForbiddenPay() == 0){
                    view.setTextColor(CommonUtil.getColor(R.color.red_two));
                }else {
                    view.setTextColor(CommonUtil.getColor(R.color.order_status_complete));
                }
                break;
            case "订单已失效":
                view.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
                return "支付失效";
            // Any unknown status is shown exactly as the server sent it, in black_2a.
            default:
                break;
        }
        return payStatus;
    }

    @OnClick(R.id.cancel_order)
    void cancelOrder() {
        presenter.getHttpCancelOrderData(orderId);
    }

    @OnClick(R.id.order_goto_pay)
    void orderGotoPay() {
        Intent intent = new Intent(this, PayNewActivity.class);
        intent.putExtra("comId",comId);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        // finish() removes this screen from the back stack, so going back from payment does not
        // return to this outdated detail page.
        finish();
    }

    @OnClick(R.id.order_detail_tv_more)
    void orderDetailTvMore(){
        // The label text serves as the toggle state: "查看更多" means the list is collapsed.
        if ("查看更多".equals(orderDetailTvMore.getText().toString())){
            adapter.setNewData(courseInfo);
            orderDetailTvMore.setText("收起更多");
            orderDetailMoreIcon.animate().rotation(180f);
        }else {
            // On collapse, the list goes back to the shortened rows and the outer scroll view
            // returns to the top, because the expanded list may have left it far down.
            adapter.setNewData(beans);
            orderDetailTvMore.setText("查看更多");
            orderDetailMoreIcon.animate().rotation(360f);
            rootNs.smoothScrollTo(0, 0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshData(OrderDetailRefreshDataEventBus event) {
        // Delivered on the main thread; each post fetches the same orderId again.
        presenter.getHttpOrderDetailData(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dropView();
        // Unregistering is guarded so that it is skipped when this activity is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}

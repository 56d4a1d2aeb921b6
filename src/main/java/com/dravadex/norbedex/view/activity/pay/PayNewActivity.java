/*
 * Runs the checkout screen for one order. It loads the order through PayNewPresenter, shows the
 * goods, price breakdown, payment methods and discount options, counts down the order's validity,
 * and starts the chosen payment. On start it either asks the presenter to create an order from the
 * intent extras or loads an existing order id. The presenter answers through showOrderInfo, which
 * stores the order bean, restarts the timer, fills both lists and recomputes the payable amount
 * through initPayPrice. mAppPayNewBean, actual_payment and selectPayTypeInfoBean are shared with
 * the presenter and adapters through getters, and several methods return early until the order
 * bean has arrived.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.AppUnionPayBean;
import com.norbedex.edu.net.response.bean.OrderBean;
import com.norbedex.edu.net.response.bean.PayorderCheckBean;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.PayStep1FinishEvent;
import com.norbedex.edu.view.typeEnum.CommdityTypeEnum;
import com.norbedex.edu.view.typeEnum.CouponTypeEnum;
import com.norbedex.edu.view.typeEnum.PayTypeInfoEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.filter.CashierInputFilter;
import com.dravadex.norbedex.view.activity.presenter.PayNewPresenter;
import com.dravadex.norbedex.view.adapter.PayFavourableAdapter;
import com.dravadex.norbedex.view.adapter.PayTypeInfoAdapter;
import com.dravadex.norbedex.view.bean.AppPayNewBean;
import com.dravadex.norbedex.view.bean.LBFStatusBean;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.bean.PayFavourableInfoBean;
import com.dravadex.norbedex.view.widget.CardTypePicker;
import com.dravadex.norbedex.view.widget.MyChronometer;
import com.dravadex.norbedex.view.widget.PayFavourableView;
import com.dravadex.norbedex.view.widget.PayProtocolView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also caps the amounts the cashier input filter accepts, through getCanInputMaxValue.
 */
public class PayNewActivity extends BaseActivity implements CashierInputFilter.MaxValueInterface {

    @BindView(R.id.yd_payprotocolview)
    PayProtocolView yd_payprotocolview;
    @BindView(R.id.li_top)
    View li_top;
    @BindView(R.id.exam_timer)
    MyChronometer mExamTimer;

    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;

    @BindView(R.id.li_price_single)
    LinearLayout li_price_single;

    @BindView(R.id.tv_annul_payment)
    TextView tv_annul_payment;

    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;

    @BindView(R.id.li_price_mix)
    LinearLayout li_price_mix;
    @BindView(R.id.tv_mix_realprice)
    TextView tv_mix_realprice;
    @BindView(R.id.tv_mix_reducecost)
    TextView tv_mix_reducecost;
    @BindView(R.id.tv_mix_dealprice)
    TextView tv_mix_dealprice;
    @BindView(R.id.tv_mix_alreadpay)
    TextView tv_mix_alreadpay;


    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;

    @BindView(R.id.rv_pay_type)
    RecyclerView rv_pay_type;
    @BindView(R.id.rv_favourable)
    RecyclerView rv_favourable;

    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.pay_webView)
    public WebView payWeb;

    PayNewPresenter mPresenter;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.payfavourableview)
    PayFavourableView payfavourableview;


    @Inject
    NetManager mNetManager;

    PayTypeInfoAdapter payTypeInfoAdapter;
    PayFavourableAdapter payFavourableAdapter;


    /**
     * Extra key for an existing order; a positive value switches the screen to paying that order
     * instead of creating one.
     */
    final String KEY_ORDERID = "orderId";


    /**
     * 优惠选择的列表
     */
    List<String> newPayFavourableBeanList = new ArrayList<>();

    /**
     * Null until the first showOrderInfo call, so checks on it tell whether order data has loaded.
     */
    private AppPayNewBean mAppPayNewBean;
    /**
     * Set through changeCanBuy when a payment method row is chosen, and null before that.
     */
    PayTypeInfoEnum selectPayTypeInfoBean = null;

    PayorderCheckBean currentPayorderCheckBean;

    /**
     * Installment labels, cleared and refilled on each setPickViewData call.
     */
    private List<String> strings=new ArrayList<>();

    /**
     * -1 means no existing order; showOrderInfo replaces it with the server's order id.
     */
    int mOrderId = -1;
    /**
     * True only when a positive orderId extra was passed; it selects the loading path and the
     * countdown hint text.
     */
    boolean isFromOrder = false;
    public static final String KEY_COST = "key_cost";
    public static final String KEY_INTEGRALNUM = "key_integralnum";

    /**
     * 从题库跳转支付
     */
    public static void startTiku2Pay(Context mContext, int exerciseId, String tikuTitle,int examType) {
        // These extras are read back from the intent by the presenter's checkAndGenPayType;
        // GOTO_LBF_PAY is later forwarded to the installment web page by setLBFPayUrl.
        Intent intent = new Intent(mContext, PayNewActivity.class);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("examType",examType);
        intent.putExtra("tikuTitle", tikuTitle);
        intent.putExtra("GOTO_LBF_PAY", "COURSE_STATE");
        mContext.startActivity(intent);

    }

    /**
     * 从题库跳转支付
     */
    public static void startExamTiku2Pay(Context mContext, String examId, int examType,int buyType,String tikuTitle) {
        // No GOTO_LBF_PAY extra is set here, so setLBFPayUrl forwards null for orders started this
        // way.
        Intent intent = new Intent(mContext, PayNewActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("examType", examType);
        intent.putExtra("buyType", buyType);
        intent.putExtra("tikuTitle", tikuTitle);
        mContext.startActivity(intent);

    }


    public PayFavourableView getPayfavourableview() {
        return payfavourableview;
    }

    public TextView getTv_buy() {
        return tv_buy;
    }

    public PayProtocolView getYd_payprotocolview() {
        return yd_payprotocolview;
    }

    public String getClassTypeId() {

        return classTypeId;
    }

    /**
     * Filled from the classTypeId extra in initComId, and null when the intent lacks it.
     */
    String classTypeId;

    public double getActual_payment() {
        return actual_payment;
    }

    /**
     * Amount left to pay after coupons, integral and balance, rewritten on every initPayPrice call
     * and read by the presenter through getActual_payment.
     */
    double actual_payment;

    public List<String> getNewPayFavourableBeanList() {
        return newPayFavourableBeanList;
    }

    public boolean isFromOrder() {
        return isFromOrder;
    }

    public PayTypeInfoEnum getSelectPayTypeInfoBean() {
        return selectPayTypeInfoBean;
    }

    public int getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    public AppPayNewBean getmAppPayNewBean() {
        return mAppPayNewBean;
    }

    @Override
    protected void createComponent() {
        // Fills mNetManager, which initView hands to the new presenter.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the protocol view handle results of screens it opened.
        yd_payprotocolview.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        initView();
        setListener();
        // Runs after initView, so classTypeId is not yet set while initView starts the order
        // request.
        initComId();
    }

    private void initComId() {
        classTypeId = getIntent().getExtras().getString("classTypeId");
    }

    private void initView() {
        // Needed for onEventPayStep1FinishEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        ydcustomnavigationview.initTitle(getString(R.string.pay_title));
        mPresenter = new PayNewPresenter(this, mNetManager);
        // A missing extra gives -1, which keeps isFromOrder false.
        mOrderId = BundleUtil.getIntFormBundle(getIntent().getExtras(), KEY_ORDERID, -1);
        if (mOrderId > 0) {
            isFromOrder = true;
        }

        payTypeInfoAdapter = new PayTypeInfoAdapter(this);
        rv_pay_type.setAdapter(payTypeInfoAdapter);
        // Vertical scrolling is turned off, so this list does not scroll by itself.
        rv_pay_type.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_pay_type.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter decides, row by row, the paint, visibility and margins of each divider.
        rv_pay_type.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paintProvider(payTypeInfoAdapter).visibilityProvider(payTypeInfoAdapter)
                .marginProvider(payTypeInfoAdapter).build());


        payFavourableAdapter = new PayFavourableAdapter(this);
        rv_favourable.setAdapter(payFavourableAdapter);
        rv_favourable.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_favourable.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_favourable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paintProvider(payFavourableAdapter).visibilityProvider(payFavourableAdapter)
                .marginProvider(payFavourableAdapter).build());

        // Must come after the presenter and both adapters exist, because the response fills them
        // through showOrderInfo.
        initPayOrdercheckHasProtocal();
    }


    private void setListener() {

        payFavourableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored until order data has loaded.
                if (CheckUtil.isEmpty(mAppPayNewBean)) {
                    return;
                }
                PayFavourableInfoBean payFavourableInfoBean = (PayFavourableInfoBean) adapter.getItem(position);
                // Opens the discount panel at the section that matches the tapped row's type.
                payfavourableview.showViewByType(payFavourableInfoBean.getType());
            }
        });


        payfavourableview.setCallback(new PayFavourableView.PayFavourableViewCallback() {
            @Override
            public void refreshData(boolean isSuccess) {
                // Any change in the panel reloads the same order from the server, which re-enters
                // showOrderInfo and recomputes prices.
                mPresenter.orderInfo(mOrderId, true, isSuccess);
            }
        });

        // When the countdown reaches zero the order is treated as expired.
        mExamTimer.setOnTimeReduceFinishListener(new MyChronometer.TimeReduceFinishListener() {
            @Override
            public void onTimeReduceFinish() {
                orderTimeOut();
            }
        });
    }

    /**
     * Shows the expiry toast and sends the presenter to the result page with code 1002.
     */
    private void orderTimeOut() {
        YDToastUtil.showStringToast(mCtx, "订单已失效");
        // 1002: 订单超时
        mPresenter.toPayResultPage(1002);
    }

    /**
     * Remembers that the user closed the countdown banner, so initTimer keeps it hidden on later
     * resumes.
     */
    boolean li_top_hide = false;

    @OnClick({R.id.img_top_delete, R.id.tv_buy, R.id.li_top})
    protected void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_top_delete:
                li_top_hide = true;
                li_top.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
                // Hands the selected coupon codes, the order id and the current payable amount to
                // the presenter's coupon check.
                mPresenter.checkCouponsStar(payfavourableview.getSelectPayFavourableBeanList(), mOrderId, actual_payment);
                break;
            case R.id.li_top:
                li_top_hide = true;
                li_top.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open discount panel and only leaves the screen when the panel is
        // hidden.
        if (payfavourableview.getVisibility() == View.VISIBLE) {
            payfavourableview.hideFavourableContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // The presenter is created in initView, hence the guard; each resume asks it to check the
        // pay state again.
        if (CheckUtil.isNotEmpty(mPresenter)) {
            mPresenter.checkHFPay();
        }
        // onPause stops the countdown, so each resume restarts it from the order's valid time.
        initTimer();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mExamTimer.stopTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStep1FinishEvent(PayStep1FinishEvent event) {
        // A finish event from the payment step screen closes this screen as well.
        finish();
    }


    /**
     * Entry point for paying. It needs loaded order data and an accepted protocol, then chooses a
     * payment path by amount and method.
     */
    public void toFirstBuy() {
        if (CheckUtil.isEmpty(mAppPayNewBean)) {
            return;
        }
        if (!yd_payprotocolview.getProtocolIsAgree()) {
            YDToastUtil.showStringToast(mCtx, "请先同意协议");
            return;
        }

        // Nothing left to pay: pay through the union call with the first flag true, using the
        // chosen method key when the order lists supported methods and PAY_TYPE_OTHER otherwise.
        if (actual_payment <= 0) {
            String payType = "PAY_TYPE_OTHER";
            if (!CheckUtil.isEmpty(mAppPayNewBean)) {
                if (!CheckUtil.isEmpty(mAppPayNewBean.getPayTypeSupportList())) {
                    payType = selectPayTypeInfoBean.getKey();
                }
            }
            mPresenter.appUnionPay(true, mOrderId, payType, payfavourableview.getSelectPayFavourableBeanList(), payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon());
            return;
        }

        // With an amount due, the chosen method's key picks the branch below.
        PayTypeInfoEnum payTypeInfoEnum = PayTypeInfoEnum.getTypeEnumByName(selectPayTypeInfoBean.getKey());

        switch (payTypeInfoEnum) {
            case ALIPAY:
            case PAY_TYPE_HF_ZFB:
            case WECHAT:
                // These methods go straight to the presenter's union pay call with the first flag
                // false and the current discount, integral and balance choices.
                mPresenter.appUnionPay(false, mOrderId, selectPayTypeInfoBean.getKey(), payfavourableview.getSelectPayFavourableBeanList(),
                        payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon());
                break;
            case PAY_TYPE_HF_WX:
                YDToastUtil.showStringToast(this,"该功能暂不支持");
                break;
            case LBFPAY:
                // The installment method first asks the presenter for installment status.
                mPresenter.getStageStatus();
                break;
            default:
                // Every other method opens PayStep1Activity, which gets the method key, the order
                // origin, the company pay config, the presenter-built request parameters and URL,
                // and the amount due.
                Intent gotoPayStep1 = new Intent(mCtx, PayStep1Activity.class);
                gotoPayStep1.putExtra("KEY_PAY_type", payTypeInfoEnum.getKey());
                gotoPayStep1.putExtra(PayResultNewActivity.KEY_ISFROMORDER, isFromOrder);
                gotoPayStep1.putExtra("CompanyPayConfig", mAppPayNewBean.getCompanyPayConfig());
                gotoPayStep1.putExtra("KEY_APPUNIONPAYPARAMS", mPresenter.getAppUnionPayParams(selectPayTypeInfoBean.getKey(),
                        payfavourableview.getSelectPayFavourableBeanList(),
                        payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon()).toString());
                gotoPayStep1.putExtra("KEY_APPUNIONPAYURL", mPresenter.getAppUnionPayUrl(mOrderId));
                gotoPayStep1.putExtra("KEY_PAY_NUMBER", actual_payment);
                startActivity(gotoPayStep1);
                break;
        }
    }

    /**
     * Shows a progress dialog and loads the Alipay H5 pay page in the embedded WebView; the dialog
     * is closed once the SDK returns a return URL.
     */
    public void toZfbPay(AppUnionPayBean appUnionPayBean) {
        if (CheckUtil.isEmpty(appUnionPayBean)) {
            return;
        }
        getIProgressDialog().show();
        String url = appUnionPayBean.getPayUrl();
        WebSettings webSettings = payWeb.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSettings.setJavaScriptEnabled(true); //允许执行JavaScript脚本
        // Form passwords are not stored by the WebView.
        webSettings.setSavePassword(false); //不保存密码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JavaScript打开新窗口
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8); //在原最小字体大小上加8
        // File access is off for this WebView.
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL); //设置字体大小
        payWeb.setVerticalScrollbarOverlay(true);
        payWeb.setWebViewClient(new MyWebViewClient());
        payWeb.loadUrl(url);
    }

    /**
     * Passes each page URL to the Alipay SDK so it can take over the H5 payment.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https URLs are handled; any other scheme is neither intercepted nor
            // loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask payTask = new PayTask(PayNewActivity.this);
                // The SDK returns true when it takes over the URL; its result comes back later
                // through the callback.
                boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String url = result.getReturnUrl();
                        // A return URL means the SDK has finished, so the dialog closes and the
                        // WebView opens that URL on the UI thread.
                        if (!TextUtils.isEmpty(url)) {
                            getIProgressDialog().dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url);
                                }
                            });
                        }

                        final String code = result.getResultCode();
                        if (!TextUtils.isEmpty(code)) {
                            // A result code is turned into a toast and a result page by
                            // aliPayResult.
                            aliPayResult(code);
                        }
                    }
                });
                // URLs the SDK does not take are loaded by hand.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }
            // Returning true for every URL stops the WebView from navigating by itself; only the
            // explicit loadUrl calls above move it.
            return true;
        }
    }

    /**
     * 支付宝支付返回处理
     */
    private void aliPayResult(String result_code) {
        // The H5PayCallback may run on a thread other than the UI thread (the return URL is posted
        // with runOnUiThread above), so the toasts and the result page request below are posted
        // to the UI thread as well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int result;
                // Only result code 9000 counts as success and maps to result page code 1000; any
                // other code maps to 1001.
                if (TextUtils.equals(result_code, "9000")) {
                    YDToastUtil.showStringToast(mCtx, "支付成功");
                    result = 1000;
                } else {
                    YDToastUtil.showStringToast(mCtx, "支付失败");
                    result = 1001;
                }
                mPresenter.toPayResultPage(result);
            }
        });
    }

    /**
     * Shows or hides the top banner and starts the countdown from the order's valid time; the
     * banner stays hidden until order data exists.
     */
    private void initTimer() {
        if (CheckUtil.isNotEmpty(mAppPayNewBean)) {
            if (li_top_hide) {
                li_top.setVisibility(View.GONE);
            } else {
                li_top.setVisibility(View.VISIBLE);
            }

            // Valid time minus now, in milliseconds, truncated to whole seconds: 90500 ms gives 90
            // s, and 999 ms gives 0, which already counts as expired.
            long dutime = mAppPayNewBean.getPayOrder().getValidTime() - System.currentTimeMillis();
            int old_time1 = (int) (dutime / 1000);
            if (old_time1 > 0) {
                mExamTimer.setTimerReduce(true);
                // Existing orders and newly created ones get different hint texts.
                if (isFromOrder) {
                    mExamTimer.setHintStrigId(R.string.order_unvalide_hint);
                } else {
                    mExamTimer.setHintStrigId(R.string.neworder_unvalide_hint);
                }
                mExamTimer.startTimer(old_time1);
            } else {
                // An order whose time has run out ends the screen's flow at once through
                // orderTimeOut.
                orderTimeOut();
            }
        } else {
            li_top.setVisibility(View.GONE);
        }
    }

    private void initPayOrdercheckHasProtocal() {
        // A new purchase builds the order from the intent extras; an existing order is loaded by
        // id.
        if (!isFromOrder) {
            mPresenter.checkAndGenPayType(getIntent().getExtras());
        } else {
            mPresenter.orderedPay(mOrderId);
        }
    }

    /**
     * Callback with the server's order data. A null bean closes the screen. Otherwise it stores
     * the bean, restarts the timer, picks up a pending exchange code, fills both lists, draws the
     * goods header and recomputes the price.
     */
    public void showOrderInfo(AppPayNewBean appPayNewBean, boolean isTobyOrderId, boolean isTobyExchangeCode) {
        if (CheckUtil.isEmpty(appPayNewBean)) {
            YDToastUtil.showStringToast(mCtx, "订单信息有误");
            finish();
            return;
        }

        // Balance is rounded through formatDouble2 before getCanInputMaxValue uses it as a cap.
        appPayNewBean.setRechargeNum(CommonUtil.formatDouble2(appPayNewBean.getRechargeNum()));
        mAppPayNewBean = appPayNewBean;

        // Adopts the server's id, so later reloads and payments use it even when the screen
        // started with no order id.
        mOrderId = appPayNewBean.getPayOrder().getId();
        initTimer();

        // After an exchange code is redeemed, the matching allowed coupon is selected, matched
        // without regard to case. The code is then cleared so later reloads do not select it
        // again; only the first match is used.
        if (isTobyExchangeCode && CheckUtil.isNotEmpty(payfavourableview.getExchangeCode())) {
            for (MyCouponBean.DataBean dataBean : appPayNewBean.getAllowUsedCoupons()) {
                if (dataBean.getCode().equalsIgnoreCase(payfavourableview.getExchangeCode())) {
                    payfavourableview.getSelectPayFavourableBeanList().add(dataBean.getCode());
                    payfavourableview.setExchangeCode("");
                    break;
                }
            }
        }

        // The presenter derives the payment methods shown from the order data.
        List<PayTypeInfoEnum> payTypeInfoEnumList = mPresenter.initPayTypeInfoList(appPayNewBean);
        payTypeInfoAdapter.setNewData(payTypeInfoEnumList);

        OrderBean payOrder = appPayNewBean.getPayOrder();
        CommdityTypeEnum comdenum = CommdityTypeEnum.getTypeEnumByName(payOrder.getCommdityType());


        // Class and package goods show their cover image; integral, member and balance orders show
        // fixed icons, and any other type shows the default image.
        switch (comdenum) {
            case COMMODITY_CLASS:
            case COMMODITY_CLASS_REBUY:
            case COMMODITY_PACKAGE:
                AppPayNewBean.Commodity mCommodity = appPayNewBean.getCommodity();
                // Wrap-content height lets the cover keep its own aspect.
                img_icon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                String coverUrl = mCommodity.getCoverUrl();

                GlideApp
                        .with(mCtx)
                        .load(coverUrl)
                        .placeholder(R.mipmap.img_default)
                        .error(R.mipmap.img_default)
                        .into(img_icon);
                break;
            case INTEGRAL:
                img_icon.setImageResource(R.mipmap.integral);
                break;
            case MEMBER:
                img_icon.setImageResource(R.mipmap.yd_member);
                break;
            case YUER:
                img_icon.setImageResource(R.mipmap.balance);
                break;
            default:
                img_icon.setImageResource(R.mipmap.img_default);
                break;
        }

        OrderBean orderbean = appPayNewBean.getPayOrder();
        TextViewUtils.setText(tv_order_id, "订单号:" + orderbean.getOrderNum());
        // The name gets "-" plus the package stage title when the order has a titled stage.
        StringBuffer buffer = new StringBuffer();
        buffer.append(orderbean.getCommodityName());
        if (CheckUtil.isNotEmpty(appPayNewBean.getClassPackageStage()) && CheckUtil.isNotEmpty(appPayNewBean.getClassPackageStage().getTitle())) {
            buffer.append("-");
            buffer.append(appPayNewBean.getClassPackageStage().getTitle());
        }
        TextViewUtils.setText(tv_order_name, buffer.toString());

        Spans.Builder builder = Spans.builder();
        // The price line is empty when the pay price is missing.
        if (CheckUtil.isNotEmpty(orderbean.getPayPrice())) {
            builder.text("￥" + CommonUtil.covertYuanToString(orderbean.getPayPrice()), 16, CommonUtil.getColor(R.color.price_color));
            builder.text("   ");

            if (comdenum == CommdityTypeEnum.COMMODITY_CLASS || comdenum == CommdityTypeEnum.COMMODITY_CLASS_REBUY || comdenum == CommdityTypeEnum.COMMODITY_PACKAGE) {
                AppPayNewBean.Commodity mCommodity = appPayNewBean.getCommodity();
                // The struck-through original price shows only when the goods do not hide it (flag
                // 0); class goods also need sell type 0, while packages ignore sell type.
                boolean isOri = mCommodity.getIsHideOriginalPrice() == 0 ? true : false;//0显示原价
                if (comdenum == CommdityTypeEnum.COMMODITY_CLASS || comdenum == CommdityTypeEnum.COMMODITY_CLASS_REBUY) {
                    isOri = isOri && mCommodity.getSellType() == 0;
                }
                if (isOri) {
                    builder.text("￥" + CommonUtil.covertYuanToString(orderbean.getOriginalPrice()), 11, mCtx.getResources().getColor(R.color.gray_four)).deleteLine();
                }
            }
        }

        Spans spans = builder.build();
        tv_order_price.setText(spans);

        // The discount rows are built by the presenter, which also gets the panel; with no rows
        // the list is hidden.
        List<PayFavourableInfoBean> payFavourableInfoBeanList = mPresenter.initPayFavourableInfoBeanList(appPayNewBean, isTobyOrderId, payfavourableview);
        payFavourableAdapter.setNewData(payFavourableInfoBeanList);

        if (CheckUtil.isEmpty(payFavourableInfoBeanList)) {
            rv_favourable.setVisibility(View.GONE);
        } else {
            rv_favourable.setVisibility(View.VISIBLE);
        }

        // Runs last so the amount reflects any exchange code selected above.
        initPayPrice();
    }

    /**
     * Recomputes actual_payment and the price summary. It shows the single layout, or the mixed
     * layout with real, reduced, deal and already-paid amounts when mixFlag is 1.
     */
    private void initPayPrice() {
        if (CheckUtil.isEmpty(mAppPayNewBean)) {
            return;
        }

        double favourablePrice = getFavourableValue();
        double integralPrice = getIntegralValue();
        double rechargePrice = getRechargeValue();
        // Total reduction from coupons, integral and balance; each part counts only when its use
        // flag is on.
        double annulPrice = favourablePrice + integralPrice + rechargePrice;

        String realpricetitle = "实付款";
        OrderBean orderbean = mAppPayNewBean.getPayOrder();

        if (orderbean.getMixFlag() != 1) {
            li_price_single.setVisibility(View.VISIBLE);
            li_price_mix.setVisibility(View.GONE);

            TextViewUtils.setText(tv_commodity_price, "￥" + CommonUtil.covertYuanToString(orderbean.getPayPrice()));
            TextViewUtils.setText(tv_annul_payment, "-¥" + CommonUtil.covertYuanToString(annulPrice));
        } else {
            li_price_single.setVisibility(View.GONE);
            li_price_mix.setVisibility(View.VISIBLE);
            // Mixed orders label the amount as the current amount due instead of the paid amount.
            realpricetitle = "当前待支付";
            TextViewUtils.setText(tv_mix_realprice, "￥" + CommonUtil.covertYuanToString(orderbean.getRealPrice()));
            TextViewUtils.setText(tv_mix_reducecost, "-¥" + CommonUtil.covertYuanToString(orderbean.getReduceCost()));
            TextViewUtils.setText(tv_mix_dealprice, "￥" + CommonUtil.covertYuanToString(orderbean.getDealPrice()));
            TextViewUtils.setText(tv_mix_alreadpay, "￥" + CommonUtil.covertYuanToString(orderbean.getAlreadPay()));
        }

        // The reduction is rounded first: pay price 100, coupons 16, integral 5 and balance 10
        // give 100 - 31 = 69.
        actual_payment = orderbean.getPayPrice() - CommonUtil.formatDouble2(annulPrice);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(realpricetitle + ":").setForegroundColor(getResources().getColor(R.color.gray_four))
                .append("￥" + CommonUtil.covertYuanToString(actual_payment)).setForegroundColor(getResources().getColor(R.color.red));
        tv_actual_payment.setText(spanUtils.create());

        // Nothing to pay enables the buy button. An amount due with no supported methods disables
        // it, and otherwise the button's state is left as it was.
        if (actual_payment == 0) {
            getTv_buy().setEnabled(true);
            getTv_buy().setAlpha(1f);
        } else {
            if (CheckUtil.isEmpty(mAppPayNewBean) || CheckUtil.isEmpty(mAppPayNewBean.getPayTypeSupportList())) {
                getTv_buy().setEnabled(false);
                getTv_buy().setAlpha(0.5f);
            }
        }
    }

    static String YDHXSTRING = "示例单位";

    /**
     * Balance chosen in the panel, counted only when the balance flag is set; a null flag counts
     * as off.
     */
    public double getRechargeValue() {
        double rechargePrice = 0;
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getRechargeUseFlag()) && mAppPayNewBean.getRechargeUseFlag()) {
            rechargePrice = payfavourableview.getSelectPayCoupon();
        }
        return rechargePrice;
    }

    /**
     * Points become money by dividing by the exchange scale: 500 points at scale 100 give 5.0; a
     * scale of zero or below divides by 1.
     */
    public double getIntegralValue() {
        double integralPrice = 0;
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getIntegralUseFlag()) && mAppPayNewBean.getIntegralUseFlag()) {
            int integralCostNum = payfavourableview.getSelectPayIntegral();
            int edScae = mAppPayNewBean.getIntegralExScae();
            integralPrice = integralCostNum * 1.0 / (edScae > 0 ? edScae : 1);
        }
        return integralPrice;
    }

    /**
     * Coupon reduction, counted only when coupons are open for the order.
     */
    public double getFavourableValue() {
        double favourablePrice = 0;
        if (CheckUtil.isNotEmpty(mAppPayNewBean.getCouponsOpenFlag()) && mAppPayNewBean.getCouponsOpenFlag()) {
            favourablePrice = getPayFavourableListAllValue(payfavourableview.getSelectPayFavourableBeanList());
        }
        return favourablePrice;
    }

    /**
     * Keeps the allowed coupons whose code is in the set, in list order, then sorts them by their
     * type's sort id. Collections.sort is stable, so coupons of equal type keep list order; codes
     * not in the allowed list are dropped.
     */
    public List<MyCouponBean.DataBean> getCouponBeanByCode(Set<String> newFavourableBeanList) {
        List<MyCouponBean.DataBean> couponlist = mAppPayNewBean.getAllowUsedCoupons();
        List<MyCouponBean.DataBean> resultcoupon = new ArrayList<>();
        for (MyCouponBean.DataBean coupon : couponlist) {
            if (newFavourableBeanList.contains(coupon.getCode())) {
                resultcoupon.add(coupon);
            }
        }

        Collections.sort(resultcoupon, new Comparator<MyCouponBean.DataBean>() {
            @Override
            public int compare(MyCouponBean.DataBean data1, MyCouponBean.DataBean data2) {
                CouponTypeEnum typeEnum1 = CouponTypeEnum.getTypeEnumByType(data1.getUseWay());
                CouponTypeEnum typeEnum2 = CouponTypeEnum.getTypeEnumByType(data2.getUseWay());
                return typeEnum1.getSortid() - typeEnum2.getSortid();
            }
        });
        return resultcoupon;
    }

    /**
     * Each coupon type adds one amount. A later coupon of the same type in sorted order replaces
     * an earlier one, so at most one value per type counts.
     */
    public double getPayFavourableListAllValue(Set<String> newFavourableBeanList) {
        List<MyCouponBean.DataBean> couponlist = getCouponBeanByCode(newFavourableBeanList);
        double orderprice = mAppPayNewBean.getPayOrder().getPayPrice();
        double cutValue = 0;
        double discountValue = 0;
        double cashValue = 0;
        double integralValue = 0;
        for (MyCouponBean.DataBean coupon : couponlist) {
            CouponTypeEnum typeEnumByType = CouponTypeEnum.getTypeEnumByType(coupon.getUseWay());
            switch (typeEnumByType) {

                case CUT: {
                    cutValue = coupon.getOverCutNum();
                    break;
                }
                case DISCOUNT: {
                    double dis = coupon.getDiscountNum();
                    // A discount applies to the price after the cut value set so far: price 100,
                    // cut 20 and discount 8 give (100 - 20) * (1 - 0.8) = 16. A cut coupon sorted
                    // after the discount is not yet counted here.
                    discountValue = (orderprice - cutValue) * (1 - dis / 10.0);
                    break;
                }
                case CASH: {

                    cashValue = coupon.getInsCashNum();
                    break;
                }
                case OKBUY: {
                    integralValue = coupon.getInsCashNum();
                    break;
                }
            }
        }

        // Cut, discount, cash and purchase coupon amounts are added; the sum is not capped at the
        // order price.
        return cutValue + discountValue + cashValue + integralValue;
    }

    /**
     * Records the chosen method and moves the adapter's selection mark to its row.
     */
    public void changeCanBuy(PayTypeInfoEnum payTypeEnum, int newSelectPosition) {
        selectPayTypeInfoBean = payTypeEnum;
        payTypeInfoAdapter.setSelectPosition(newSelectPosition);
    }

    /**
     * Caps an input by type: 1001 for balance, 1002 for integral points, and the pay price for any
     * other type.
     */
    @Override
    public double getCanInputMaxValue(int inputtype) {
        double inputMaxValue = 0;
        OrderBean orderbean = mAppPayNewBean.getPayOrder();
        switch (inputtype) {
            // Balance cap is what the price leaves after coupons and integral, capped by the
            // balance held: 100 - (30 + 5) = 65, with a balance of 40, gives 40.
            case 1001: {
                inputMaxValue = getFavourableValue() + getIntegralValue();
                inputMaxValue = CommonUtil.formatDouble2(orderbean.getPayPrice() - inputMaxValue);
                double rechargeNum = mAppPayNewBean.getRechargeNum();
                if (inputMaxValue > rechargeNum) {
                    inputMaxValue = rechargeNum;
                }
                break;
            }
            // Point cap is the remaining price times the exchange scale, then capped by the
            // order's maximum points and by points held: (100 - 30 - 10) * 100 = 6000, max 3000
            // and 2000 held give 2000.
            case 1002: {
                inputMaxValue = getFavourableValue() + getRechargeValue();
                int integralMaxUse = mAppPayNewBean.getIntegralExScae();
                inputMaxValue = (orderbean.getPayPrice() - inputMaxValue) * integralMaxUse;
                double maxPrice = mAppPayNewBean.getIntegralMaxUse();
                if (inputMaxValue > maxPrice) {
                    inputMaxValue = maxPrice;
                }
                double integralNum = mAppPayNewBean.getIntegralNum();
                if (inputMaxValue > integralNum) {
                    inputMaxValue = integralNum;
                }
                break;
            }
            default:
                inputMaxValue = orderbean.getPayPrice();
                break;
        }

        return inputMaxValue;
    }


    /**
     * Validity depends on the presenter's rules for the selected set and the price.
     */
    public boolean isValideForCouponsCanSelectWithPrice(boolean isTobyExchangeCode, Set<String> newFavourableBeanList, MyCouponBean.DataBean couponBean) {
        return mPresenter.isValideForCouponsCanSelectWithPrice(isTobyExchangeCode, newFavourableBeanList, couponBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_new;
    }

    /**
     * 分期弹框数据显示
     */
    private void showPickView(List<String> datas) {
        // An empty term list shows a toast instead of the picker.
        if (CheckUtil.isEmpty(datas)) {
            YDToastUtil.show("暂无数据");
            return;
        }
        //选择弹框
        CardTypePicker picker = new CardTypePicker(this, datas, 0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String s) {
                // The adapter shows the picked term, and the presenter gets the term count without
                // its "期" suffix, so "6期" becomes "6", along with the amount due, order id and
                // discount choices.
                payTypeInfoAdapter.setInstallment(s);
                payTypeInfoAdapter.notifyDataSetChanged();
                String stage = s.replace("期", "");
                mPresenter.getLbfStage(String.valueOf(actual_payment), stage, String.valueOf(mOrderId), payfavourableview.getSelectPayFavourableBeanList(),
                        payfavourableview.getSelectPayIntegral(), payfavourableview.getSelectPayCoupon());
            }
        });
        picker.show();
        // Title is set after show().
        picker.setTitleText("选择分期");
    }
    /**
     * 设置分期选择数据
     */

    public void setPickViewData(LBFStatusBean bean) {
        //弹出分期选择框
        strings.clear();
        // Each term count becomes a label: [3, 6] gives "3期" and "6期".
        List<Integer> installments = bean.getTxnTermList();
        for (Integer i : installments) {
            strings.add(i + "期");
        }
        showPickView(strings);
    }

    /**
     * An empty URL does nothing; otherwise the installment page opens with the GOTO_LBF_PAY marker
     * from this screen's intent, and this screen closes.
     */
    public void setLBFPayUrl(String url) {
        if (CheckUtil.isNotEmpty(url)) {
            Intent intent = new Intent(PayNewActivity.this, LBFWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("GOTO_LBF_PAY", getIntent().getStringExtra("GOTO_LBF_PAY"));
            startActivity(intent);
            finish();
        }
    }


}

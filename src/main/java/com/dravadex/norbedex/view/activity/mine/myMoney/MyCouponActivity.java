/*
 * Shows the user's coupons in three tabs (not used, used and expired), each titled with its count,
 * and lets the user redeem a coupon code. initViewsAndData runs initView, which sets the title and
 * an exchange button that opens the code dialog. It then runs initData, which fetches the counts
 * and builds the tabs, or only retitles them once mFragments is filled. Redeeming closes the code
 * dialog and posts the code to usersCoupons/exchangeCoupon. On success a confirm dialog appears,
 * and its button refetches the counts and refreshes the fragment of the open tab.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.CardExchangeDialog;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.typeEnum.MyCouponEunm;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.MyCouponPagerAdapter;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.fragment.mine.CouponFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * description：优惠券
 */
public class MyCouponActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";
    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @Inject
    DaoSession mDaoSession;
    /**
     * Built on first use by getQaProgressDialog and shared by every exchange, so show and dismiss
     * act on one instance.
     */
    QaProgressDialog qaProgressDialog;

    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;

    /**
     * Empty until the first successful count fetch fills it with one fragment per tab, in tab
     * order. refreshCurrentPage indexes it by the current tab, so it relies on that fetch having
     * happened.
     */
    private ArrayList<Fragment> mFragments;
    private MyCouponPagerAdapter mPagerAdapter;
    private CardExchangeDialog mDialog;
    @Inject
    public NetManager mNetManager;

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // initView runs first, so the exchange button and any restored code dialog are set up
        // before the count request is sent.
        initView();
        initData();

    }

    /**
     * Each call builds a new dialog and replaces mDialog; the first call takes up instead the
     * dialog that came back with the screen made anew, when there is one.
     */
    private CardExchangeDialog getCardExchangeDialog() {
        Fragment shown = mDialog == null ? getSupportFragmentManager().findFragmentByTag("cardExchangeDialog") : null;
        mDialog = shown instanceof CardExchangeDialog ? (CardExchangeDialog) shown
                : CardExchangeDialog.newInstance(CardExchangeDialog.ExchangeType.EXCHANGE_TYPE_COUPON);
        // The listener closes the code dialog before toExchange starts, so only the progress
        // dialog is up while the request runs.
        mDialog.setOnExchangeListener(new CardExchangeDialog.OnExchangeListener() {
            @Override
            public void exchange(String values) {
                mDialog.dismiss();
                toExchange(values);
            }
        });
        return mDialog;
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    private void initView() {
        // A code dialog that came back with the screen made anew gets its listener again.
        if (getSupportFragmentManager().findFragmentByTag("cardExchangeDialog") != null) {
            getCardExchangeDialog();
        }
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.my_coupon))
                .showRightView()
                .initRightText(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.exchange), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap goes through getCardExchangeDialog, so after the first tap a
                        // new dialog with a fresh listener is shown every time.
                        getCardExchangeDialog().show(getSupportFragmentManager());
                    }
                });

    }

    /**
     * 初始化碎片数据
     */
    protected void initData() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        // Only page 1 with a single item is requested, because this screen reads just the three
        // counts from the result.
        jsonObject.addProperty("page", 1);
        jsonObject.addProperty("pageSize", 1);
        jsonObject.addProperty("type", 1);
        // REQUEST_FAILED_READ_CACHE falls back to cached data when the request fails, so the tab
        // titles can still be built from an earlier response.
        NetManager.getApiData("usersIntegral/getCouponByPage", jsonObject, CacheMode.REQUEST_FAILED_READ_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            public void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult gartaroApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<MyCouponBean>>() {
                });
                // Flag 0 builds or retitles the tabs from the counts; any other flag shows the
                // server message in a toast.
                if (gartaroApiResult.getFlag() == 0) {
                    MyCouponBean myCouponBean = (MyCouponBean) gartaroApiResult.getData();
                    initViewpager(myCouponBean);
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, gartaroApiResult.getMsg());
                }
            }
        });
    }


    private void initViewpager(MyCouponBean myCouponBean) {
        // The first result builds the three fragments and the tab container. Later results, such
        // as the refetch after an exchange, take the else branch.
        if (CheckUtil.isEmpty(mFragments)) {
            mFragments = new ArrayList<>();
            // Each description is a format pattern filled with one count, and Locale.CHINA fixes
            // how the number is written.
            String notUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_NOT_USED.getDes(), myCouponBean.getNotUsed());
            String alreadyUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_USED.getDes(), myCouponBean.getAlreadyUsed());
            String expired = String.format(Locale.CHINA, MyCouponEunm.COUPON_FAILURE.getDes(), myCouponBean.getExpired());

            mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_NOT_USED.getType()));
            mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_USED.getType()));
            mFragments.add(CouponFragment.newInstance(MyCouponEunm.COUPON_EXPIRED.getType()));
            // Titles and fragments share positions 0, 1 and 2, which the setTitle indexes below
            // rely on.
            String[] titles = {notUsed, alreadyUsed, expired};
            mPagerAdapter = new MyCouponPagerAdapter(getSupportFragmentManager(), mFragments);
            ydslidingtabcontainerview.initData(getSupportFragmentManager(), titles, mFragments);
        } else {
            // The fragments are kept and only the three titles change, at the same positions used
            // when they were built.
            String notUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_NOT_USED.getDes(), myCouponBean.getNotUsed());
            String alreadyUsed = String.format(Locale.CHINA, MyCouponEunm.COUPON_USED.getDes(), myCouponBean.getAlreadyUsed());
            String expired = String.format(Locale.CHINA, MyCouponEunm.COUPON_FAILURE.getDes(), myCouponBean.getExpired());
            ydslidingtabcontainerview.setTitle(notUsed, 0);
            ydslidingtabcontainerview.setTitle(alreadyUsed, 1);
            ydslidingtabcontainerview.setTitle(expired, 2);
        }

    }


    private QaProgressDialog getQaProgressDialog() {
        // The dialog is made only while the field is still unset. It cannot be cancelled, so back
        // does not close it while a request runs.
        if (CheckUtil.isEmpty(qaProgressDialog)) {
            qaProgressDialog = new QaProgressDialog(MyCouponActivity.this, "提交中");
            qaProgressDialog.setCancelable(false);
        }
        return qaProgressDialog;
    }

    private void toExchange(String code) {
        // Shown before the request and closed in onComplete through the same getter, which returns
        // this same instance.
        getQaProgressDialog().show();
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("code", code);
        // The cache is not used. With a null result, nothing is shown.
        NetManager.getApiData("usersCoupons/exchangeCoupon", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            public void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult gartaroApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult>() {
                });
                // Flag 0 leads to the success dialog; another flag shows the server message
                // through noticeError.
                if (gartaroApiResult != null && gartaroApiResult.getFlag() == 0) {
                    finishExchange();
                } else if (gartaroApiResult != null) {
                    noticeError(gartaroApiResult.getMsg());
                }
            }


            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the progress dialog after onHandleSuccess has run, whatever the flag was.
                getQaProgressDialog().dismiss();

            }
        });
    }

    ConfirmDialog confirmDialog;

    /**
     * Built once, with the button text set and back disabled. finishExchange sets its text and
     * click handler again on every success.
     */
    public ConfirmDialog getConfirmDialog() {
        if (CheckUtil.isEmpty(confirmDialog)) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setRightBtnText(getString(com.dravadex.norbedex.R.string.i_know));
            confirmDialog.setCanBackCancel(false);
        }
        return confirmDialog;
    }

    private void finishExchange() {
        String mgs = getString(com.dravadex.norbedex.R.string.tips_exchange_coupon);
        getConfirmDialog().setText("兑换成功", mgs);
        // Each success replaces the handler, so one click closes the dialog and triggers a single
        // refresh.
        getConfirmDialog().setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmDialog().dismiss();
                refreshCurrentPage();
            }
        });
        getConfirmDialog().show();
    }

    /**
     * Refetches the counts, which now only retitles the tabs because mFragments is filled. It then
     * shows the base progress dialog and refreshes the fragment of the current tab: on the used
     * tab, index 1, that is the second fragment.
     */
    private void refreshCurrentPage() {
        initData();
        // The cast holds because initViewpager puts only CouponFragment instances into mFragments.
        CouponFragment couponFragment = (CouponFragment) mFragments.get(ydslidingtabcontainerview.getCurrentTab());
        getIProgressDialog().show();
        couponFragment.refresh();
    }

    @Override
    protected int getLayoutId() {
        return com.dravadex.norbedex.R.layout.activity_my_coupon;
    }

}

/*
 * Shows a panel inside the payment screen where the user picks coupons, an amount of account
 * balance to deduct, or a number of integrals to spend. The panel can also redeem a coupon code or
 * a recharge card on the server. showViewByType fills one of three sections from the activity's
 * AppPayNewBean, shows only that section and slides it in. Each confirm button copies the current
 * choice into fields, calls the callback with false and slides the panel out; a successful
 * redemption calls it with true. The chosen values stay in fields between openings, so the next
 * opening selects the same rows again, and the panel must be created with a PayNewActivity as its
 * context.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allen.library.SuperButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.adapter.PayBalanceInfoAdapter;
import com.dravadex.norbedex.view.adapter.PayIntegralsAdapter;
import com.dravadex.norbedex.view.bean.AppPayNewBean;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.bean.PayBalanceInfoBean;
import com.dravadex.norbedex.view.bean.PayIntegralsBean;
import com.dravadex.norbedex.view.fragment.home.PayFavourableFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves all three sections, and viewType records which one is open. The hide path
 * reads viewType to pick which container animates out.
 */
public class PayFavourableView extends LinearLayout {

    /**
     * Root of the inflated layout. initView sets its height to two thirds of the screen height.
     */
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    /**
     * The three section containers below are switched by setViewType. After each switch exactly
     * one of them is VISIBLE and the other two are GONE.
     */
    @BindView(R.id.rl_favourable)
    View rl_favourable;
    @BindView(R.id.rl_balance)
    View rl_balance;
    @BindView(R.id.rl_integrals)
    View rl_integrals;

    /**
     * Bound through the R class of the com.norbedex.edu.ysk package, not this module's R, unlike
     * every other binding here.
     */
    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * Holds the two coupon tabs. The field name differs from its layout id, scrollviewpager.
     */
    @BindView(R.id.scrollviewpager)
    ViewPager vp_content;
    @BindView(R.id.li_pay_favourable_content)
    View li_pay_favourable_content;
    /**
     * Panel for typing a coupon code, shown over the coupon list by showExchangeContent.
     */
    @BindView(R.id.li_favourable_exchange_content)
    View li_favourable_exchange_content;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    /**
     * Despite its name, this field holds the coupon exchange code. Its text decides whether
     * sb_exchange is enabled, and usersCouponsExchangeCoupon reads it.
     */
    @BindView(R.id.login_num_edit)
    EditText login_num_edit;
    /**
     * Sends the coupon code. It is enabled only while login_num_edit holds text.
     */
    @BindView(R.id.sb_exchange)
    SuperButton sb_exchange;

    /**
     * Shows the account's recharge balance in yuan, drawn in the theme colour.
     */
    @BindView(R.id.tv_current_recharge)
    TextView tv_current_recharge;
    @BindView(R.id.li_pay_balance_content)
    View li_pay_balance_content;
    /**
     * Panel for typing a recharge card code, opened from the balance section.
     */
    @BindView(R.id.li_balance_exchange_content)
    View li_balance_exchange_content;
    /**
     * Recharge card code input. Its text decides whether sb_balance is enabled, and
     * rechargeChargeCard reads it.
     */
    @BindView(R.id.et_balance)
    EditText et_balance;
    @BindView(R.id.sb_balance)
    SuperButton sb_balance;
    /**
     * Two rows: the largest usable amount and a free input amount. Both are filled by
     * initBalanceData.
     */
    @BindView(R.id.rv_balance)
    RecyclerView rv_balance;
    @BindView(R.id.bt_balance_ok)
    Button bt_balance_ok;

    @BindView(R.id.li_pay_integrals_content)
    View li_pay_integrals_content;
    /**
     * Two rows, built like rv_balance but for integrals, filled by initIntegralsData.
     */
    @BindView(R.id.rv_integrals)
    RecyclerView rv_integrals;
    @BindView(R.id.tv_current_integrals)
    TextView tv_current_integrals;
    @BindView(R.id.tv_user_integrals)
    TextView tv_user_integrals;
    @BindView(R.id.tv_current_integrals_hint)
    TextView tv_current_integrals_hint;
    /**
     * Shows the integral usage note followed by the maximum usage scale as a percentage.
     */
    @BindView(R.id.tv_zhu_hint)
    TextView tv_zhu_hint;
    @BindView(R.id.bt_integrals_ok)
    Button bt_integrals_ok;

    /**
     * Both adapters stay null until their section is first shown. setViewType creates them, and
     * the init methods call them without a null check, so those methods must run after creation.
     */
    PayIntegralsAdapter payIntegralsAdapter;
    PayBalanceInfoAdapter payBalanceInfoAdapter;

    /**
     * Cast from the constructor context in initView. Every data read and keyboard call goes
     * through it.
     */
    PayNewActivity activity;
    /**
     * Both animations are loaded once and shared by every show and hide. Each start first sets or
     * clears the listener, so an earlier listener's end action does not run again.
     */
    Animation slide_exit;
    Animation slide_enter;
    /**
     * Rebuilt on every coupon opening. The tab listener reads from it by position.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * This set is handed to the valid coupon fragment as its preselection, and a coupon confirm
     * replaces it with the fragment's selection.
     */
    Set<String> selectPayFavourableBeanList = new HashSet<>(); // 已经选择了的优惠券
    /**
     * Despite its name, this holds the balance amount confirmed in the balance section, not a
     * coupon amount.
     */
    double  selectPayCoupon = 0.0; // 已经选择了的抵扣金额
    /**
     * Stays -1 until a balance row is confirmed. While it is -1, initBalanceData works out the row
     * from the amount instead.
     */
    int positionCoiupon = -1; // 余额抵扣选择的位置
    int  selectPayIntegral = 0; // 已经选择了的积分
    /**
     * Row of the integrals list last confirmed. It is -1 until the first confirm, just like
     * positionCoiupon.
     */
    int positionIntegral = -1;
    /**
     * Set only when a coupon exchange succeeds while a callback is set.
     */
    String exchangeCode = null; // 兑换了优惠券code

    /**
     * Returns the type most recently passed to setViewType, or TYPE_FAVOURABLE before any showing.
     */
    public int getViewType() {
        return viewType;
    }

    int viewType = TYPE_FAVOURABLE;

    public RelativeLayout getRl_all() {
        return rl_all;
    }

    public void setRl_all(RelativeLayout rl_all) {
        this.rl_all = rl_all;
    }

    public View getRl_favourable() {
        return rl_favourable;
    }

    public void setRl_favourable(View rl_favourable) {
        this.rl_favourable = rl_favourable;
    }

    public View getRl_balance() {
        return rl_balance;
    }

    public void setRl_balance(View rl_balance) {
        this.rl_balance = rl_balance;
    }

    public View getRl_integrals() {
        return rl_integrals;
    }

    public void setRl_integrals(View rl_integrals) {
        this.rl_integrals = rl_integrals;
    }

    public SlidingTabLayout getSlidingtablayout() {
        return slidingtablayout;
    }

    public void setSlidingtablayout(SlidingTabLayout slidingtablayout) {
        this.slidingtablayout = slidingtablayout;
    }

    public ViewPager getVp_content() {
        return vp_content;
    }

    public void setVp_content(ViewPager vp_content) {
        this.vp_content = vp_content;
    }

    public View getLi_pay_favourable_content() {
        return li_pay_favourable_content;
    }

    public void setLi_pay_favourable_content(View li_pay_favourable_content) {
        this.li_pay_favourable_content = li_pay_favourable_content;
    }

    public View getLi_favourable_exchange_content() {
        return li_favourable_exchange_content;
    }

    public void setLi_favourable_exchange_content(View li_favourable_exchange_content) {
        this.li_favourable_exchange_content = li_favourable_exchange_content;
    }

    public Button getBt_ok() {
        return bt_ok;
    }

    public void setBt_ok(Button bt_ok) {
        this.bt_ok = bt_ok;
    }

    public EditText getLogin_num_edit() {
        return login_num_edit;
    }

    public void setLogin_num_edit(EditText login_num_edit) {
        this.login_num_edit = login_num_edit;
    }

    public SuperButton getSb_exchange() {
        return sb_exchange;
    }

    public void setSb_exchange(SuperButton sb_exchange) {
        this.sb_exchange = sb_exchange;
    }

    public TextView getTv_current_recharge() {
        return tv_current_recharge;
    }

    public void setTv_current_recharge(TextView tv_current_recharge) {
        this.tv_current_recharge = tv_current_recharge;
    }

    public View getLi_pay_balance_content() {
        return li_pay_balance_content;
    }

    public void setLi_pay_balance_content(View li_pay_balance_content) {
        this.li_pay_balance_content = li_pay_balance_content;
    }

    public View getLi_balance_exchange_content() {
        return li_balance_exchange_content;
    }

    public void setLi_balance_exchange_content(View li_balance_exchange_content) {
        this.li_balance_exchange_content = li_balance_exchange_content;
    }

    public EditText getEt_balance() {
        return et_balance;
    }

    public void setEt_balance(EditText et_balance) {
        this.et_balance = et_balance;
    }

    public SuperButton getSb_balance() {
        return sb_balance;
    }

    public void setSb_balance(SuperButton sb_balance) {
        this.sb_balance = sb_balance;
    }

    public RecyclerView getRv_balance() {
        return rv_balance;
    }

    public void setRv_balance(RecyclerView rv_balance) {
        this.rv_balance = rv_balance;
    }

    public View getLi_pay_integrals_content() {
        return li_pay_integrals_content;
    }

    public void setLi_pay_integrals_content(View li_pay_integrals_content) {
        this.li_pay_integrals_content = li_pay_integrals_content;
    }

    public RecyclerView getRv_integrals() {
        return rv_integrals;
    }

    public void setRv_integrals(RecyclerView rv_integrals) {
        this.rv_integrals = rv_integrals;
    }

    public TextView getTv_current_integrals() {
        return tv_current_integrals;
    }

    public void setTv_current_integrals(TextView tv_current_integrals) {
        this.tv_current_integrals = tv_current_integrals;
    }

    public TextView getTv_user_integrals() {
        return tv_user_integrals;
    }

    public void setTv_user_integrals(TextView tv_user_integrals) {
        this.tv_user_integrals = tv_user_integrals;
    }

    public TextView getTv_current_integrals_hint() {
        return tv_current_integrals_hint;
    }

    public void setTv_current_integrals_hint(TextView tv_current_integrals_hint) {
        this.tv_current_integrals_hint = tv_current_integrals_hint;
    }

    public TextView getTv_zhu_hint() {
        return tv_zhu_hint;
    }

    public void setTv_zhu_hint(TextView tv_zhu_hint) {
        this.tv_zhu_hint = tv_zhu_hint;
    }

    public PayIntegralsAdapter getPayIntegralsAdapter() {
        return payIntegralsAdapter;
    }

    public void setPayIntegralsAdapter(PayIntegralsAdapter payIntegralsAdapter) {
        this.payIntegralsAdapter = payIntegralsAdapter;
    }

    public PayBalanceInfoAdapter getPayBalanceInfoAdapter() {
        return payBalanceInfoAdapter;
    }

    public void setPayBalanceInfoAdapter(PayBalanceInfoAdapter payBalanceInfoAdapter) {
        this.payBalanceInfoAdapter = payBalanceInfoAdapter;
    }

    public PayNewActivity getActivity() {
        return activity;
    }

    public void setActivity(PayNewActivity activity) {
        this.activity = activity;
    }

    public Animation getSlide_exit() {
        return slide_exit;
    }

    public void setSlide_exit(Animation slide_exit) {
        this.slide_exit = slide_exit;
    }

    public Animation getSlide_enter() {
        return slide_enter;
    }

    public void setSlide_enter(Animation slide_enter) {
        this.slide_enter = slide_enter;
    }

    public ArrayList<Fragment> getTabFragments() {
        return tabFragments;
    }

    public void setTabFragments(ArrayList<Fragment> tabFragments) {
        this.tabFragments = tabFragments;
    }

    /**
     * Returns the field itself, so a caller that changes this set changes the preselection used at
     * the next coupon opening.
     */
    public Set<String> getSelectPayFavourableBeanList() {
        return selectPayFavourableBeanList;
    }

    /**
     * A replacement set takes effect at the next initFavourableData, which passes it to the new
     * fragment.
     */
    public void setSelectPayFavourableBeanList(Set<String> selectPayFavourableBeanList) {
        this.selectPayFavourableBeanList = selectPayFavourableBeanList;
    }

    public double getSelectPayCoupon() {
        return selectPayCoupon;
    }

    public void setSelectPayCoupon(double selectPayCoupon) {
        this.selectPayCoupon = selectPayCoupon;
    }

    public int getPositionCoiupon() {
        return positionCoiupon;
    }

    public void setPositionCoiupon(int positionCoiupon) {
        this.positionCoiupon = positionCoiupon;
    }

    public int getSelectPayIntegral() {
        return selectPayIntegral;
    }

    public void setSelectPayIntegral(int selectPayIntegral) {
        this.selectPayIntegral = selectPayIntegral;
    }

    public int getPositionIntegral() {
        return positionIntegral;
    }

    public void setPositionIntegral(int positionIntegral) {
        this.positionIntegral = positionIntegral;
    }

    public PayFavourableViewCallback getCallback() {
        return callback;
    }

    public void setCallback(PayFavourableViewCallback callback) {
        this.callback = callback;
    }

    public PayFavourableFragment getValidePayFavourableFragment() {
        return validePayFavourableFragment;
    }

    public void setValidePayFavourableFragment(PayFavourableFragment validePayFavourableFragment) {
        this.validePayFavourableFragment = validePayFavourableFragment;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public PayFavourableView(Context context) {
        this(context, null);
    }

    public PayFavourableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initView always runs. It casts the context, which throws
     * ClassCastException unless the context is a PayNewActivity.
     */
    public PayFavourableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    // 优惠券Frament
    PayFavourableFragment validePayFavourableFragment;

    private void initView(Context context) {
        activity = (PayNewActivity) context;

        // Inflates with this view as the parent, so the layout's children are attached here.
        // ButterKnife.bind must follow, because the views do not exist before.
        View contentView = View.inflate(context, R.layout.dialog_pay_favourable, this);
        ButterKnife.bind(this, contentView);

        // The height is two thirds of the screen, applied to the existing params object. For
        // example, a screen height of 1920 gives 1280.
        int height = ScreenUtils.getScreenHeight(activity);
        ViewGroup.LayoutParams params = rl_all.getLayoutParams();
        params.height = (int) (height * 2.0 / 3.0);
        // Confirm buttons and highlighted numbers take the theme colour at runtime instead of a
        // colour from the layout.
        bt_integrals_ok.setBackgroundColor(CommonUtil.getThemeColor());
        bt_balance_ok.setBackgroundColor(CommonUtil.getThemeColor());
        bt_ok.setBackgroundColor(CommonUtil.getThemeColor());
        tv_current_recharge.setTextColor(CommonUtil.getThemeColor());
        tv_current_integrals.setTextColor(CommonUtil.getThemeColor());

        slide_exit = AnimationUtils.loadAnimation(context, R.anim.slide_exit);
        slide_enter = AnimationUtils.loadAnimation(context, R.anim.slide_enter);
        // The two submit buttons get a gradient background in the theme colour.
        DrawableUtils.setGradientDrawableWithThemeColor(sb_exchange);
        DrawableUtils.setGradientDrawableWithThemeColor(sb_balance);
    }

    /**
     * These three values select the section. Any other value falls into the default branch and
     * opens the coupon section.
     */
    public final static int TYPE_FAVOURABLE = 1000;
    public final static int TYPE_BALANCE = 1001;
    public final static int TYPE_INTEGRALS = 1002;
    private void setViewType(int viewType) {
        this.viewType = viewType;

        // default is written first, but it still covers TYPE_FAVOURABLE and any unknown type,
        // because Java matches the case labels first.
        switch (viewType) {
            default:
                // Clears any code left from the previous coupon opening. The text-change handler
                // then greys out sb_exchange.
                login_num_edit.setText("");
                initFavourableData();
                rl_favourable.setVisibility(VISIBLE);
                rl_balance.setVisibility(GONE);
                rl_integrals.setVisibility(GONE);
                // 重新播放动画
                showFavourableContent();
                break;
            case TYPE_BALANCE:
                // The adapter is built once. Each later opening reuses it, because running this
                // block again would add another divider decoration to the list.
                if(CheckUtil.isEmpty(payBalanceInfoAdapter)) {
                    payBalanceInfoAdapter = new PayBalanceInfoAdapter(activity);
                    rv_balance.setAdapter(payBalanceInfoAdapter);
                    rv_balance.setLayoutManager(new LinearLayoutManager(activity));
                    rv_balance.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                    // The adapter also supplies the divider's paint, visibility and margins.
                    rv_balance.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                            .paintProvider(payBalanceInfoAdapter)
                            .visibilityProvider(payBalanceInfoAdapter)
                            .marginProvider(payBalanceInfoAdapter)
                            .build());
                }
                // Runs after the adapter exists, since initBalanceData calls setSelectPosition on
                // it.
                initBalanceData();
                rl_favourable.setVisibility(GONE);
                rl_balance.setVisibility(VISIBLE);
                rl_integrals.setVisibility(GONE);
                // 重新播放动画
                showBalanceContent();
                break;
            case TYPE_INTEGRALS:
                // Same one-time setup as the balance list, with its own adapter.
                if(CheckUtil.isEmpty(payIntegralsAdapter)) {
                    payIntegralsAdapter = new PayIntegralsAdapter(activity);
                    rv_integrals.setAdapter(payIntegralsAdapter);
                    rv_integrals.setLayoutManager(new LinearLayoutManager(activity));
                    rv_integrals.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                    rv_integrals.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                            .paintProvider(payIntegralsAdapter)
                            .visibilityProvider(payIntegralsAdapter)
                            .marginProvider(payIntegralsAdapter)
                            .build());
                }
                initIntegralsData();
                rl_favourable.setVisibility(GONE);
                rl_balance.setVisibility(GONE);
                rl_integrals.setVisibility(VISIBLE);
                // 重新播放动画
                showIntegralsContent();
                break;
        }

    }

    // 优惠券页面监听
    PayFavourableViewCallback callback;

    ///////////////////////////////////////////优惠券/////////////////////////////////////////////////////

    /**
     * 选择优惠、代金券，积分
     */
    public void showViewByType(int viewType) {
        // Public entry point. It passes the type to setViewType, which fills the section's data
        // before making it visible.
        setViewType(viewType);
    }

    /**
     * 优惠券代金券
     */
    public void initFavourableData(){

        // A new list and new fragments on each opening, so tabs reflect the current AppPayNewBean
        // and the stored selection.
        tabFragments = new ArrayList<>();

        // 有效优惠券
        validePayFavourableFragment = PayFavourableFragment.newInstance(activity, 0);
        // A couponsUseWay of 1 lets the valid tab select several coupons. Any other value allows
        // one.
        validePayFavourableFragment.setCanMultiple(activity.getmAppPayNewBean().getCouponsUseWay() == 1);// 1可多张券叠加使用
        tabFragments.add(validePayFavourableFragment);
        List<MyCouponBean.DataBean> couponList = activity.getmAppPayNewBean().getAllowUsedCoupons();
        // The stored set marks the coupons confirmed at the previous opening.
        validePayFavourableFragment.fillData(couponList, selectPayFavourableBeanList);

        // 无效优惠券
        PayFavourableFragment invalidePayFavourableFragment = PayFavourableFragment.newInstance(activity, 1);
        tabFragments.add(invalidePayFavourableFragment);
        List<MyCouponBean.DataBean> couponUnableList = activity.getmAppPayNewBean().getDeniedUsedCoupons();
        // This changes the activity's coupon beans themselves, so every invalid coupon starts
        // folded. The list must not be null here.
        for(MyCouponBean.DataBean couponBean:couponUnableList) {
            couponBean.setFold(true); // 默认折叠
        }
        // A new empty set, so nothing on the invalid tab is preselected.
        invalidePayFavourableFragment.fillData(couponUnableList, new HashSet<>());

        vp_content.setAdapter(new BasePagerAdapter(activity.getSupportFragmentManager(), tabFragments));
        slidingtablayout.setIndicatorColor(CommonUtil.getThemeColor());
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // The confirm button hides on the invalid tab (position 1), and on tab 0 when its
                // list is empty. Otherwise it shows.
                boolean canShow =  true;
                if(position == 1) {
                    canShow =  false;
                }else {
                    PayFavourableFragment fragment = (PayFavourableFragment) tabFragments.get(position);
                    if(CheckUtil.isEmpty(fragment.getDataList())) {
                        canShow =  false;
                    }
                }

                bt_ok.setVisibility(canShow ? View.VISIBLE:View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Initial state when the panel opens. The listener above changes it only when a tab is
        // selected.
        bt_ok.setVisibility(View.VISIBLE);
        int validCount = activity.getmAppPayNewBean().getAllowUsedCoupons().size();
        int invalidCount = activity.getmAppPayNewBean().getDeniedUsedCoupons().size();
        // Tab titles carry the counts. For example, 3 allowed and 2 denied coupons are formatted
        // into the two string resources as 3 and 2.
        String[] titles = {activity.getString(R.string.favourable_enable, validCount), activity.getString(R.string.favourable_unable, invalidCount)};
        // Two titles for the two fragments, in the same order as tabFragments.
        slidingtablayout.setViewPager(vp_content, titles);
        slidingtablayout.notifyDataSetChanged();
    }

    /**
     * 优惠券代金券点击
     * @param view
     */
    @OnClick({R.id.fl_all, R.id.img_close,
            R.id.bt_ok, 2131301725,
            R.id.tv_exchange, R.id.img_exchange_close, R.id.sb_exchange})
    protected void favourableViewClick(View view) {
        // The background area and the close icon both just slide the panel out, with no change to
        // the stored selection.
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.fl_all:
                hideFavourableContent();
                break;
            case R.id.bt_ok:// 确认
                // The set is replaced before the callback runs, so the callback sees the new
                // choice through the getter.
                selectPayFavourableBeanList = validePayFavourableFragment.getSelectFavourableList();
                if(CheckUtil.isNotEmpty(callback)) {
                    // false is passed because only the local selection changed. Redemptions pass
                    // true instead.
                    callback.refreshData(false);
                }
                hideFavourableContent();
                break;
            case R.id.tv_exchange:
                showExchangeContent();
                break;
            case R.id.img_exchange_close:
                hideExchangeContent();
                break;
            case R.id.sb_exchange: {
                usersCouponsExchangeCoupon();
                break;
            }
        }
    }

    /**
     * The button is dimmed to half alpha and disabled while the code is empty, and fully opaque
     * and enabled otherwise.
     */
    @OnTextChanged(R.id.login_num_edit)
    public void onFavourableViewTextChange() {
        String content = StringUtils.getEditTextText(login_num_edit);
        if(CheckUtil.isNotEmpty(content)) {
            sb_exchange.setAlpha(1);
            sb_exchange.setEnabled(true);
        }else {
            sb_exchange.setAlpha(0.5f);
            sb_exchange.setEnabled(false);
        }
    }


    /**
     * Closes a leftover exchange panel and clears the enter listener, which showExchangeContent
     * may have set to focus the code field and open the keyboard.
     */
    private void showFavourableContent() {
        li_favourable_exchange_content.setVisibility(View.GONE);
        PayFavourableView.this.setVisibility(VISIBLE);
        li_pay_favourable_content.setVisibility(View.VISIBLE);
        slide_enter.setAnimationListener(null);
        rl_favourable.startAnimation(slide_enter);
    }

    /**
     * 收起dialog优惠券
     */
    public void hideFavourableContent() {
        // The listener hides this whole view when the exit animation ends. It stays attached to
        // slide_exit until a panel-level hide clears it.
        slide_exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PayFavourableView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Animates out only the container of the section that was opened, and first hides the
        // keyboard of that section's text field.
        switch (viewType) {
            default:
                activity.hideKeyboard(login_num_edit);
                rl_favourable.startAnimation(slide_exit);
                break;
            case TYPE_BALANCE:
                activity.hideKeyboard(et_balance);
                rl_balance.startAnimation(slide_exit);
                break;
            case TYPE_INTEGRALS:
                // The integrals section has no text field, so there is no keyboard to hide.
                rl_integrals.startAnimation(slide_exit);
                break;
        }

    }

    // 显示兑换编码
    private void showExchangeContent() {
        // The panel is made visible before the animation, so the animation has something to draw.
        li_favourable_exchange_content.setVisibility(View.VISIBLE);
        slide_enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Focus and the keyboard come only after the slide ends, so the keyboard does not
                // open while the panel is still moving.
                login_num_edit.setFocusable(true);
                login_num_edit.setFocusableInTouchMode(true);
                login_num_edit.requestFocus();
                activity.showKeyboard(login_num_edit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        li_favourable_exchange_content.startAnimation(slide_enter);
    }

    /**
     * Clears slide_exit's listener so this panel-level exit does not hide the whole view. The
     * panel is then set to GONE right after the animation is started.
     */
    private void hideExchangeContent() {
        activity.hideKeyboard(login_num_edit);
        slide_exit.setAnimationListener(null);
        li_favourable_exchange_content.startAnimation(slide_exit);
        li_favourable_exchange_content.setVisibility(View.GONE);
    }

    /**
     * 兑换优惠券
     */
    private void usersCouponsExchangeCoupon() {
        // An empty code shows the empty-code message and sends no request.
        String code = StringUtils.getEditTextText(login_num_edit);
        if (CheckUtil.isEmpty(code)) {
            noticeError(activity.getResources().getString(R.string.coupon_content_is_empty));
            return;
        }
        // The request body carries the common basic fields plus the token, user id and the typed
        // code.
        JsonObject param = BasicBean.newInstance(activity);
        param.addProperty("token", Setting.getInstance().getToken());
        param.addProperty("userId", Setting.getInstance().getUserId());
        param.addProperty("code", code);

        // Uses no cache, so each redemption reaches the server.
        NetManager.getApiData("usersCoupons/exchangeCoupon", param, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        GartaroApiResult basicResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult>(){});
                        // A flag of 0 means success. Any other flag shows the server's message.
                        if (basicResult != null && basicResult.getFlag() == 0) {
                            // When no callback is set, a success leaves the panel open and does
                            // not record the code.
                            if (CheckUtil.isNotEmpty(callback)) {
                                exchangeCode = code;
                                // The code joins the activity's coupon list so the price is
                                // calculated again, and refreshData(true) asks the activity to
                                // reload.
                                activity.getNewPayFavourableBeanList().add(code);// 重新算折扣
                                callback.refreshData(true);
                                hideFavourableContent();
                            }
                        } else if (basicResult != null) {
                            noticeError(basicResult.getMsg());
                        }
                    }
                });
    }



    ///////////////////////////////////////////余额/////////////////////////////////////////////////

    /**
     * 余额
     */
    private void initBalanceData(){

        // 账户充值余额
        String rechargeValue = CommonUtil.covertYuanToString(activity.getmAppPayNewBean().getRechargeNum());
        // The recharge number is converted to a yuan string and shown with the 元 suffix.
        tv_current_recharge.setText(rechargeValue + "元");

        // Upper bound for both rows, computed by the activity for the balance type.
        double maxBalanceValue = activity.getCanInputMaxValue(TYPE_BALANCE);// 最多可以该余额抵扣金额

        // Row 0 is the fixed maximum and cannot take input. Row 1 takes input and starts with the
        // last confirmed amount.
        List<PayBalanceInfoBean> data = new ArrayList<>();
        PayBalanceInfoBean balanceInfoBean0 = new PayBalanceInfoBean();
        balanceInfoBean0.setInput(false);
        balanceInfoBean0.setIntegralMaxUse(maxBalanceValue);
        balanceInfoBean0.setItemName("当前最多可用");
        data.add(balanceInfoBean0);

        PayBalanceInfoBean balanceInfoBean1 = new PayBalanceInfoBean();
        balanceInfoBean1.setInput(true);
        balanceInfoBean1.setInputValue(selectPayCoupon);
        balanceInfoBean1.setIntegralMaxUse(maxBalanceValue);
        balanceInfoBean1.setItemName("其他金额");
        data.add(balanceInfoBean1);

        // 校验默认选择
        if(selectPayCoupon > 0) {
            if(positionCoiupon>=0) {
                // 默认就选择这个位置
                payBalanceInfoAdapter.setSelectPosition(positionCoiupon);
                if(positionCoiupon == 0) {
                    data.get(1).setInputValue(0.0);
                }
            }else  {
                // 校验选择金额
                if(selectPayCoupon == maxBalanceValue) {
                    payBalanceInfoAdapter.setSelectPosition(0);
                    data.get(1).setInputValue(0.0);
                }else {
                    payBalanceInfoAdapter.setSelectPosition(1);
                }
            }
        }else {
            payBalanceInfoAdapter.setSelectPosition(0);
        }
        // The rows are handed over after the selection is set, together with the reset input
        // value.
        payBalanceInfoAdapter.setNewData(data);
    }

    /**
     * 余额点击
     * @param view
     */
    @OnClick({R.id.tv_recharge_card, R.id.img_balance_exchange_close, R.id.bt_balance_ok, R.id.sb_balance, R.id.img_balance_close})
    protected void balanceViewClick(View view) {
        // The close icon only slides out. The confirm button stores the amount and the row, and
        // the next two cases open and close the recharge card panel.
        switch (view.getId()) {
            case R.id.img_balance_close:
                hideFavourableContent();
                break;
            case R.id.bt_balance_ok: {
                // Both values are kept so initBalanceData can select the same row at the next
                // opening.
                selectPayCoupon = payBalanceInfoAdapter.getSelectBalanceValue();
                positionCoiupon = payBalanceInfoAdapter.getSelectPosition();
                if(CheckUtil.isNotEmpty(callback)) {
                    callback.refreshData(false);
                }
                hideFavourableContent();
                break;
            }
            // Opens the recharge card panel over the balance list.
            case R.id.tv_recharge_card: {
                showBalanceRechargContent();
                break;
            }
            case R.id.img_balance_exchange_close:
                hideBalanceRechargContent();
                break;
            case R.id.sb_balance: {
                rechargeChargeCard();
                break;
            }
        }
    }

    /**
     * Same enable rule as the coupon code field, here for the card code and sb_balance.
     */
    @OnTextChanged(R.id.et_balance)
    public void onBalanceViewTextChange() {
        String content = StringUtils.getEditTextText(et_balance);
        if(CheckUtil.isNotEmpty(content)) {
            sb_balance.setAlpha(1);
            sb_balance.setEnabled(true);
        }else {
            sb_balance.setAlpha(0.5f);
            sb_balance.setEnabled(false);
        }
    }

    /**
     * Mirrors showFavourableContent for the balance section. It closes the card panel and clears
     * slide_enter's listener.
     */
    private void showBalanceContent() {
        li_balance_exchange_content.setVisibility(View.GONE);
        PayFavourableView.this.setVisibility(VISIBLE);
        li_pay_balance_content.setVisibility(View.VISIBLE);
        slide_enter.setAnimationListener(null);
        rl_balance.startAnimation(slide_enter);
    }

    // 显示充值卡
    private void showBalanceRechargContent() {
        // After the slide ends, the card field gets focus and the keyboard opens, as with the
        // coupon code panel.
        li_balance_exchange_content.setVisibility(View.VISIBLE);
        slide_enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                et_balance.setFocusable(true);
                et_balance.setFocusableInTouchMode(true);
                et_balance.requestFocus();
                activity.showKeyboard(et_balance);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        li_balance_exchange_content.startAnimation(slide_enter);
    }

    /**
     * Mirrors hideExchangeContent. The cleared listener keeps the whole view visible.
     */
    private void hideBalanceRechargContent() {
        activity.hideKeyboard(et_balance);
        slide_exit.setAnimationListener(null);
        li_balance_exchange_content.startAnimation(slide_exit);
        li_balance_exchange_content.setVisibility(View.GONE);
    }

    /**
     * 兑换充值余额
     */
    private void rechargeChargeCard() {

        // An empty card code shows the empty-code message, and neither the dialog nor a request is
        // started.
        String cardCode = StringUtils.getEditTextText(et_balance);
        if (CheckUtil.isEmpty(cardCode)) {
            noticeError(activity.getResources().getString(R.string.balance_content_is_empty));
            return;
        }

        // 弹出对话框
        QaProgressDialog progressDialog = new QaProgressDialog(
                activity,
                "提交中");
        // The dialog cannot be cancelled by the user and is dismissed in onComplete below.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built from the application context here, where the coupon exchange uses the activity.
        JsonObject param = BasicBean.newInstance(YunApplation.context);
        param.addProperty("token", Setting.getInstance().getToken());
        param.addProperty("userId", Setting.getInstance().getUserId());
        param.addProperty("code", cardCode);

        NetManager.getApiData("recharge/chargeCard", param, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        // Parsed with a Double type argument, so the data field is read back as
                        // the amount credited to the account.
                        GartaroApiResult basicResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<Double>>(){});
                        if (basicResult != null && basicResult.getFlag() == 0) {
                                    Double result = (Double)basicResult.getData();
                                    // On success, finishExchange shows a dialog with the credited
                                    // amount, and the refresh happens when the user closes it.
                                    finishExchange(result);
                        } else if (basicResult != null) {
                            noticeError(basicResult.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * The amount is formatted with two decimals, so 12.5 becomes "12.50", and the result is placed
     * into the tips_exchange string.
     */
    private void finishExchange(Double result) {
        DecimalFormat df = new DecimalFormat("0.00");
        String re = df.format(result);
        String content = activity.getResources().getString(R.string.tips_exchange, re);
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setText("兑换成功", content);
        confirmDialog.setRightBtnText(activity.getResources().getString(R.string.i_know));
        // The back key cannot close the dialog, so the only way out is its button.
        confirmDialog.setCanBackCancel(false);
        confirmDialog.setOnlyOnclick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Other EventBus subscribers are told the account changed, even when no callback
                // is set.
                EventBus.getDefault().post(new CourseStateChangeEvent());
                // 重新加载个账户资金
                if(CheckUtil.isNotEmpty(callback)) {
                    callback.refreshData(true);
                    hideFavourableContent();
                }
            }
        });
        confirmDialog.show();
    }

    ///////////////////////////////////////////积分/////////////////////////////////////////////////

    /**
     * 积分
     */
    private void initIntegralsData(){

        AppPayNewBean appPayNewBean = activity.getmAppPayNewBean();
        // The configured integral name is placed into every label below.
        String tipIntegrals = CommonUtil.getIntegralName();
        tv_user_integrals.setText(StringUtils.getStringByKey(activity, R.string.integrals_used, new Object[]{tipIntegrals}));
        tv_current_integrals_hint.setText(StringUtils.getStringByKey(activity, R.string.current_integrals, new Object[]{tipIntegrals}));
        String tipZhu2 = StringUtils.getStringByKey(activity, R.string.integrals_remark, new Object[]{tipIntegrals});
        // The scale is appended as a percentage. For example, a scale of 30 adds "30%" after the
        // remark.
        tipZhu2 = tipZhu2 + appPayNewBean.getIntegralMaxUseScale() + "%";
        tv_zhu_hint.setText(tipZhu2);
        // Casting to int drops the fraction, so 123.9 integrals show as 123.
        TextViewUtils.setText(tv_current_integrals, (int) appPayNewBean.getIntegralNum() +"");

        // Upper bound for both integral rows, computed by the activity for the integrals type.
        double maxIntegralValue = activity.getCanInputMaxValue(TYPE_INTEGRALS);// 最多可用积分
        List<PayIntegralsBean> data = new ArrayList<>();
        PayIntegralsBean integralsBeanBean0 = new PayIntegralsBean();
        integralsBeanBean0.setInput(false);
        integralsBeanBean0.setIntegralMaxUse(maxIntegralValue);
        integralsBeanBean0.setItemName("当前最多可用");
        data.add(integralsBeanBean0);

        PayIntegralsBean integralsBeanBean1 = new PayIntegralsBean();
        integralsBeanBean1.setInput(true);
        integralsBeanBean1.setInputValue(selectPayIntegral);
        integralsBeanBean1.setIntegralMaxUse(maxIntegralValue);
        integralsBeanBean1.setItemName("其他" + tipIntegrals + "数");
        data.add(integralsBeanBean1);

        // Same row choice as the balance section, but row 1's input keeps the stored number. For
        // example, with a maximum of 200 and no stored row, a selection of 200 picks row 0 and 150
        // picks row 1.
        if(selectPayIntegral > 0) {
            if(positionIntegral>=0) {
                // 默认就选择这个位置
                payIntegralsAdapter.setSelectPosition(positionIntegral);
            }else  {
                // 校验选择数量
                if(selectPayIntegral == maxIntegralValue) {
                    payIntegralsAdapter.setSelectPosition(0);
                }else {
                    payIntegralsAdapter.setSelectPosition(1);
                }
            }
        }else {
            payIntegralsAdapter.setSelectPosition(0);
        }
        payIntegralsAdapter.setNewData(data);

    }

    /**
     * 积分点击
     * @param view
     */
    @OnClick({R.id.bt_integrals_ok, R.id.img_integrals_close})
    protected void integralseViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_integrals_close:
                hideFavourableContent();
                break;
            case R.id.bt_integrals_ok:
                // The adapter's double value is cut to an int here, so 99.7 is stored as 99.
                selectPayIntegral = (int) payIntegralsAdapter.getSelectBalanceValue();
                positionIntegral = payIntegralsAdapter.getSelectPosition();
                if(CheckUtil.isNotEmpty(callback)) {
                    callback.refreshData(false);
                }
                hideFavourableContent();
                break;
        }
    }

    /**
     * Unlike the other two sections, there is no sub-panel to close before sliding in.
     */
    private void showIntegralsContent() {
        PayFavourableView.this.setVisibility(VISIBLE);
        li_pay_integrals_content.setVisibility(View.VISIBLE);
        slide_enter.setAnimationListener(null);
        rl_integrals.startAnimation(slide_enter);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void noticeError(String error) {
        YDToastUtil.showStringToast(activity, error);
    }

    public static int getTypeIntegrals() {
        return TYPE_INTEGRALS;
    }

    public static int getTypeBalance() {
        return TYPE_BALANCE;
    }

    public static int getTypeFavourable() {
        return  TYPE_FAVOURABLE;
    }

    /**
     * Implemented by the host to recalculate the order. It receives true after a coupon exchange
     * or recharge succeeds, and false after a plain confirm.
     */
    public interface PayFavourableViewCallback{

        void refreshData(boolean isNeedPullCount);
    }

}

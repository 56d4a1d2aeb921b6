/*
 * Shows one slice of the home page coupon list and lets a logged-in user claim a coupon. The
 * creating code passes the coupon list and a flag; initView binds that list to a vertical
 * RecyclerView and registers with EventBus, and onDestroyView unregisters. A
 * HomeCouponItemOnClickEvent delivered on the main thread leads to drawCoupon, and a successful
 * claim reloads the home page data through getOnlineData, which replaces the adapter contents with
 * this fragment's slice. The flag picks the slice: the first three coupons, or the fourth onward.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.MainPageResponse;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.HomeCouponItemOnClickEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.adapter.HomeCouponsListAdapter;
import com.dravadex.norbedex.view.bean.DrawCouponBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页优惠券列表
 */
public class HomeCouponsOneFragment extends BaseFragment {
    static String YDHXSTRING = "Example Company Ltd.";
    /**
     * Saved in onSaveInstanceState and read back in onCreate, because a recreated fragment goes
     * through the no-argument constructor and would otherwise fall back to 0.
     */
    private int fragmentFlag;//0:前3张优惠券，其他:第4张及以后
    private RecyclerView home_coupons_one_rv;
    private HomeCouponsListAdapter homeCouponsAdapter;
    private NetManager netManager;
    private  List<HomeCouponsListBean> list;
    /**
     * Static, so it is shared by every instance: when two of these fragments are registered at
     * once, both receive the same event object, and only the first to see it claims the coupon.
     */
    private static HomeCouponItemOnClickEvent lastHandledEvent;

    public HomeCouponsOneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keeps the constructor value when there is no saved state or no saved key; a saved
            // value overrides it.
            fragmentFlag = savedInstanceState.getInt("fragmentFlag", fragmentFlag);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentFlag", fragmentFlag);
    }

    public HomeCouponsOneFragment(NetManager netManager, List<HomeCouponsListBean> list,int fragmentFlag) {
        this.netManager = netManager;
        this.list = list;
        this.fragmentFlag = fragmentFlag;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.home_coupons_one);
        // Paired with the unregister in onDestroyView, so click events only arrive while this
        // fragment's view exists.
        EventBus.getDefault().register(this);
        home_coupons_one_rv=mContentView.findViewById(R.id.home_coupons_one_rv);

        // The adapter starts with the list handed to the constructor; getOnlineData later replaces
        // it through setNewData.
        homeCouponsAdapter = new HomeCouponsListAdapter(list);
        LinearLayoutManager linearLayoutManagerTwo = new LinearLayoutManager(getActivity());
        home_coupons_one_rv.setLayoutManager(linearLayoutManagerTwo);
        home_coupons_one_rv.setAdapter(homeCouponsAdapter);
    }
    public boolean isLogin(){
        // A stored user id of -1 means nobody is logged in; any other value counts as logged in.
        return Setting.getInstance().getUserId()==-1?false:true;
    }
    /**
     * 领取优惠券
     * @param couponId
     */
    public void drawCoupon(String couponId) {

        JsonObject json = BasicBean.newInstance(YunApplation.context);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("couponId", couponId);

        // NO_CACHE so a claim always goes to the server instead of being answered from a stored
        // response.
        NetManager.getApiData("coupon/drawCoupon", json, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseBody) {
                        String result = responseBody.body();
                        DrawCouponBean resultBean = JsonUtil.json2Bean(result, new TypeToken<DrawCouponBean>() {
                        });
                        // A body that fails to parse shows nothing. A flag of "0" means the claim
                        // succeeded, so the list is reloaded to show the new state; in both
                        // branches the server's result text is shown.
                        if (CheckUtil.isNotEmpty(resultBean)) {
                            if (resultBean.getFlag().equals("0")){
                                getOnlineData();
                                YDToastUtil.show(resultBean.getResult());
                            }else{
                                YDToastUtil.show(resultBean.getResult());
                            }
                        }
                    }
                });
    }
    public void getOnlineData() {
        JsonObject json = BasicBean.newInstanceIncludeMore(YunApplation.context);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("schoolId", Setting.getInstance().getSchoolId());//企业
        json.addProperty("templateType", "index");//首页
        // With REQUEST_FAILED_READ_CACHE a failed request falls back to the last cached home page
        // response.
        NetManager.getApiData("company/indexNew", json, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> o) {
                        MainPageResponse mainPageResponse = JsonUtil.json2Bean(o.body(), new TypeToken<MainPageResponse>() {
                        });
                        if (CheckUtil.isNotEmpty(mainPageResponse) && mainPageResponse.getFlag() == 0) {
                            ArrayList<HomeCouponsListBean> lists = mainPageResponse.getData().getCouponList();
                            // An empty or missing coupon list leaves the adapter showing what it
                            // had.
                            if (CheckUtil.isEmpty(lists)) {
                                return;
                            }
                            List<HomeCouponsListBean> subLists = null;

                            // Example with 5 coupons: flag 0 shows indices 0 to 2 and any other
                            // flag shows 3 and 4. With 2 coupons, flag 0 shows both and the other
                            // slice is subList(2, 2), an empty list; the size checks keep both
                            // bounds in range.
                            if(fragmentFlag ==0){//取优惠券的前3张
                                subLists = lists.subList(0, lists.size() < 3 ? lists.size() : 3);
                            }else{//>=4
                                subLists = lists.subList(lists.size() < 3 ? lists.size() : 3, lists.size());
                            }
                            // subList returns a view backed by lists rather than a copy, so the
                            // adapter holds that view.
                            homeCouponsAdapter.setNewData(subLists);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                    }
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponItemClickEvent(HomeCouponItemOnClickEvent eventData) {
        // Identity comparison: the same event object reaching a second registered instance is
        // ignored here.
        if (eventData == lastHandledEvent) {
            return;
        }
        lastHandledEvent = eventData;
        if(isLogin()){
            // The event's flag value is what gets sent as the coupon id.
            drawCoupon(String.valueOf(eventData.getFlag()));
        }else{
            YDToastUtil.show("请先登录");
        }

    }


    @Override
    public void onFirstUserVisible(boolean saveInstanceState) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onDestroyView() {
        // Only unregisters when registered, which covers a view torn down before initView
        // registered it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onUserInvisible() {

    }
}

/*
 * Shows the user's homework as a paged list from the getMyHomewordList endpoint, filtered by the
 * status given to newInstance and, when set, by a course id. Every request goes through
 * getHttpData2. A first-page request replaces the adapter's items; it comes from pull to refresh,
 * from becoming visible, or from a RefreshMyWorkEvent, and each of these resets mPage to 1. Load
 * more raises mPage first and appends. mPage and commodityId are shared by all these paths, so
 * each reload sends the current filter, and a failed load more steps mPage back.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.RefreshMyWorkEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.adapter.MyWorkFragmentAdapter;
import com.dravadex.norbedex.view.bean.MyWorkBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorkFragment extends BaseFragment {
    static  String YDHXSTRING="示例公司";

    @BindView(R.id.my_work_rv)
    RecyclerView myWorkRv;
    @BindView(R.id.workLoadLayout)
    SmartRefreshLayout workLoadLayout;
    @BindView(R.id.my_work_empty)
    EmptyHintView myWorkEmpty;
    /**
     * Status string sent as the "status" field of every request; it is set only through
     * newInstance.
     */
    private String mState;

    /**
     * Changes the course filter for later requests only and starts no reload, so the list follows
     * the new filter after the next refresh, visibility change or event.
     */
    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Page number of the most recent request, starting at 1; load more raises it before asking,
     * and every refresh path sets it back to 1.
     */
    private int mPage = 1;
    private MyWorkFragmentAdapter adapter;
    private int commodityId = -1;//课程id 为-1 代表查询全部

    public static MyWorkFragment newInstance(String type){
        MyWorkFragment fragment = new MyWorkFragment();
        fragment.mState = type;
        return fragment;
    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_work);
        butterKnifeUnBinder = ButterKnife.bind(this,mContentView);
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
    }

    /**
     * Sends the first-page request, allows load more even when the list does not fill the screen,
     * then attaches a vertical list with an adapter that starts with no items; page 1's result
     * replaces those items through setNewData.
     */
    private void initData() {
        getHttpData2(mState,mPage,true,commodityId);
        workLoadLayout.setEnableLoadMore(true);
        workLoadLayout.setEnableLoadMoreWhenContentNotFull(true);
        myWorkRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyWorkFragmentAdapter(null,getActivity());
        myWorkRv.setAdapter(adapter);
    }
    
    /**
     * Builds the body from the stored token, the status, the page and a fixed page size of 20,
     * sending the last two as strings. isJiazaiLoadView true marks a first-page request that
     * replaces the list and ends the refresh indicator; false marks a load more that appends and
     * ends the load-more indicator. Example: page 3 with commodityId 7 sends page "3", pageSize
     * "20" and commodityId 7.
     */
    public void getHttpData2(String state,int page,boolean isJiazaiLoadView,int commodityId){
        JsonObject obj = BasicBean.newInstance();
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("status",state);
        obj.addProperty("page",String.valueOf(page));
        obj.addProperty("pageSize","20");
        // A value of -1 leaves commodityId out, so the server gets no course filter.
        if(commodityId != -1)
            obj.addProperty("commodityId",commodityId);
        NetManager.getApiData("wapHomewrok/getMyHomewordList",obj, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult<MyWorkBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<MyWorkBean>>() {
                });
                // The indicator is ended before the result is checked, so it stops even when the
                // data is missing.
                dissmisRefresh(isJiazaiLoadView);
                if(CheckUtil.isNotEmpty(result)){
                    if(CheckUtil.isNotEmpty(result.getData())){
                        if(CheckUtil.isNotEmpty(result.getData().getStudentHomeworkList())){
                            myWorkEmpty.setVisibility(View.GONE);
                            workLoadLayout.setVisibility(View.VISIBLE);
                            setWorkListData(result.getData().getStudentHomeworkList(),isJiazaiLoadView);
                        }else {
                            // An empty page shows the empty hint only for a first-page request; an
                            // empty load-more page leaves the current items and views as they are.
                            if(isJiazaiLoadView){
                                showEmptyHintView();
                                workLoadLayout.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        YDToastUtil.showStringToast(getActivity(),"数据错误");
                    }
                }else {
                    YDToastUtil.showStringToast(getActivity(),"数据错误");
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                dissmisRefresh(isJiazaiLoadView);
                // A failed load more gives its page back, so the next load more asks for it again.
                if(!isJiazaiLoadView && mPage == page){
                    // The mPage == page check skips the rollback when a newer request has moved
                    // the counter: if a refresh reset mPage to 1 while page 3 was loading, 1
                    // differs from 3 and mPage stays 1.
                    mPage--;
                }
            }
        });
    }

    /**
     * A first-page result replaces the adapter's items and a load-more result is appended after
     * them.
     */
    private void setWorkListData(List<MyWorkBean.StudentHomeworkListBean> homeworkList, boolean isJiazaiLoadView) {
        if(isJiazaiLoadView){
            adapter.setNewData(homeworkList);
        }else {
            adapter.addData(homeworkList);
        }
    }

    /**
     * Stops the indicator that matches the request kind. The layout is checked with
     * CheckUtil.isNotEmpty first, since unbind nulls this field and the response may arrive after
     * that.
     */
    private void dissmisRefresh(boolean isJiazaiLoadView) {
        if(isJiazaiLoadView){
            if(CheckUtil.isNotEmpty(workLoadLayout))
                workLoadLayout.finishRefresh();
        }else {
            if(CheckUtil.isNotEmpty(workLoadLayout))
                workLoadLayout.finishLoadMore();
        }
    }
    private void showEmptyHintView() {
        SimplifySpanBuild span = new SimplifySpanBuild();
        span.append(new SpecialTextUnit("暂无数据!"));
        myWorkEmpty.setHintContent(span.build());
        myWorkEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        // Load more raises the page before the request; onHandleError lowers it again if that
        // request fails.
        workLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getHttpData2(mState,mPage,false,commodityId);
            }
        });
        workLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getHttpData2(mState,mPage,true,commodityId);
            }
        });
    }

    /**
     * Each time the fragment becomes visible again, the list reloads from page 1 with the current
     * filter.
     */
    @Override
    public void onUserVisible() {
        mPage = 1;
        getHttpData2(mState,mPage,true,commodityId);
    }

    @Override
    public void onUserInvisible() {

    }
    
    /**
     * Delivered on the main thread once initView has registered this fragment with EventBus. Flag
     * 1 shows a submission toast, and flag 2 stores the event's id as the course filter for this
     * request and later ones. Any flag then reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyWorkEvent(RefreshMyWorkEvent event){
        if(event.getFlag() == 1){
            YDToastUtil.showStringToast(YunApplation.context,"作业提交成功");
        }else if (event.getFlag() == 2){
            commodityId = event.getId();
        }
        mPage = 1;
        getHttpData2(mState,1,true,commodityId);
    }
}

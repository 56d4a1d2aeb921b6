/*
 * Lists the user's favorite courses in pages, lets the user open a course or remove it from
 * favorites, and shows a tappable empty hint that leads to the course list. newInstance sets the
 * host activity and DAO session, initView finds the views, setListener hooks up pull-to-refresh
 * and load-more, and onFirstUserVisible builds the adapter and starts the first refresh. refresh
 * and loadMore post user/queryMyCollection with the shared page counter and pass the results to
 * setData. cancelFavorite posts the removal and then reloads from page one. The adapter is created
 * only in onFirstUserVisible, so refresh and loadMore depend on that having run.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseNewBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.event.ToCourseListEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity;
import com.dravadex.norbedex.view.adapter.CourseListItemAdapter;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteCourseFragment extends FavoriteBaseFragment {
    static String YDHXSTRING="Example Software Co.";
    RecyclerView mList;
    SmartRefreshLayout swipeToLoadLayout;
    EmptyHintDefaultView emptyView;
    CourseListItemAdapter adapter;
    /**
     * Holds the latest first page; refresh clears it, refills it and hands it to setData.
     */
    ArrayList<CourseNewBean> mDatas = new ArrayList<>();
    ArrayList<CourseNewBean> mDataSave = new ArrayList<>();
    DaoSession mDaoSession;

    /**
     * Sets the fields directly instead of through arguments, so activity and mDaoSession are only
     * set when the fragment is created here.
     */
    public static FavoriteCourseFragment newInstance(FavoriteActivity activity, NetManager netManager, DaoSession daoSession) {
        FavoriteCourseFragment courseFragment=new FavoriteCourseFragment();
        courseFragment.activity=activity;
        courseFragment.mDaoSession=daoSession;
        return courseFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_favorite);
        // Views are looked up by id here; setListener relies on swipeToLoadLayout being set by
        // this method.
        mList = (RecyclerView) mContentView.findViewById(R.id.swipe_target);
        emptyView=(EmptyHintDefaultView)mContentView.findViewById(R.id.my_favorite_empty);
        swipeToLoadLayout=(SmartRefreshLayout)mContentView.findViewById(com.norbedex.edu.ysk.R.id.swipeToLoadLayout);
    }

    @Override
    protected void setListener() {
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
    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {
        Context context=getActivity();
        adapter=new CourseListItemAdapter(2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the collect control removes the favorite; taps on other child
                // views are ignored.
                if (view.getId()==R.id.li_collect){
                    cancelFavorite(position);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page by the tapped item's class type id.
                CourseNewBean bean=(CourseNewBean) adapter.getItem(position);
                ModeController.startCourseDetailActivity(bean.getClassTypeId());
            }
        });
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adds a thin divider in gray_five between rows.
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(context.getResources().getColor(R.color.gray_five)).size(1).build());
        // The dialog shown here is dismissed in refresh's onComplete.
        getIProgressDialog().show();
        refresh();
    }

    private void refresh(){
        mNextRequestPage=1;
        // Turns off the adapter's own load-more while the first page reloads; paging otherwise
        // runs through swipeToLoadLayout.
        adapter.setEnableLoadMore(false);
        JsonObject object= BasicBean.newInstance(getActivity());
        object.addProperty("token",Setting.getInstance().getToken());
        object.addProperty("userId",Setting.getInstance().getUserId());
        object.addProperty("pageSize",PAGE_SIZE);
        object.addProperty("page",mNextRequestPage);
        NetManager.getApiDataFirstNet("user/queryMyCollection",object).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiListResult<CourseNewBean> result= JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiListResult<CourseNewBean>>(){});
                swipeToLoadLayout.finishRefresh();
                // On flag 0 the list is replaced; otherwise noticeError shows the server's message
                // and the list stays unchanged.
                if (result.getFlag()==0){
                    mDatas.clear();
                    mDatas.addAll(result.getData());
                    if (mDatas.size()==0){
                        showEmptyHintView();
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                    setData(true,mDatas);
                }else{
                    noticeError(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getIProgressDialog().dismiss();
            }
        });
    }

    private void loadMore(){
        JsonObject object=BasicBean.newInstance(getActivity());
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId",Setting.getInstance().getUserId());
        object.addProperty("pageSize",PAGE_SIZE);
        // Sends the current counter, which is the page after the last one handled by setData.
        object.addProperty("page", mNextRequestPage);
        NetManager.getApiDataFirstNet("user/queryMyCollection",object).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiListResult<CourseNewBean> result=JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiListResult<CourseNewBean>>(){});
                swipeToLoadLayout.finishLoadMore();
                if (result.getFlag()==0){
                    List<CourseNewBean> mData=result.getData();
                    setData(false,mData);
                }else {
                    noticeError(result.getMsg());
                    // Marks the load as failed without advancing mNextRequestPage, so the next
                    // attempt asks for the same page.
                    adapter.loadMoreFail();
                }
            }
        });
    }

    //暂无收藏：  亲，您还没有收藏课程，不如去课程看看吧，
    private void showEmptyHintView(){
        SimplifySpanBuild building = new SimplifySpanBuild();

        // The word for "course" is shown in the theme color so it reads as the tappable part of
        // the hint.
        building.append(new SpecialTextUnit("亲，您还没有收藏课程，不如去"))
        .append(new SpecialTextUnit("课程").setTextColor(CommonUtil.getThemeColor()))
                .append("看看吧.");
        emptyView.setHintContent(building.build());
        emptyView.setVisibility(View.VISIBLE);

        // A tap posts ToCourseListEvent on the default EventBus and then closes the favorites
        // activity.
        emptyView.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到课程页面
                EventBus.getDefault().post(new ToCourseListEvent());
                activity.finish();
            }
        });
    }

    //设置并显示刷新后的数据
    private void setData(boolean isRefresh,List<CourseNewBean> mData){
        // Advances on every response, so a refresh always leaves the counter at 2.
        mNextRequestPage++;
        int size=mData==null?0:mData.size();
        if (isRefresh){
            adapter.setNewData(mData);
        }else {
            if (size>0){
                adapter.addData(mData);
            }
        }
        // Example with PAGE_SIZE 12: a page of 12 keeps load-more on, while a page of 7, or an
        // empty one, turns it off. No end-of-list footer is added here.
        if (size<PAGE_SIZE){
            swipeToLoadLayout.setEnableLoadMore(false);
        }else {
            swipeToLoadLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 取消收藏课程
     */
    private void cancelFavorite(final int position){
        // Reads the server id of the item at the clicked adapter position.
        Integer comId=adapter.getData().get(position).getComId();
        JsonArray array=new JsonArray();
        // comId is sent as a one-element array.
        array.add(comId);

        //获取网络访问的参数
        JsonObject object=BasicBean.newInstance(activity);
        object.addProperty("token",Setting.getInstance().getToken());
        object.addProperty("userId",Setting.getInstance().getUserId());
        object.add("comId",array);
        // NO_CACHE makes OkGo neither read nor store a cached response for this removal.
        NetManager.getApiData("course/unCollectionCourse",object, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(FavoriteCourseFragment.this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The body is parsed as a plain JsonObject, and the flag and msg fields are read
                // directly.
                JsonObject result=JsonUtil.json2Bean(response.body(),new TypeToken<JsonObject>(){});
                if (result.get("flag").getAsInt()==0){
                    noticeError("删除成功");
                    // The row is removed locally first, so the list updates before the reload
                    // below replaces it.
                    adapter.remove(position);
                    // An empty list shows the hint right away instead of waiting for the reload.
                    if (adapter.getItemCount()<=0){
                        showEmptyHintView();
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // The server list has shifted, so paging restarts from the first page.
                    refresh();
                }else {
                    noticeError(result.get("msg").getAsString());
                }
            }
        });
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }
}

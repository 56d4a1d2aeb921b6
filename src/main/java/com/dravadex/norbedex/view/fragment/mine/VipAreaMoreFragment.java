/*
 * Lists member courses in a two-column grid inside a pull-to-refresh layout. A parent pushes data
 * in through initData, which stores the list and redraws through fillData. initView also calls
 * fillData, so a list stored before the views were ready is drawn at that point. Pulling to
 * refresh asks the host VipAreaMoreActivity to reload, and refreshComplete stops the spinner once
 * new data is drawn or when no host can be found.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.adapter.VipCourseListAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.List;

public class VipAreaMoreFragment extends BaseFragment {
    static String YDHXSTRING = "示例机构";
    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.my_course_empty)
    EmptyHintView emptyView;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Becomes true on the first initData call, even for an empty list, and is read through
     * isInitData.
     */
    boolean initData = false;
    List<CourseBean> vipCourses;
    VipCourseListAdapter mHomeCourseAdapter;
    /**
     * Set by newInstance but not kept in the fragment arguments, so it can be null; the refresh
     * listener then looks the host up again.
     */
    VipAreaMoreActivity activity;
    public static VipAreaMoreFragment newInstance(VipAreaMoreActivity activity) {
        VipAreaMoreFragment funsFragment = new VipAreaMoreFragment();
        funsFragment.activity = activity;
        return funsFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_viparea_more);
        ButterKnife.bind(this, mContentView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeCourseAdapter = new VipCourseListAdapter();
        recyclerView.setAdapter(mHomeCourseAdapter);
        mHomeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the course detail screen using the id of the tapped course.
                ModeController.startCourseDetailActivity(((CourseBean) adapter.getItem(position)).getId());
            }
        });
        fillData();
    }

    @Override
    protected void setListener() {
        // Only pull-down refresh is used; loading further pages is turned off.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When no activity was passed in, the current host is used if it is a
                // VipAreaMoreActivity; otherwise the spinner is stopped at once so it does not
                // wait for data that will never come.
                if (activity == null && getActivity() instanceof VipAreaMoreActivity) {
                    activity = (VipAreaMoreActivity) getActivity();
                }
                if (activity != null) {
                    activity.getData();
                } else {
                    refreshComplete();
                }
            }
        });
    }
    public void refreshComplete(){
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    public boolean isInitData() {
        return initData;
    }

    public void initData(List<CourseBean> vipCourses) {
        initData = true;
        this.vipCourses = vipCourses;
        fillData();
    }
    /**
     * Returns without touching any view while isPrepared is false. Otherwise it ends any running
     * refresh, then shows the list, or the empty hint for a null or empty list.
     */
    public  void  fillData(){
        if(!isPrepared){
            return;
        }
        refreshComplete();
        if (CheckUtil.isNotEmpty(vipCourses)){
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            mHomeCourseAdapter.setNewData(vipCourses);
        }else{
            recyclerView.setVisibility(View.GONE);
            showEmptyHintView();
        }
    }

    /**
     * The hint text is fixed; fillData hides it again when a non-empty list arrives.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit specialTextUnit = null;
        specialTextUnit = new SpecialTextUnit("还没有添加会员课程,请耐心等待.");
        simplifySpanBuild.append(specialTextUnit);
        emptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstUserVisible(boolean isPlay) {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }
}

/*
 * Shows a subject picker as a paged list of categories loaded from the categories endpoint, with
 * pull-to-refresh turned off and paging only through load-more. The first page marks the subject
 * given in the arguments and expands the first category that has subjects. Closing the panel and
 * choosing a subject are both forwarded to the host YdTk2SubjectDetailActivity. The fragment must
 * be created through newInstance, because initView reads its ids from the arguments.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectDetailActivity;
import com.dravadex.norbedex.view.adapter.Tk2SubjectChangeAdapter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.List;
import java.util.Map;

public class YdTk2SubjectChangeFragment extends BaseFragment {
    static String YDHXSTRING = "Sample Edu Company";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView( R.id.yd_tk2_id_subject_all)
    TextView idSubjectAll;
    @BindView( R.id.yd_tk2_id_null_view )
    YdTk2NullView emptyView;
    /**
     * Both ids are read from the arguments in initView. Only subjectId is used here, to mark the
     * current subject on the first page.
     */
    private long categoryId;
    private long subjectId;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerviewResult;
    /**
     * Built with this fragment, and onClickItem is the public entry that forwards a chosen subject
     * to the host.
     */
    Tk2SubjectChangeAdapter mAdapter;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    YdTk2SubjectDetailActivity detailActivity;
    /**
     * The "categoryId" and "subjectId" keys must match the ones initView reads back.
     */
    public static YdTk2SubjectChangeFragment newInstance(long categoryId, long subjecId) {
        YdTk2SubjectChangeFragment fragment = new YdTk2SubjectChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", categoryId);
        bundle.putLong("subjectId", subjecId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.yd_tk2_activity_subject_change);
        ButterKnife.bind(this, mContentView);
        initView();
    }

    /**
     * Next 1-based page to request. It is never reset, because refresh is disabled and the list
     * only grows page by page.
     */
    int currentPage = 1;
    private void initView() {
        // getArguments() must be non-null, which holds only for instances made by newInstance.
        categoryId = getArguments().getLong("categoryId");
        subjectId = getArguments().getLong("subjectId");
        ydcustomnavigationview.hideLeftView().initRightBackView( 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on the host being YdTk2SubjectDetailActivity; otherwise detailActivity
                // is null when the close button is tapped.
                detailActivity.hideChangePage();
            }
        } );
        mAdapter = new Tk2SubjectChangeAdapter(this);
        recyclerviewResult.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerviewResult.setAdapter(mAdapter);
        recyclerviewResult.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipeToLoadLayout.setEnableRefresh(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getTikuList();
            }
        });

        // The first page is requested directly instead of through a refresh gesture.
        getTikuList();

        // swallow clicks so they don't reach the views underneath
        mContentView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        } );
        TextViewUtils.setTextStyle(idSubjectAll, 1);
    }
    @Override
    protected void setListener() {
    }

    private void getTikuList() {
        Map<String, String> getParam = BasicBean.getBaseMap();
        // This endpoint takes page and pageSize, and adds subjectPageSize with the value 99.
        getParam.put("page", "" + currentPage);
        getParam.put("pageSize", "" + 16);
        getParam.put( "subjectPageSize", ""+99 );
        DaggerAppComponent.builder().build().getNetTikuManager();
        // The subscriber's flag is true only for the first page and false for every load-more
        // request.
        NetTikuManager.getApiDataNoCache("question/v1/question/front/categories", getParam).subscribe(new GartaroProgressSubscriber<Response<String>>(this,  currentPage == 1){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TkApiResult<Tk2ListBean<Tk2Bean>> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2Bean>>>
                        () {
                });
                // A result code of 1 is success; any other code shows the server message and
                // leaves the current list in place.
                if (result.getCode() == 1) {
                    fillData(result.getData());
                } else {
                    YDToastUtil.showStringToast( YunApplation.context, result.getMessage());
                    updateNullView(RequestType.REQUESTFAIL);
                }
            }
            @Override
            protected void onHandleError(Throwable throwable) {
                super.onHandleError(throwable);
                updateNullView(RequestType.REQUESTFAIL);
            }
        });
    }
    /**
     * The bean is the raw Tk2ListBean type, so getRecords is assumed to hold Tk2Bean items as
     * parsed in getTikuList.
     */
    private void fillData(Tk2ListBean tk2ListBean) {
        List<Tk2Bean> tk2Bean = tk2ListBean.getRecords();
        if (CheckUtil.isNotEmpty(tk2Bean)) {
            if (currentPage == 1) {
                // mark the current subject in the first category that has subjects and expand it
                for (int i=0;i<tk2Bean.size();i++){
                    Tk2Bean tk2Bean1=   tk2Bean.get( i );
                    if (CheckUtil.isNotEmpty( tk2Bean1.getSubjects() )){
                        for (Tk2Subject tk2Subjects:tk2Bean1.getSubjects()){
                          if (tk2Subjects.getId() == subjectId){
                              tk2Subjects.setChecked( true );
                              break;
                          }
                        }
                        tk2Bean.get( i ).setArrow( 1 );
                        break;
                    }
                }
                mAdapter.setNewData(tk2Bean);
            } else {
                mAdapter.addData(tk2Bean);
            }
            // As in the request, 16 is the page size, so a shorter page means there is nothing
            // more to load.
            if (tk2Bean.size() < 16) {
                swipeToLoadLayout.setEnableLoadMore(false);
            } else {
                swipeToLoadLayout.setEnableLoadMore(true);
            }
            refreshComplete();
            currentPage++;
        } else {
            // An empty first page clears the list, while an empty later page only stops load-more;
            // currentPage is not advanced in either case.
            if (currentPage == 1) {
                mAdapter.setNewData(null);
            } else {
                swipeToLoadLayout.setEnableLoadMore(false);
            }
        }
        updateNullView(RequestType.REQUESTSUCCESS);
    }
    /**
     * YdTk2NullView decides from the adapter data and the request type what to show. The retry
     * callback reloads the same page only when a network is connected, and otherwise just shows
     * network_error.
     */
    private void updateNullView(RequestType netType){
        emptyView.showView(mAdapter.getData(), netType, new YdTk2NullView.NetErrListener() {
            @Override
            public void netErr(View v) {
                if(NetworkUtils.isConnected(getContext())){
                    emptyView.setVisibility(View.GONE);
                    getTikuList();
                }else {
                    noticeError(getString(R.string.network_error));
                }
            }
        });
        refreshComplete();

    }
    /**
     * The load-more animation is finished only after paging has moved past page 1 or while a
     * load-more is running.
     */
    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

   /**
    * Clicks are dropped when the host is not YdTk2SubjectDetailActivity.
    */
   public void onClickItem(Tk2Bean tk2Bean, Tk2Subject tk2Subject){
        if (detailActivity != null){
            detailActivity.onPreClickItem( tk2Bean,tk2Subject );
        }
   }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach( activity );
        if (activity instanceof YdTk2SubjectDetailActivity) {
            detailActivity = (YdTk2SubjectDetailActivity) activity;
        }
    }

    @Override
    public void onFirstUserVisible(boolean firstScroll) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}

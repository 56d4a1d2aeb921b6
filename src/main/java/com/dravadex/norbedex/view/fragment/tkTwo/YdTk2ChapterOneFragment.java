/*
 * Shows a paged list of chapters for the category and subject held by the host
 * YdTk2ChapterActivity, and loads the sections under a chapter on demand. A refresh or load-more
 * gesture calls getChapter, whose reply goes through fillData into the adapter 16 records at a
 * time; getChapterChild and addChildData do the same for one chapter, using that chapter's own
 * page counter. For users that Setting marks as not valid, progress comes from local records read
 * through SqlUtilsTk2 and is matched onto chapters and sections. Item clicks either resume a
 * recorded exercise or open the option config screen, and the changeState overloads update a row
 * after an exercise. chapterActivity must be set in onAttach before any request, since every
 * request reads its ids.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.SubjectUnLoginPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2ChapterActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2OptionConfigActivity;
import com.dravadex.norbedex.view.adapter.Tk2ChapterOneAdapter;
import com.dravadex.norbedex.view.bean.Tk2ChapterBean;
import com.dravadex.norbedex.view.bean.Tk2LastExerciseBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 章节练习
 */
public class YdTk2ChapterOneFragment extends BaseFragment implements SubjectUnLoginPresenter.SubjectUnLoginInterface{


    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;

    Tk2ChapterOneAdapter mAdapter;
    /**
     * Next chapter page to request; a refresh resets it to 1, and fillData raises it only after a
     * page that had records.
     */
    int currentPage = 1;
    /**
     * Local records loaded by the last chapter-level status pass; the section-level pass reuses
     * this list instead of querying again.
     */
    List<Tk2UnLoginSubject> unLoginRecord;
    /**
     * Set only when the host is a YdTk2ChapterActivity; getChapter, updateUnLoginStatus and
     * onClickItem read its subject and category ids.
     */
    YdTk2ChapterActivity chapterActivity;
    static String YDHXSTRING =  "Example Education Ltd.";

    public static YdTk2ChapterOneFragment newInstance() {

        return new YdTk2ChapterOneFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_list_view);
        // The unbinder is kept by the base class so the bound view fields can be cleared later;
        // the private initView needs them already bound.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        initView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onFirstUserVisible(boolean hasNotData) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves chapterActivity null, and the first request would then fail on it.
        if(activity instanceof YdTk2ChapterActivity){
            chapterActivity = (YdTk2ChapterActivity) activity;
        }
    }

    /**
     * Wires the list and both gesture listeners, then starts the first load through autoRefresh,
     * which fires onRefresh.
     */
    private void initView() {
        mAdapter = new Tk2ChapterOneAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes fillData replace the adapter data instead of appending to it.
                currentPage = 1;
                getChapter();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here; currentPage already points past the last non-empty page.
                getChapter();
            }
        });

        swipeToLoadLayout.autoRefresh();
    }

    public void autoRefresh(){
        // Guards calls that arrive while the views are not bound, when the field is null.
        if(swipeToLoadLayout != null){
            swipeToLoadLayout.autoRefresh();
        }
    }
    private void getChapter(){
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("page", String.valueOf(currentPage));
        // The page size 16 must match the "fewer than 16" checks in fillData and addChildData,
        // which use it to detect the last page.
        params.put("pageSize", String.valueOf(16));
        params.put("categoryId", String.valueOf(chapterActivity.getCategoryId()));
        params.put("subjectId", String.valueOf(chapterActivity.getSubjectId()));

        DaggerAppComponent.builder()
                .build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/chapterpoint/findChapterPage",params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> model) {
                        TkApiResult result = JsonUtil.json2Bean(model.body(),new TypeToken<TkApiResult<Tk2ListBean<Tk2ChapterBean>>>(){});
                        // Code 1 is treated as success; any other code shows the server message
                        // and the empty or error view.
                        if(result.getCode() == 1){
                            fillData((Tk2ListBean) result.getData());
                        }else{
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            updateNullView(RequestType.REQUESTFAIL);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        updateNullView(RequestType.REQUESTFAIL);
                    }

                });
    }

    /**
     * 填充数据
     */
    private void fillData(Tk2ListBean tk2ListBean) {
        List<Tk2ChapterBean> list = tk2ListBean.getRecords();
        if(CheckUtil.isNotEmpty(list)){
            // The size is checked before chapters without questions are filtered out, so a full
            // page of 16 keeps load-more on even if some rows are dropped later; for example, 10
            // records on page 2 turn it off.
            if(list.size()<16){
                //没有更多的数据了
                swipeToLoadLayout.setEnableLoadMore(false);
            }else{
                swipeToLoadLayout.setEnableLoadMore(true);
            }
            Iterator<Tk2ChapterBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                Tk2ChapterBean bean = iterator.next();
                // Chapters with zero questions are removed before display and before status
                // matching.
                if(bean.getTotalQsNum() == 0){
                    iterator.remove();
                }
            }
            updateUnLoginStatus(list,true);
            // On page 1 the adapter data is replaced, so a refresh drops earlier pages; later
            // pages are appended.
            if(currentPage == 1){
                mAdapter.setNewData(list);
            }else{
                mAdapter.addData(list);
            }
            refreshComplete();
            // Runs after refreshComplete, so on the first page refreshComplete still sees
            // currentPage 1 and only stops load-more if one is running.
            currentPage++;
        }else{
            // An empty first page clears the list; an empty later page only stops load-more and
            // leaves currentPage unchanged.
            if(currentPage == 1){
                mAdapter.setNewData(null);
            }else{
                swipeToLoadLayout.setEnableLoadMore(false);
            }
        }

        // Runs for both empty and non-empty pages, and also stops the refresh indicators.
        updateNullView(RequestType.REQUESTSUCCESS);
    }

    /**
     * 未登录时根据本地练习记录设置状态
     * @param list
     * @param isParent
     */
    private void updateUnLoginStatus(List<Tk2ChapterBean> list,boolean isParent) {
        // Only users flagged as not valid get status from local records; for other users the beans
        // keep the status sent by the server.
        if(Setting.getInstance().isUnValidUser()){
            if(isParent){
                int exerciseType = YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.getCode();
                // Loads the records for this subject of the chapter exercise type that are still
                // in the EXERCISING state.
                unLoginRecord = SqlUtilsTk2.getRecord(exerciseType,chapterActivity.getSubjectId(),YdTk2ExerciseSatusEnum.EXERCISING.getCode());
            }
            for (Tk2UnLoginSubject unLoginSubject : unLoginRecord) {
                for (Tk2ChapterBean tk2ChapterBean : list) {
                    if(isParent){
                        //第1级判断
                        if(unLoginSubject.getChapterId() == tk2ChapterBean.getId() && unLoginSubject.getSectionId() == 0){
                            tk2ChapterBean.setLastRecordStatus(unLoginSubject.getExerciseSatus());
                            tk2ChapterBean.setUnLoginSubject(unLoginSubject);
                            tk2ChapterBean.setLastRecordId(unLoginSubject.getId());
                        }
                    }else{
                        // Sections are matched by section id alone; if several records match the
                        // same bean, the last one in unLoginRecord wins.
                        if(unLoginSubject.getSectionId() == tk2ChapterBean.getId()){
                            tk2ChapterBean.setLastRecordStatus(unLoginSubject.getExerciseSatus());
                            tk2ChapterBean.setUnLoginSubject(unLoginSubject);
                            tk2ChapterBean.setLastRecordId(unLoginSubject.getId());
                        }
                    }
                }
            }
        }
    }

    private void updateNullView(RequestType type) {
        if (CheckUtil.isNotEmpty(emptyView) && CheckUtil.isNotEmpty(mAdapter)) {
            // The empty view decides what to show from the adapter data and the request type; its
            // retry callback reloads the current page only when the network is connected.
            emptyView.showView(mAdapter.getData(), type, new YdTk2NullView.NetErrListener() {
                @Override
                public void netErr(View view) {
                    boolean isConnected = NetworkUtils.isConnected(getContext());
                    if (isConnected) {
                        emptyView.setVisibility(View.GONE);
                        getChapter();
                    } else {
                        noticeError(getString(R.string.network_error));
                    }
                }
            });
        }
        // Always stops the indicators while bound, so failure paths do not leave a spinner running.
        if (swipeToLoadLayout != null) {
            refreshComplete();
        }
    }

    /**
     * Always finishes the refresh; load-more is finished past page 1 or while it is running, so a
     * first-page load does not end a load-more that never started.
     */
    public void refreshComplete() {
        swipeToLoadLayout.finishRefresh();
        if (currentPage != 1 || swipeToLoadLayout.isLoading()) {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    /**
     * 获取第二级目录
     * @param item
     */
    public void getChapterChild(final Tk2ChapterBean item,View childMoreBtn){
        // Hidden while loading; addChildData shows it again when a full page arrives, and a failed
        // request shows it again so the load can be retried.
        childMoreBtn.setVisibility(View.GONE);
        Map<String, String> params = BasicBean.getBaseMap();
        // Asks for the page after the last one loaded for this chapter; the bean's counter is
        // raised only in addChildData after a non-empty page.
        params.put("page", String.valueOf(item.getCurrentPage()+1));
        params.put("pageSize", String.valueOf(16));
        params.put("categoryId", String.valueOf(item.getCategoryId()));
        params.put("subjectId", String.valueOf(item.getSubjectId()));
        // The chapter's own id scopes the section query, along with its category and subject.
        params.put("chapterId", String.valueOf(item.getId()));

        DaggerAppComponent.builder()
                .build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/chapterpoint/findSectionPage",params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> model) {
                        TkApiResult result = JsonUtil.json2Bean(model.body(),new TypeToken<TkApiResult<Tk2ListBean<Tk2ChapterBean>>>(){});
                        if(result.getCode() == 1){
                            addChildData(item, (Tk2ListBean) result.getData(),childMoreBtn);
                        }else{
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            childMoreBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        childMoreBtn.setVisibility(View.VISIBLE);

                    }

                });
    }

    /**
     * Adds one page of sections to the chapter bean's child list and decides whether its more
     * button stays visible.
     */
    private void addChildData(Tk2ChapterBean bean, Tk2ListBean<Tk2ChapterBean> tk2ListBean,View childMoreBtn) {
        List<Tk2ChapterBean> list = tk2ListBean.getRecords();
        if(CheckUtil.isNotEmpty(list)){
            // Same rule as fillData: fewer than 16 records marks the chapter as fully loaded,
            // checked before filtering.
            if(list.size()<16){
                //没有更多的数据了
                bean.setLoadFinish(true);
                childMoreBtn.setVisibility(View.GONE);
            }else{
                bean.setLoadFinish(false);
                childMoreBtn.setVisibility(View.VISIBLE);
            }

            // 去重处理
            Iterator<Tk2ChapterBean> iterator = list.iterator();
            // Drops sections without questions and sections whose id is already among the
            // chapter's children, so loading the same page again adds no duplicates.
            while (iterator.hasNext()) {
                Tk2ChapterBean child = iterator.next();
                if(child.getTotalQsNum() == 0){
                    iterator.remove();
                    continue;
                }
                for (Tk2ChapterBean tk2ChapterBean1 : bean.getChildBeans()) {
                    if(child.getId() == tk2ChapterBean1.getId()){
                        iterator.remove();
                        break;
                    }
                }
            }
            // Section status is matched against the records cached by the last chapter-level pass.
            updateUnLoginStatus(list,false);
            bean.getChildBeans().addAll(list);
            // The page counter moves only when records arrived; an empty reply marks loading as
            // finished instead.
            bean.setCurrentPage(bean.getCurrentPage()+1);
        }else{
            bean.setLoadFinish(true);
            childMoreBtn.setVisibility(View.GONE);
        }

        // Child rows live inside the parent bean, so the whole list is redrawn rather than a
        // range.
        mAdapter.notifyDataSetChanged();
    }

    /**
     *
     * @param isTypeChapter 是章还是节点点击
     * @param isFinished 是否练习过
     * @param tk2ChapterBean
     */
    public void onClickItem(boolean isTypeChapter,boolean isFinished,Tk2ChapterBean tk2ChapterBean){
        // isFinished means the item was practised before; otherwise a new exercise is configured.
        if(isFinished){
            if(Setting.getInstance().isUnValidUser() ){
                //未登录
                Tk2UnLoginSubject record = tk2ChapterBean.getUnLoginSubject();
                // With no record attached by the status pass, it is looked up in the database; a
                // chapter click uses sectionId 0, and a section click uses its parent as the
                // chapter.
                if(record == null){
                    long chapterId,sectionId;
                    if(isTypeChapter){
                        chapterId = tk2ChapterBean.getId();
                        sectionId = 0;
                    }else{
                        chapterId = tk2ChapterBean.getParentId();
                        sectionId = tk2ChapterBean.getId();
                    }
                    int exerciseType = YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM.getCode();
                    record = SqlUtilsTk2.getRecordItem(exerciseType,chapterActivity.getSubjectId(),chapterId,sectionId);
                }

                if(record != null){
                    long recordId = record.getId();

                    // Cached answers are stored in a file named by the record id; if any exist
                    // they are submitted first and submitCacheSuccess opens the topic, so the
                    // return stops it from opening twice.
                    String json = FileUtils.getFileContent(String.valueOf(recordId));
                    if(!TextUtils.isEmpty(json)){
                        SubjectUnLoginPresenter.submitCache((BaseActivity)getActivity(),recordId,json,record,this);
                        return;
                    }

                    ModeController.startYdTk2TopicActivityActivity(getContext(),record.getId(),record);
                }else{
                    // No local record exists, so the list is reloaded and a new exercise is
                    // configured for this chapter or section.
                    autoRefresh();
                    if(isTypeChapter){
                        YdTk2OptionConfigActivity.toYdTk2OptionConfigActivity(getContext(),tk2ChapterBean.getCategoryId(),tk2ChapterBean.getSubjectId(),tk2ChapterBean.getId(),0,tk2ChapterBean.getName());
                    }else{
                        YdTk2OptionConfigActivity.toYdTk2OptionConfigActivity(getContext(),tk2ChapterBean.getCategoryId(),tk2ChapterBean.getSubjectId(),tk2ChapterBean.getParentId(),tk2ChapterBean.getId(),tk2ChapterBean.getName());
                    }

                }
            }else{

                //已登录
                ModeController.startYdTk2TopicActivityActivity(getContext(),
                        YdTk2ExerciseTypeEnum.getTypeEnumByCode(tk2ChapterBean.getLastRecordModeType()), tk2ChapterBean.getLastRecordId());
            }
        }else{
            // A chapter passes its own id with section 0; a section passes its parent id as the
            // chapter and its own id as the section.
            if(isTypeChapter){
                YdTk2OptionConfigActivity.toYdTk2OptionConfigActivity(getContext(),tk2ChapterBean.getCategoryId(),tk2ChapterBean.getSubjectId(),tk2ChapterBean.getId(),0,tk2ChapterBean.getName());
            }else{
                YdTk2OptionConfigActivity.toYdTk2OptionConfigActivity(getContext(),tk2ChapterBean.getCategoryId(),tk2ChapterBean.getSubjectId(),tk2ChapterBean.getParentId(),tk2ChapterBean.getId(),tk2ChapterBean.getName());
            }

        }
    }

    @Override
    public void submitCacheSuccess(long id,Object data) {
        Tk2UnLoginSubject record = (Tk2UnLoginSubject) data;
        ModeController.startYdTk2TopicActivityActivity(getActivity(),id,record);
    }

    /**
     * Finds the chapter with the exercise's chapter id; a sectionId above 0 updates only the
     * matching section, otherwise the chapter itself and the scan ends. Exceptions are printed and
     * ignored.
     */
    public void changeState(Tk2LastExerciseBean bean){
        try {
            if(mAdapter == null || mAdapter.getData().size()<=0){
                return;
            }
            for (Tk2ChapterBean parentBean : mAdapter.getData()) {
                if(parentBean.getId() == bean.getChapterId()){
                    if(bean.getSectionId()>0){
                        for (Tk2ChapterBean secondBean : parentBean.getChildBeans()) {
                            if(secondBean.getId() == bean.getSectionId()){
                                secondBean.setLastRecordStatus(bean.getExerciseStatus());
                                secondBean.setLastRecordId(bean.getId());
                                secondBean.setLastRecordModeType(bean.getExerciseType());
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }else{
                        parentBean.setLastRecordStatus(bean.getExerciseStatus());
                        parentBean.setLastRecordId(bean.getId());
                        parentBean.setLastRecordModeType(bean.getExerciseType());
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Marks as SUBMITTED the first chapter whose last record id matches and stops there; a section
     * match only leaves that chapter's section loop, so later chapters are still scanned.
     */
    public void changeState(long recordId){
        try {
            if(mAdapter == null || mAdapter.getData().size()<=0){
                return;
            }
            for (Tk2ChapterBean parentBean : mAdapter.getData()) {
                if(parentBean.getLastRecordId() == recordId){
                    parentBean.setLastRecordStatus(YdTk2ExerciseSatusEnum.SUBMITTED.getCode());
                    mAdapter.notifyDataSetChanged();
                    return;
                }else{
                    for (Tk2ChapterBean secondBean : parentBean.getChildBeans()) {
                        if(secondBean.getLastRecordId() == recordId){
                            secondBean.setLastRecordStatus(YdTk2ExerciseSatusEnum.SUBMITTED.getCode());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

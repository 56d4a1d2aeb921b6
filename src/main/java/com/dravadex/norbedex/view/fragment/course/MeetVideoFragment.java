/*
 * Shows a course's video modules inside a nested scroll view that works with an outer scrolling
 * container. The caller pushes in the module list, tip message and chapter-name flag through
 * setData and setTipMsg. initView binds the views, registers on EventBus, replays setData with any
 * list already stored, and then adds the tip footer. setData links lectures to their modules,
 * marks the first module as shown and builds the adapter. The EventBus handlers later update that
 * adapter's lectures for exam passes and study progress. The host activity must be a
 * MeetCourseDetailBaseActivity.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.ExamResultEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetVideoBaseAdapter;
import com.dravadex.norbedex.view.bean.StudyStatus;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 视频列表的Fragment
 */
public class MeetVideoFragment extends ScrollBaseFragment {
    static String YDHXSTRING = "\u793a\u4f8b\u673a\u6784";

    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(com.gensee.demo.R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint_msg)
    EmptyHintView tv_hint_msg;
    @BindView(R.id.li_content)
    View li_content;

    @Override
    protected void setListener() {
    }


    /**
     * Can be set through setData before the views exist. initView then builds the list from it.
     */
    List<VideoCourseBean> video;

    MeetVideoBaseAdapter adapter;
    private MeetCourseDetailBaseActivity activity;
    /**
     * Set by setTipMsg. It only affects the empty hint and the footer if it is set before setData
     * and initView run.
     */
    private String tipMsg;
    private boolean isNeedHideChapterName;
    private int buyFlag;
    /**
     * Passed to the adapter with buyFlag; it is 0 when the argument is missing.
     */
    private long classTypeId;

    /**
     * 获取实例
     */
    public static MeetVideoFragment newInstance(Integer buyFlag, Long classTypeId) {
        MeetVideoFragment fragment = new MeetVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("buyFlag", buyFlag);
        // Both boxed parameters are unboxed, so passing null for either one throws
        // NullPointerException.
        bundle.putLong("classTypeId", classTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_meet_course_video);
        activity = (MeetCourseDetailBaseActivity) getActivity();
        buyFlag = getArguments().getInt("buyFlag", 0);
        classTypeId = getArguments().getLong("classTypeId", 0);
        // Binding must come after setContentView has inflated mContentView, or setData will find
        // recyclerView null.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        EventBus.getDefault().register(this);

        // Replays the list stored by any earlier setData call, now that the views exist. A null
        // list shows the empty hint unless a tip message has been set.
        setData(video);
        // 判断是否需要显示提示文字
        initfootView();

    }

    /**
     * 初始化底部
     */
    private void initfootView() {
        // Whenever the tip message is non-empty and the views are bound, setData has already built
        // the adapter, so the footer is attached.
        if (!TextUtils.isEmpty(tipMsg)) {
            TextView footTv = new TextView(context);
            footTv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ConvertUtils.sp2px(45)));
            footTv.setText(tipMsg);
            footTv.setGravity(Gravity.CENTER);
            if (adapter != null) {
                adapter.addFooterView(footTv);
            }
        }
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideoStatus() {
        // Does nothing before setData has created an adapter.
        if(CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports whether the inner scroll view can still move in the given direction. An unbound view
     * reports false.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // 判断目标滚动控件是否可以滚动
        return mScrollView != null && mScrollView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // 惯性滚动结束后,需要让目标滚动控件自动滚动一段
        // y:需要滚动的距离   duration:本次滚动持续时间,可以根据建议的滚动结束时间设置滚动动画
        if (mScrollView != null) {
            // Continues the fling inside the scroll view by the remaining distance y. The duration
            // is not used.
            mScrollView.smoothScrollBy(0, y);
        }
    }

    /**
     * 获取课程总时长
     *
     * @return
     */
    public int getLenth() {
        return CommonUtil.getLenth(video);
    }
    /**
     * 获取课程应该学习的时长
     *
     * @return
     */
    public int getStudyLen() {
        return CommonUtil.getStudyLen(video);
    }
    /**
     * 获取未完成的视频
     *
     * @return
     */
    public Object[] getUnFinishVideo() {
        // Returns null instead of failing when no adapter exists yet, so callers must check for
        // null.
        if (CheckUtil.isNotEmpty(adapter)) {
            Object[] unFinishVideo = adapter.getUnFinishVideo();
            return unFinishVideo;
        }
        return null;
    }
    /**
     * 设置视频的显示
     */
    public void setData(List<VideoCourseBean> video) {
        // The list is stored before the view check, so a call made before binding is kept and
        // replayed by initView.
        this.video = video;
        if(CheckUtil.isEmpty(recyclerView)){
            return;
        }

        // With no modules and no tip message, the hint hides the whole content container, not just
        // the list.
        if (CheckUtil.isEmpty(video) && TextUtils.isEmpty(tipMsg)){
            tv_hint_msg.setVisibility(View.VISIBLE);
            li_content.setVisibility(View.GONE);
            tv_hint_msg.setHintContent(R.string.video_is_empty_hint);
            return;
        }else {
            tv_hint_msg.setVisibility(View.GONE);
            li_content.setVisibility(View.VISIBLE);
        }
        // Null reaches this point only when a tip message exists.
        if (video == null) {
            video = new ArrayList<>();
        }

        for (int i=0;i<video.size();i++) {
            VideoCourseBean videoCourseBeanData = video.get(i);

            List<GartaroLecture> lectures = videoCourseBeanData.getLectures();
            if (CheckUtil.isNotEmpty(lectures)){
                for (int j = 0; j < lectures.size(); j++) {
                    GartaroLecture gartaroLecture = lectures.get(j);
                    gartaroLecture.setParentPosition(i);
                    gartaroLecture.setModuleId(videoCourseBeanData.getModuleId());
                    // The contains check keeps repeated setData calls on the same beans from
                    // adding a lecture to its module twice.
                    if (videoCourseBeanData.getSubItems() == null || !videoCourseBeanData.getSubItems().contains(gartaroLecture)) {
                        videoCourseBeanData.addSubItem(gartaroLecture);
                    }
                }
            }
        }

        // Only the first module is marked as shown. The checks skip an empty list and a null first
        // element.
        if (CheckUtil.isNotEmpty(video) && video.size() > 0 && CheckUtil.isNotEmpty(video.get(0))){
            video.get(0).setShow(true);
        }

        // requireActivity throws if the fragment is no longer attached to an activity.
        adapter = new MeetVideoBaseAdapter((MeetCourseDetailBaseActivity) requireActivity(), video, buyFlag,classTypeId, isNeedHideChapterName);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity){
            /**
             * 禁止recyclerview 自己滚动
             * @return
             */
            @Override
            public boolean canScrollVertically() {
                // The list never scrolls by itself. It moves only with the enclosing
                // NestedScrollView, which canScrollVertically and onFlingOver drive.
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置底部的提示信息
     */
    public void setTipMsg(String tipMsg, String needHideChapterName) {
        this.tipMsg = tipMsg;
        //设置是否需要显示区分图标
        if (needHideChapterName.equals("0")) {
            isNeedHideChapterName = false;
        } else {
            isNeedHideChapterName = true;
        }
    }


    /**
     * 是否显示下载图标
     *
     * @return
     */
    public boolean isShowDownLoadView() {
        boolean result = false;
        // Returns true only if downloadable videos exist, the mode allows downloads, and the
        // course detail exists and is a valid purchase.
        if (CheckUtil.isNotEmpty(CommonUtil.getDownLoadVideoByVCB(activity.getmCourseDetail(), video, activity))) {
            //检查是否可以下载
            if (ModeController.isVideoCanDownLoad()) {
                if (CheckUtil.isNotEmpty(activity.getmCourseDetail()) && activity.getmCourseDetail().isValidBuy()) {
                    //有效
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExamResultEvent event) {
        // Does nothing until setData has built the adapter. Items of type 1 are cast to lectures,
        // and only the first lecture whose id matches is marked as passed.
        if (adapter == null) {
            return;
        }
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 1) {
                GartaroLecture gartaroLecture = (GartaroLecture) data.get(i);
                if (gartaroLecture.getId() == event.testId) {
                    gartaroLecture.setPassFlag(1);
                    data.set(i, gartaroLecture);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 判断是否完善信息
     * @param moduleItem
     * @param data
     */
    public void detectionPerfect(VideoCourseBean moduleItem, GartaroLecture data){
        // Passes the click to the host activity with true as the third argument, then redraws so
        // lecture changes show.
        activity.onVideoClick(moduleItem,data,true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 接受学习状态
     *
     * @param studyStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(StudyStatus studyStatus) {
        // Does nothing while no module list is set. Each module's lectures are iterated directly,
        // so they may not be null here. The loop stops at the first matching lecture.
        if (video == null) {
            return;
        }
        for (VideoCourseBean videoCourseBean : video) {
            List<GartaroLecture> lectures = videoCourseBean.getLectures();
            for (GartaroLecture lecture : lectures) {
                if (lecture.getId() == studyStatus.getLectureId()) {
                    lecture.setStudyStatus(studyStatus.getStudyState());
                    // setData gave the adapter these same lecture objects, so a redraw is enough
                    // to show the new state.
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onFirstUserVisible(boolean isExist) {
    }

    @Override
    public void onDestroy() {
        // Both onDestroyView and onDestroy try to unregister. The isRegistered check turns the
        // later attempt into a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, before the views are released, stops handlers from running on a
        // fragment whose view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


}

/*
 * Shows a course's video modules as an expandable list with each module's lectures nested under
 * it. initView binds the views, registers on EventBus, reads buyFlag from the arguments and pulls
 * the module list from the host activity's presenter, then hands it to setData. setData links
 * every lecture to its module, builds the adapter and expands the first module. The video list and
 * videoCourseBean are then shared by the duration queries, the download check and both EventBus
 * handlers, which change lecture state in place and redraw the list. The host activity must be a
 * MeetCourseDetailBaseActivity.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.demo.R;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.ExamResultEvent;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetVideo2Adapter;
import com.dravadex.norbedex.view.bean.StudyStatus;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 视频列表的Fragment
 */
public class MeetVideo2Fragment extends BaseFragment {
    static String YDHXSTRING = "\u793a\u4f8b\u673a\u6784";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(com.dravadex.norbedex.R.id.tv_hint_msg)
    TextView tv_hint_msg;

    @Override
    protected void setListener() {

    }

    /**
     * Module list on screen. It is set in initView or by setVideoCourseBean, and it is read by the
     * duration, download and study-state code.
     */
    List<VideoCourseBean> video = null;
    MeetVideo2Adapter adapter;
    MeetCourseDetailBaseActivity activity;
    /**
     * Whole response, which also carries the tip message and the chapter-name flag. setData and
     * initfootView read it, so it must be non-null before setData runs.
     */
    VideoListResult<VideoCourseBean> videoCourseBean = null;
    /**
     * Purchase flag passed on to the adapter; it is 0 when the argument is missing.
     */
    private int buyFlag;

    /**
     * 获取实例
     */
    public static MeetVideo2Fragment newInstance(Integer buyFlag) {
        MeetVideo2Fragment fragment = new MeetVideo2Fragment();
        Bundle bundle = new Bundle();
        // buyFlag is unboxed here, so passing null throws NullPointerException.
        bundle.putInt("buyFlag",buyFlag);
        fragment.setArguments(bundle);
        return  fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(com.dravadex.norbedex.R.layout.fragment_meet_course_video2);
        // Binding has to follow setContentView, which inflates mContentView. Otherwise the
        // annotated views stay null and setData returns early.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        activity = (MeetCourseDetailBaseActivity) getActivity();
        buyFlag = getArguments().getInt("buyFlag", 0);

        // Any failure while reading the presenter's result, including a null result, falls back to
        // a new response and an empty list, so setData still gets non-null inputs.
        try {
            videoCourseBean = activity.getPresenter2().getVideoListResult();
            video = videoCourseBean.getData();
        } catch (Exception e) {
            videoCourseBean = new VideoListResult();
            video = new ArrayList<>();
        }

        setData(video);
    }

    /**
     * fragment是否有值
     * @return
     */
    public boolean isVideoEmpty(){
        // A null list and an empty list both count as empty.
        if (CheckUtil.isEmpty(video)){
            return true;
        }
        return false;
    }

    /**
     * 设置课堂数据
     * @param video
     */
    public void setVideoCourseBean(VideoListResult<VideoCourseBean> video){
        // Only stores the data. Nothing on screen changes until setData is called again.
        videoCourseBean = video;
        this.video = video.getData();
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
     * 获取课程总时长
     *
     * @return
     */
    public int getLenth() {
        // Both totals are computed by CommonUtil over the current module list, so they follow
        // whatever was last assigned to video.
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
        // Delegates to the adapter, so setData must have built one first.
        return adapter.getUnFinishVideo();
    }
    /**
     * 设置视频的显示
     */
    public void setData(List<VideoCourseBean> video) {
        // The views are not bound, or unbind has already nulled them, so there is nothing to draw
        // into.
        if(CheckUtil.isEmpty(recyclerView)){
            return;
        }

        // The hint replaces the list only when there are no modules and no tip message. With a tip
        // message the list stays visible so its footer can show the message.
        if (CheckUtil.isEmpty(video) && TextUtils.isEmpty(videoCourseBean.getTipMsg())){
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_hint_msg.setText(com.dravadex.norbedex.R.string.video_is_empty_hint);
            return;
        }else {
            tv_hint_msg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A null list gets this far only when a tip message exists. An empty list lets the adapter
        // and footer still be created.
        if (video == null) {
            video = new ArrayList<>();
        }

        // Holds only the top-level module beans. The lectures reach the adapter as sub items of
        // each module.
        List beanList = new ArrayList<>();
        for (int i=0;i<video.size();i++) {
            VideoCourseBean videoCourseBeanData = video.get(i);

            List<GartaroLecture> lectures = videoCourseBeanData.getLectures();
            if (CheckUtil.isNotEmpty(lectures)){
                for (int j = 0; j < lectures.size(); j++) {
                    GartaroLecture gartaroLecture = lectures.get(j);
                    // For a module with 3 lectures, every lecture stores parent index i, and only
                    // j = 2 gets the bottom line flag.
                    gartaroLecture.setParentPosition(i);
                    gartaroLecture.setShowBottomLine(j == lectures.size() - 1);
                    gartaroLecture.setModuleId(videoCourseBeanData.getModuleId());
                    // The contains check stops repeated setData calls on the same beans from
                    // adding a lecture to its module twice.
                    if (videoCourseBeanData.getSubItems() == null || !videoCourseBeanData.getSubItems().contains(gartaroLecture)) {
                        videoCourseBeanData.addSubItem(gartaroLecture);
                    }
                }
            }
            beanList.add(videoCourseBeanData);
        }

        adapter = new MeetVideo2Adapter(buyFlag,activity,beanList,video,videoCourseBean.getNeedHideChapterName());

        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Opens the module at position 0 without animation, so its lectures are visible from the
        // start.
        adapter.expand(0, false);

        initfootView();
    }

    /**
     * 初始化底部
     */
    private void initfootView() {
        // The footer is added only for a non-empty tip message. Its height is 45 sp, converted to
        // pixels.
        if (!TextUtils.isEmpty(videoCourseBean.getTipMsg())) {
            TextView footTv = new TextView(context);
            footTv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ConvertUtils.sp2px(45)));
            footTv.setText(videoCourseBean.getTipMsg());
            footTv.setGravity(Gravity.CENTER);
            if (adapter != null) {
                adapter.addFooterView(footTv);
            }
        }
    }

    /**
     * 是否显示下载图标
     *
     * @return
     */
    public boolean isShowDownLoadView() {
        boolean result = false;
        // The download icon shows only when CommonUtil finds downloadable videos, the mode allows
        // downloads, and the course detail exists and is a valid purchase. Every other case
        // returns false.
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
        // No rows exist to update until setData has created the adapter.
        if (adapter == null) {
            return;
        }
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Only rows of item type 1 are cast to lectures. The first one whose id equals the
            // event's testId is marked as passed, and the search stops there.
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
        // Passes the click to the host activity with the third argument true, then redraws so any
        // changed lecture state appears.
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
            for (GartaroLecture videoBean : videoCourseBean.getLectures()) {
                // The adapter's rows are these same lecture objects, added as sub items in
                // setData, so setting the state and redrawing is enough.
                if (videoBean.getId() == studyStatus.getLectureId()) {
                    videoBean.setStudyStatus(studyStatus.getStudyState());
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
        super.onDestroy();
        // Stops events from reaching the fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }




}

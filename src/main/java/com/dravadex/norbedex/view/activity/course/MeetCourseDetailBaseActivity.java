/*
 * Base screen for course detail pages. It holds the course ids, keeps screen orientation and
 * shared play flags in the Setting singleton in step with the lifecycle, and forwards play-time
 * results from launched screens to a presenter. Most public hooks here are empty or return null or
 * false. As a result, updateMyCourse and postHtPlayTime do nothing unless getmCourseDetail,
 * getPresenter or getPresenter2 return real objects. The landscape flag is reset on create and
 * destroy and read on resume.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LastStudyCourseDetailBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.view.event.UpdateMyCourseEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseInRoomActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.norbedex.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.ContactUsBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ru.noties.scrollable.ScrollableLayout;

public class MeetCourseDetailBaseActivity extends BaseInRoomActivity {


    public long getClassTypeId() {
        return classTypeId;
    }

    public int getCoursePkgId() {
        return coursePkgId;
    }

    static String YDHXSTRING = "Example Co.";

    LastStudyCourseDetailBean lastStudyCourseDetailBean;

    public long playUUID = 0;
    /**
     * The ARouter autowired injector fills these two fields from the launch Intent; with no extra,
     * each keeps its initial 0.
     */
    public long classTypeId;
    public int coursePkgId = 0;

    boolean isRefreshData = false;

    public void setRefreshData(boolean refreshData) {
        isRefreshData = refreshData;
    }

    boolean isPlayed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Clears the shared landscape and VIDEO_PLAY flags each time the screen is created, so
        // state left by an earlier screen does not carry over.
        Setting.getInstance().isLandSpace(false);
        Setting.getInstance().setBooleanSp("VIDEO_PLAY", false);

    }
    /**
     * Returns null in this class; a usable NetManager or DaoSession comes only from an override.
     */
    public NetManager getMNetManager() {
        return null;
    }
    public DaoSession getMDaoSession() {
        return null;
    }

   
    public void initData(BasePagerAdapter adapter) {

    }

    public void isShowGartaroSortView() {
    }

    public void changeOnlyShowOneItem() {

    }

    public boolean isOnlyShowOneItem() {
        return false;
    }

   
    public void initData(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> mImg, CourseBean course) {

    }

    public void setCourseDetail(CourseBean course) {

    }

    /**
     * Posts UpdateMyCourseEvent only when the course is bought (buyFlag 1) and out of date
     * (isOutDate 1). With the base getmCourseDetail returning null, nothing is posted.
     */
    public void updateMyCourse() {
        CourseBean course = getmCourseDetail();
        if (CheckUtil.isNotEmpty(course)) {
            if (course.getBuyFlag() == 1 && course.getIsOutDate() == 1) {
                EventBus.getDefault().post(new UpdateMyCourseEvent());
            }
        }
    }

   
    public CourseBean getmCourseDetail() {

        return null;
    }

    public MeetDetail2Presenter getPresenter2() {
        return null;
    }

   
    public MeetDetailPresenter getPresenter() {

        return null;
    }



    public void initBuyLesson(boolean buy) {

    }



    public void refreshStudylengthView() {

    }

    /**
     * Returns true when type is 1, when stuAuth is 1, or when a counsel mobile number or QR code
     * is present. For example, type 2 with stuAuth 0 and no counsel data gives false, while the
     * same values plus a counselMobile give true. course must not be null, because getStuAuth is
     * read first.
     */
    public boolean isShowVideoSetDialog(CourseBean course, int type) {

        boolean isShow = false;
        int isPublish = course.getStuAuth();
        if (type == 1) {
            isShow = true;
        }else {
            if (isPublish == 1) {
                isShow = true;
            }
        }

        if (CheckUtil.isNotEmpty(course.getCounselMobile()) || CheckUtil.isNotEmpty(course.getCounselQrCode())) {

            isShow = true;
        }

        return isShow;
    }




    /**
     * 显示最后一节学习的数据
     *
     * @param lastStudyCourseDetailBean
     */
    public void showLastStudyCourseDetail(LastStudyCourseDetailBean lastStudyCourseDetailBean) {

    }


    public void setMeetBottomViewPhone(ContactUsBean contactUsBean) {

    }
    public Fragment getCurrentFragment() {
        return null;
    }
    public void onLiveClick(LiveFace liveFace) {


    }

    public void onVideoClick(VideoCourseBean videoCourseBean, GartaroLecture lecture, boolean isShow) {

    }


    public void refreshData() {

    }
    public void onPlayVideo(VideoCourseBean videoCourseBean, GartaroLecture lecture, boolean isShow) {

    }

    public ScrollableLayout getScrollableLayout() {
        return null;
    }

    public void toLivePage() {

    }

    public void reSetDetailShowView() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restores the orientation from the shared flag. false means portrait with the
        // status bar shown; true means landscape with the status bar hidden.
        boolean isLandSpace = Setting.getInstance().getLandSpace();
        Logger.e( "lastPortrait=onResume-" + isLandSpace);
        if (!isLandSpace) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BarUtils.setStatusBarVisibility(this, true);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BarUtils.setStatusBarVisibility(this, false);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always switches to portrait but leaves the flag in Setting alone, so onResume
        // can bring landscape back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onDestroy() {
        // Clears the play manager's previous lecture before the super call. It then resets the
        // landscape flag and both video flags, so the next detail screen starts in portrait with
        // no play state.
        CourseVideoPlayManager.clearPreLecture();
        super.onDestroy();
        Setting.getInstance().isLandSpace(false);
        isPlayed = false;
        Setting.getInstance().setBooleanSp("VIDEO_PLAY", false);
        Setting.getInstance().setBooleanSp("VIDEO_TYPE", false);

    }

   
    public void prepareTest(GartaroLecture gartaroLecture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two request/result pairs carry a play time. For 1001/1002 the value is forwarded as
        // given.
        if (requestCode == 1001 && resultCode == 1002) {
            if(CheckUtil.isNotEmpty(data)){
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");
                String lessonId = data.getStringExtra("lessonId");
                postHtPlayTime(lessonId, videoCurrentTime);
            }

        }else if(requestCode == 10 && resultCode == 11 ) {
            if(CheckUtil.isNotEmpty(data)){
                // this result reports the play time in milliseconds
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");
                String lessonId = data.getStringExtra("lessonId");
                // Integer division drops the remainder, so "90500" becomes "90". A missing or
                // non-numeric extra makes parseLong throw.
                postHtPlayTime(lessonId, String.valueOf(Long.parseLong(videoCurrentTime) / 1000));
            }

        }
    }

    /**
     * Sends the play time through getPresenter when it is non-empty, otherwise through
     * getPresenter2. If both are null, as in this class, nothing is sent.
     */
    private void postHtPlayTime(String lessonId,String videoCurrentTime) {
        MeetDetailPresenter mMeetDetailPresenter = getPresenter();
        MeetDetail2Presenter mMeetDetailPresenter2 = getPresenter2();
        if (CheckUtil.isNotEmpty(mMeetDetailPresenter)) {

            mMeetDetailPresenter.postHtPlayTime(lessonId, videoCurrentTime);

        }else if (CheckUtil.isNotEmpty(mMeetDetailPresenter2)) {

            mMeetDetailPresenter2.postHtPlayTime(lessonId, videoCurrentTime);
        }
    }


    public void flagStudyLength(long startTime, long stopTime,GartaroLecture gartaroLecture, long courseid, long packageid, boolean isvideo, boolean hasfinished) {

    }


    public void toPlayMp3(String mp3Url) {

    }

    public void play(VideoCourseBean videoCourseBean, GartaroLecture gartaroLecture) {

    }
}

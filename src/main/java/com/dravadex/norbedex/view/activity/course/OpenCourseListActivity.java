/*
 * Hosts an OpenCourseListFragment as the whole screen content. Its title comes from the
 * "homeTabTitle" extra, or the openCourse string when that extra is empty. The injected NetManager
 * and DaoSession are exposed through overridden getters. When a started activity returns with
 * request/result pair 1001/1002 or 10/11, the lesson id and play position from its data are posted
 * to the server. A successful save is announced with a StudyLengthPercentEvent.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.event.StudyLengthPercentEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseInRoomActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.course.OpenCourseListFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OpenCourseListActivity extends BaseInRoomActivity implements MenuBarTab {

    static String YDHXSTRING = "Acme Learning Group";

    private OpenCourseListFragment mFragment;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String homeTabTitle = getIntent().getStringExtra("homeTabTitle");
        // After recreation the fragment is restored into android.R.id.content, so it is reused
        // here instead of a second copy being added.
        Object restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (restored instanceof OpenCourseListFragment) {
            mFragment = (OpenCourseListFragment) restored;
        } else {
            mFragment = OpenCourseListFragment.newInstance(CheckUtil.isEmpty(homeTabTitle) ? getString(R.string.openCourse) : homeTabTitle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFragment is set in onCreate on both paths, so it is never null here.
        mFragment.showBackIcon();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pair 1001/1002 sends videoCurrentTime unchanged, while pair 10/11 converts it first.
        // Other combinations send nothing.
        if (requestCode == 1001 && resultCode == 1002) {
            if(CheckUtil.isNotEmpty(data)){
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");
                postHtPlayTime(data.getStringExtra("lessonId"), videoCurrentTime);
            }
        } else if (requestCode == 10 && resultCode == 11) {
            if(CheckUtil.isNotEmpty(data)) {
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");

                // Position comes in milliseconds, the server expects seconds
                postHtPlayTime(data.getStringExtra("lessonId"), Long.parseLong(videoCurrentTime) / 1000 + "");
            }
        }
    }


    /**
     * Sends the study length for a lesson with lessonType "1" and the user's token and id. On
     * error nothing is posted, so subscribers hear only about saves the server accepted.
     */
    public void postHtPlayTime(String lessonId, String studyLength) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("lessonId", lessonId);
        jsonObject.addProperty("lessonType", "1");
        jsonObject.addProperty("studyLength", studyLength);

        NetManager.postApiDataNoCache("course/save/study/length", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The event carries the lesson id, so listeners can update just that
                        // lesson.
                        EventBus.getDefault().post(new StudyLengthPercentEvent(lessonId));
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                    }
                });
    }
}

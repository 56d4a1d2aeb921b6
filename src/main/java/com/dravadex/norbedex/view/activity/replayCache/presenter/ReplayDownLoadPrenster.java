/*
 * Backs the replay download screen by fetching the course's playback records and handing them to
 * the activity, then queuing the chosen lessons in the replay download service. Before a
 * downloaded lesson is played, it asks the server to check live permission and then opens the
 * player that matches the lesson's live type. Results go back to the activity through setData,
 * updateListView and noticeError. The activity and course passed to the constructor are the only
 * shared state, and every request and callback reads them.
 */
package com.dravadex.norbedex.view.activity.replayCache.presenter;

import android.content.Intent;
import android.os.Handler;

import com.baijiayun.player.BjyVideoSDKManager;
import com.bokecc.dwlivedemo.activity.LocalReplayPlayActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zalrerex.cloudlive.core.HTLiveSDKManager;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity;

import java.util.List;

public class ReplayDownLoadPrenster {
    /**
     * Only its id is used, sent as classTypeId in the permission check.
     */
    private final CourseBean mCourseDetail;
    /**
     * Activity that receives the results; it is also the context for the subscribers, toasts and
     * the CC player intent.
     */
    private ReplayCourseDownLoadActivity mContext;
  static String YDHXSTRING="示例企业";

    public ReplayDownLoadPrenster(ReplayCourseDownLoadActivity context,CourseBean courseDetail) {
        this.mContext = context;
        this.mCourseDetail=courseDetail;
    }

    /**
     * 全部下载
     *
     * @param lessons
     */
    public void downLoadAll(List<LessonsBean> lessons,LiveCompanyTypeEnum companyType) {
         toDownload(lessons,companyType);


    }
    /**
     * 开始下载,根据不同的公司类型区分下载内容
     */
    private void toDownload(List<LessonsBean> bigList, LiveCompanyTypeEnum companyType) {
        // An empty list returns early, so nothing is queued and no list refresh is scheduled.
        if (CheckUtil.isEmpty(bigList)) return;
        // Only HT lessons go to the HT queue; every other type goes to the generic queue,
        // including a null companyType, because == cannot throw here.
        if (companyType == LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT) {
            GartaroReplayDownloadService.getInstance().addHTDownLoadVideoList(DataConversion.List2Bean2(bigList));
        } else {
            GartaroReplayDownloadService.getInstance().addDownLoadVideoList(DataConversion.List2Bean2(bigList));
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread. After 300 ms the activity redraws its
        // list so that the newly queued lessons show up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContext.updateListView();
            }
        },300);
    }


    /**
     * 跳转相应是播放页面
     */
    private void toPlayPage(BaseActivity activity,LessonsBean item) {
        // An empty item returns without opening anything.
        if (CheckUtil.isEmpty(item)) return;
        LiveCompanyTypeEnum companyType = LiveCompanyTypeEnum.getTypeEnumByName(item.getLiveType());
        switch (companyType) {
            case LIVE_COMPANY_TYPE_CC://CC直播
                // CC plays only from a local file path; a lesson with no localUrl opens nothing.
                if (CheckUtil.isNotEmpty(item.getLocalUrl())) {
                    Intent intent = new Intent(mContext, LocalReplayPlayActivity.class);
                    intent.putExtra("fileName", item.getLocalUrl());
                    mContext.startActivity(intent);
                }
                break;

            case LIVE_COMPANY_TYPE_BJY:
                // The room number must be numeric, because Long.parseLong throws
                // NumberFormatException on any other text.
                BjyVideoSDKManager.getInstance().bjyToPlay(activity, Long.parseLong(item.getLiveRoomNo()),0);
                break;
            case LIVE_COMPANY_TYPE_HT://欢拓直播
                HTLiveSDKManager.getInstance().toPlayBack(activity, item.getLiveRoomNo(),
                        item.getAssessToken(), "0", String.valueOf(item.getLessonId()), true);
                break;

            // Live types outside CC, BJY and HT open nothing.
            default:

                break;
        }
    }

    //校验观看权限后播放
    public void checkAgreementSign(BaseActivity activity,LessonsBean lessionItem) {
        long lessionId = lessionItem.getLessonId();
              // Goes straight to the server permission check, which opens the player on success.
              liveCanPlay(activity,lessionItem);

    }

    /**
     * 获取回放列表
     */
    public void getReplayData(long classTypeId) {
        // The request is built from BasicBean's base fields plus the session values kept in
        // Setting.
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("appType", 0);
        object.addProperty("tSchoolId", Setting.getInstance().getSchoolId());
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        object.addProperty("stuId", Setting.getInstance().getStuId());
        object.addProperty("classTypeId", classTypeId);
        NetManager.postApiDataNoCache("course/getLivePlayBackRecords", object).subscribe(new GartaroProgressSubscriber<Response<String>>(mContext) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Parses the body into a list result of LivePlayBean.
                GartaroApiListResult<LivePlayBean> json = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<LivePlayBean>>() {
                });
                // There are four outcomes: a flag of 0 with records fills the list; a flag of 0
                // with no records, or a body that fails to parse, shows the "no downloadable
                // videos" toast; any other flag shows the server's message.
                if (CheckUtil.isNotEmpty(json)) {
                    if (json.getFlag() == 0) {
                        List<LivePlayBean> data = json.getData();
                        if (CheckUtil.isNotEmpty(data)) {
                            mContext.setData(data);
                        } else {
                            YDToastUtil.showStringToast(mContext, "暂无可下载视频");
                        }
                    } else {
                        YDToastUtil.showStringToast(mContext, json.getMsg());
                    }
                } else {
                    YDToastUtil.showStringToast(mContext, "暂无可下载视频");
                }

            }
        });
    }

    public void liveCanPlay(BaseActivity activity,LessonsBean live){

        // Once the activity is finishing, no request is sent.
        if (mContext.isFinishing())return;
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("classTypeId",mCourseDetail.getId());
        // The four known live types all send the room number as url; any other type sends no url
        // field.
        if (live.getLiveType().equals("zs")){
            object.addProperty("url",live.getLiveRoomNo());
        }else if (live.getLiveType().equals("gh")){
            object.addProperty("url",live.getLiveRoomNo());
        }
        else if (live.getLiveType().equals("ht")){//欢拓
            object.addProperty("url",live.getLiveRoomNo());
        }else if (live.getLiveType().equals("bjy")){//百家云
            object.addProperty("url",live.getLiveRoomNo());
        }
        object.addProperty("lessonId",live.getLessonId());
        object.addProperty("status",2);
        object.addProperty("userId",Setting.getInstance().getUserId());
        NetManager.getApiData("course/checkLivePermission",object, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mContext) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<CheckLivePermissionBean> result= JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<CheckLivePermissionBean>>() {});
                // Playback needs two flags to be 0, the outer API flag and the flag inside
                // CheckLivePermissionBean; otherwise the matching reason or message is shown.
                if (result.getFlag()==0){
                    CheckLivePermissionBean checkLivePermissionBean=result.getData();
                    if (checkLivePermissionBean.getFlag()==0){
                        toPlayPage(activity,live);
                    }else {
                        mContext.noticeError(checkLivePermissionBean.getReason());
                    }
                }else {
                    mContext.noticeError(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // When the request fails, the base error handling runs first and then the lesson
                // opens as if permission had been granted.
                toPlayPage(activity,live);
            }
        });
    }

}

/*
 * Starts a live or replay session for a lesson in three steps. toLiveOrReplay screens the lesson
 * status and replay support. liveCanPlay posts a permission check to the
 * course/checkLivePermission endpoint. On success, gotoLive hands the lesson, the replay flag and
 * the permission result to the CourseLiveManager built in the constructor. Every refusal is shown
 * through the activity's noticeError and ends the flow with no request or launch.
 */
package com.norbedex.edu.data.live;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

public class NormalCourseLive {
    private BaseActivity mActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;
    /**
     * Created once in the constructor and reused for every launch made by this instance.
     */
    private CourseLiveManager mLiveManager;

    public NormalCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
        mLiveManager = CourseLiveManager.newInstance(mActivity, mDaoSession, 1);
    }

    /**
     * Status 3 is rejected outright. Status 2 is treated as a replay, which needs a company type
     * that LiveCompanyTypeEnum.hasBackType accepts and isHasReplay equal to 1. Any other status
     * goes ahead as a live session. For example, status 2 with isHasReplay 0 stops at the
     * no_playback message.
     */
    public void toLiveOrReplay(LiveFace liveBean, final long classTypeId) {
        if (liveBean.getStatus() == 3) {
            mActivity.noticeError(mActivity.getString(R.string.class_no_begin));
            return;
        }
        final boolean isReplay;
        if (liveBean.getStatus() == 2) {
            LiveCompanyTypeEnum companyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName(liveBean.getLiveCompanyType());
            if (!LiveCompanyTypeEnum.hasBackType(companyTypeEnum)) {
                mActivity.noticeError("暂不支持该直播平台回放");
                return;
            }
            if (liveBean.isHasReplay() != 1) {
                mActivity.noticeError(mActivity.getString(R.string.no_playback));
                return;
            } else {
                isReplay = true;
            }
        } else {
            isReplay = false;
        }

        if (liveBean == null) {
            return;
        }
        liveCanPlay(liveBean, isReplay, classTypeId);

    }

    static String YDHXSTRING = "示例教育集团";
    /**
     * Skips the request when the activity is finishing, so no progress subscriber is attached to a
     * closing screen.
     */
    public void liveCanPlay(LiveFace live, boolean isPlayBack, long classTypeId) {
        if (mActivity.isFinishing()) {
            return;
        }

        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("classTypeId", classTypeId);
        // The room value sent as url depends on the company type: zs and ht send getLiveroomNo, gh
        // and bjy send getLiveroomIdGh, and any other type sends no url at all.
        if (live.getLiveCompanyType().equals("zs")) {
            object.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("gh")) {
            object.addProperty("url", live.getLiveroomIdGh());
        } else if (live.getLiveCompanyType().equals("ht")) {
            object.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("bjy")) {
            object.addProperty("url", live.getLiveroomIdGh());
        }
        object.addProperty("lessonId", live.getLessonId());
        object.addProperty("status", live.getStatus());
        object.addProperty("userId", Setting.getInstance().getUserId());

        NetManager.getApiData("course/checkLivePermission", object, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mActivity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Both flags must be 0 to proceed. A failing outer result flag shows getMsg, and a
                // failing flag on the permission bean shows getReason.
                GartaroApiResult gartaroResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<CheckLivePermissionBean>>() {
                });
                if (gartaroResult.getFlag() == 0) {
                    CheckLivePermissionBean result = (CheckLivePermissionBean) gartaroResult.getData();
                    if (result.getFlag() == 0) {
                        gotoLive(live, isPlayBack, result,classTypeId);
                    } else {
                        mActivity.noticeError(result.getReason());
                    }
                } else {
                    mActivity.noticeError(gartaroResult.getMsg());
                }

            }
        });
    }

    private void gotoLive(LiveFace liveFace, boolean isReplay, CheckLivePermissionBean cb, long classTypeId) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveManager.live(liveFace, isReplay, cb, classTypeId);
            }
        };

        mLiveManager.live(liveFace, isReplay, cb, classTypeId);
    }

    /**
     * Returns false after showing an error when isWifi reports -1. Otherwise it returns true when
     * the unWifiPlay setting is on or when isWifi reports anything other than 1.
     */
    private boolean checkNet(View.OnClickListener clickListener) {
        if (DeviceInfoManager.getInstance(YunApplation.context).isWifi() == -1) {
            mActivity.noticeError("无网络");
            return false;
        }
        return Setting.getInstance().isUnWifiPlay() || DeviceInfoManager.getInstance(YunApplation.context).isWifi() != 1;
    }


}

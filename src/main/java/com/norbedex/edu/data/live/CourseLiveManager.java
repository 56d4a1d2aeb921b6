/*
 * Starts the room or replay of one lesson on whichever live platform it uses. live() drops the
 * call when the activity is gone or an input is null, then dispatches by platform to one to…
 * method. Each path reads its connection data from the permission, the lesson or both. Where a
 * path checks for that data and finds none it shows the "not supported" toast, and where only the
 * replay source is missing it shows no_playback. Shared helpers supply viewer name, id and avatar,
 * choosing between guest and logged-in user from mLiveFrom and the stored user id and reading the
 * DaoSession where needed.
 */
package com.norbedex.edu.data.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baijiayun.player.BjyVideoSDKManager;
import com.bokecc.CCLiveSDKManager;
import com.bokecc.CCLiveSaasRoomSDKManager;
import com.easefun.polyv.livecloudclass.PolyvLiveSDKManager;
import com.gensee.rtdemo.MutiVideoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.GartaroBlvs;
import com.norbedex.edu.net.response.bean.GartaroBlvsParam;
import com.norbedex.edu.net.response.bean.GartaroCCCloudClassParams;
import com.norbedex.edu.net.response.bean.GartaroCcLiveParams;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.zalrerex.cloudlive.newclassiclive.live.activity.LiveWatchActivity;
import com.zalrerex.cloudlive.newclassiclive.playback.activity.PlaybackActivity;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.bean.BasicLive;

import java.util.List;

/**
 * Opens a live class or its replay once the server has allowed it (CheckLivePermissionBean): the
 * lesson's liveCompanyType picks the platform, and the permission's parameters of that platform
 * are handed to its SDK wrapper. A replay that reports its watch time comes back to the calling
 * activity's onActivityResult (CC: request 10, result 11; the zalrerex SDK: request 1001, result
 * 1002).
 */
public class CourseLiveManager {
    /**
     * What the lesson belongs to. An open course may be watched without logging in, so its viewer
     * falls back to the public viewer the server names.
     */
    public static final int OPEN_COURSE = 0;
    /**
     * Any value other than OPEN_COURSE, as this one, makes isGuest false, so the logged-in user's
     * name, id and avatar are used.
     */
    public static final int COURSE_LESSON = 1;
    /**
     * Request code the zalrerex SDK's playback is started with; it answers with 1002.
     */
    public static final int HT_PLAYBACK_REQUEST = 1001;

    private final Activity mActivity;
    /**
     * May be null; then the avatar is empty and no marquee is sent.
     */
    private final DaoSession mDaoSession;
    /**
     * Only ever compared against OPEN_COURSE.
     */
    private final int mLiveFrom;

    private CourseLiveManager(Activity activity, DaoSession daoSession, int liveFrom) {
        mActivity = activity;
        mDaoSession = daoSession;
        mLiveFrom = liveFrom;
    }

    public static CourseLiveManager newInstance(Activity activity, DaoSession daoSession, int liveFrom) {
        return new CourseLiveManager(activity, daoSession, liveFrom);
    }

    /**
     * A lesson of a course (class type classTypeId).
     */
    public void live(LiveFace liveFace, boolean isReplay, CheckLivePermissionBean permission, long classTypeId) {
        // The cast hands the lesson on to the general overload.
        live((BasicLive) liveFace, isReplay, permission);
    }

    public void live(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        // Starting a screen from a finishing activity is pointless, so the call returns silently,
        // as it does without a lesson or permission.
        if (mActivity == null || mActivity.isFinishing() || live == null || permission == null) {
            return;
        }
        switch (LiveCompanyTypeEnum.getTypeEnumByName(live.getLiveCompanyType())) {
            case LIVE_COMPANY_TYPE_CC:
                toCC(live, isReplay, permission);
                break;
            case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                toCCCloudClass(live, isReplay, permission);
                break;
            case LIVE_COMPANY_TYPE_ZS:
                toZs(live, isReplay, permission);
                break;
            case LIVE_COMPANY_TYPE_BLVS:
                toBlvs(live, isReplay, permission);
                break;
            case LIVE_COMPANY_TYPE_HT:
                toHt(live, isReplay, permission);
                break;
            case LIVE_COMPANY_TYPE_BJY:
                // Only a replay this device has downloaded can be played.
                if (isReplay && isNumber(live.getLiveroomNo())) {
                    // isNumber admits digits only, so parseLong fails only on a number past the
                    // long range.
                    BjyVideoSDKManager.getInstance().bjyToPlay(mActivity, Long.parseLong(live.getLiveroomNo()), 0);
                } else {
                    notSupported();
                }
                break;
            default:
                // tky, yd, ys and unknown platforms have no room in the app.
                notSupported();
                break;
        }
    }

    private void toCC(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        GartaroCcLiveParams cc = permission.getCcPaream();
        if (cc == null || TextUtils.isEmpty(cc.getLiveRoomId())) {
            notSupported();
            return;
        }
        // The CC parameters may name the viewer; otherwise the guest or user name is used.
        String viewerName = CheckUtil.isNotEmpty(cc.getViewername()) ? cc.getViewername() : getViewerName(permission);
        // The application's screen-capture setting goes to both the live and the replay call.
        int allowScreenCap = YunApplation.getYunApplation().getAllowcreencap();
        if (isReplay) {
            // A live room needs only the room id, but a replay cannot open without its replay id,
            // so its absence is reported as no_playback rather than as unsupported.
            if (TextUtils.isEmpty(cc.getRePlayId())) {
                YDToastUtil.showToast(mActivity, R.string.no_playback);
                return;
            }
            // The argument order differs from toLive below: here the CC user id comes before the
            // room id, there after it.
            CCLiveSDKManager.getInstance().toBack(mActivity, cc.getUserId(), cc.getLiveRoomId(), cc.getLiveId(), cc.getRePlayId(),
                    viewerName, cc.getPassWord(), live.getClassLessonId(), "0", allowScreenCap);
        } else {
            CCLiveSDKManager.getInstance().toLive(mActivity, cc.getLiveRoomId(), cc.getUserId(), cc.getPassWord(), viewerName, allowScreenCap);
        }
    }

    /**
     * The small class is live only; its replay is a web page.
     */
    private void toCCCloudClass(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        // Unlike CC, these parameters come from the lesson; the permission contributes only the
        // access token.
        GartaroCCCloudClassParams ccsl = live.getCCCloudClassParams();
        if (ccsl == null) {
            notSupported();
            return;
        }
        if (isReplay) {
            openReplayPage(ccsl.getReplayUrl());
        } else {
            // The last flag is true only when the template type is 1.
            CCLiveSaasRoomSDKManager.getInstance().gotoRoom(mActivity, ccsl.getCcUserId(), ccsl.getLiveRoomId(),
                    ccsl.getCcPassWord(), permission.getAssessToken(), ccsl.getCcslTemplateType() == 1);
        }
    }

    private void toZs(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        if (isReplay) {
            // The permission's single replay URL comes first; otherwise the first ZS record's URL
            // is used, and if both are empty openReplayPage shows no_playback instead of opening
            // anything.
            String url = permission.getReplayUrl();
            CheckLivePermissionBean.AllReplayUrl all = permission.getAllReplayUrl();
            if (TextUtils.isEmpty(url) && all != null && CheckUtil.isNotEmpty(all.getZsRecordList())) {
                url = all.getZsRecordList().get(0).getUrl();
            }
            openReplayPage(url);
            return;
        }
        // The live room runs in MutiVideoActivity, fed entirely through intent extras from the
        // lesson and the permission.
        Intent intent = new Intent(mActivity, MutiVideoActivity.class);
        intent.putExtra(MutiVideoActivity.KEY_ADDRESS, live.getAddress());
        intent.putExtra(MutiVideoActivity.KEY_LIVEROMM, live.getLiveroomNo());
        intent.putExtra(MutiVideoActivity.KEY_PASSWORD, live.getWatchPassword());
        intent.putExtra(MutiVideoActivity.KEY_TYPE, live.getServiceType());
        intent.putExtra(MutiVideoActivity.KEY_TITLE, live.getLessonName());
        intent.putExtra(MutiVideoActivity.KEY_NICK, getViewerName(permission));
        // KEY_UID takes the permission's live_userZsId, while KEY_USERID below takes the guest or
        // app user id from getViewerId.
        intent.putExtra(MutiVideoActivity.KEY_UID, permission.getLive_userZsId());
        intent.putExtra(MutiVideoActivity.KEY_USERID, getViewerId(permission));
        // The K extra is added only when the permission carries ZS auth data; otherwise the intent
        // lacks it.
        if (permission.getZsAuth() != null) {
            intent.putExtra(MutiVideoActivity.KEY_K, permission.getZsAuth().getK());
        }
        intent.putExtra(MutiVideoActivity.SCREEN_WORD, Setting.getInstance().getScreenWord());
        YDMarqueeBean marquee = getMarquee();
        if (marquee != null) {
            // The school keeps the colour as #RRGGBB; the room reads it as 0xRRGGBB.
            JsonObject marqueeJson = JsonParser.parseString(JsonUtil.bean2Json(marquee)).getAsJsonObject();
            String color = marquee.getFontColor() == null ? "#FFFFFF" : marquee.getFontColor();
            // Example: "#FF8800" becomes "0xFF8800" and a null colour becomes "0xFFFFFF"; every
            // '#' is removed, not only a leading one.
            marqueeJson.addProperty("fontColor", "0x" + color.replace("#", ""));
            intent.putExtra(MutiVideoActivity.MARQUEE_BEAN, marqueeJson.toString());
        }
        mActivity.startActivity(intent);
    }

    private void toBlvs(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        GartaroBlvsParam param = live.getBlvsParam();
        if (param == null || TextUtils.isEmpty(param.getChannelId())) {
            notSupported();
            return;
        }
        // The school's own account, unless the permission names the account of this channel.
        GartaroBlvs blvs = permission.getBlvs();
        // App id and secret each fall back on their own, so a permission with an app id but an
        // empty secret pairs its id with the school's secret.
        String appId = blvs != null && CheckUtil.isNotEmpty(blvs.getAppId()) ? blvs.getAppId() : Setting.getInstance().getBlvsLiveAppId();
        String appSecret = blvs != null && CheckUtil.isNotEmpty(blvs.getAppSecret()) ? blvs.getAppSecret() : Setting.getInstance().getBlvsLiveAppSecret();
        // The channel's chat user id comes first; otherwise the numeric viewer id is sent as text,
        // so 42 becomes "42".
        String viewerId = CheckUtil.isNotEmpty(param.getChatUserId()) ? param.getChatUserId() : String.valueOf(getViewerId(permission));
        // init() runs before setCode and the play calls, on every entry, with the activity's
        // application.
        PolyvLiveSDKManager manager = PolyvLiveSDKManager.getInstance().init(mActivity.getApplication());
        if (blvs != null) {
            manager.setCode(blvs.getCode());
        }
        if (isReplay) {
            // Only the first vid is played; an empty first entry counts the same as no vids at
            // all.
            String[] vids = permission.getVids();
            if (vids == null || vids.length == 0 || TextUtils.isEmpty(vids[0])) {
                YDToastUtil.showToast(mActivity, R.string.no_playback);
                return;
            }
            // Note the order: the replay call takes the channel id before the BLVS user id, the
            // live call after it.
            manager.toPolyPlayBack(mActivity, appId, appSecret, param.getChannelId(), param.getBlvsUserId(), vids[0],
                    viewerId, getViewerName(permission), getViewerAvatar());
        } else {
            manager.toPolyLivePlay(mActivity, appId, appSecret, param.getBlvsUserId(), param.getChannelId(),
                    viewerId, getViewerName(permission), getViewerAvatar());
        }
    }

    private void toHt(BasicLive live, boolean isReplay, CheckLivePermissionBean permission) {
        // Both the replay and the live screen are opened with the access token, so without it
        // neither is started.
        if (TextUtils.isEmpty(permission.getAssessToken())) {
            notSupported();
            return;
        }
        if (isReplay) {
            Intent intent = new Intent(mActivity, PlaybackActivity.class);
            intent.putExtra("token", permission.getAssessToken());
            intent.putExtra("id", live.getLiveroomNo());
            intent.putExtra("lessonId", live.getClassLessonId());
            intent.putExtra("isLocal", false);
            intent.putExtra("playTime", "0");
            mActivity.startActivityForResult(intent, HT_PLAYBACK_REQUEST);
        } else {
            Intent intent = new Intent(mActivity, LiveWatchActivity.class);
            intent.putExtra("token", permission.getAssessToken());
            intent.putExtra("id", live.getLiveroomNo());
            intent.putExtra("lessonId", live.getClassLessonId());
            mActivity.startActivity(intent);
        }
    }

    /**
     * Shared by the CC small-class and ZS replays; a null or empty URL gives the no_playback
     * toast, any other is handed to ACTION_VIEW.
     */
    private void openReplayPage(String url) {
        if (TextUtils.isEmpty(url)) {
            YDToastUtil.showToast(mActivity, R.string.no_playback);
            return;
        }
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void notSupported() {
        // The single message for every platform or parameter set this class cannot open.
        YDToastUtil.showStringToast(mActivity, "暂不支持该直播平台");
    }

    private boolean isGuest() {
        // A user id of -1 counts as logged out; only open courses allow that, so a course lesson
        // never counts as a guest even then.
        return mLiveFrom == OPEN_COURSE && Setting.getInstance().getUserId() == -1;
    }

    private String getViewerName(CheckLivePermissionBean permission) {
        if (isGuest()) {
            return permission.getPublicUserName();
        }
        // A logged-in user without a stored name still gets the public name from the permission.
        String name = ModeController.getUserName(mDaoSession);
        return CheckUtil.isNotEmpty(name) ? name : permission.getPublicUserName();
    }

    private long getViewerId(CheckLivePermissionBean permission) {
        // Guests use the live user id the server puts in the permission.
        return isGuest() ? permission.getLive_userId() : Setting.getInstance().getUserId();
    }

    private String getViewerAvatar() {
        if (isGuest() || mDaoSession == null) {
            return "";
        }
        // Only the first stored user is read; an empty table or a null large head picture gives an
        // empty string.
        List<UserInfo> users = mDaoSession.getUserInfoDao().loadAll();
        return CheckUtil.isNotEmpty(users) && users.get(0).getHeadPicMax() != null ? users.get(0).getHeadPicMax() : "";
    }

    /**
     * The watermark the school set, as the video check stored it.
     */
    private YDMarqueeBean getMarquee() {
        if (mDaoSession == null) {
            return null;
        }
        List<YDMarqueeBean> marquees = mDaoSession.getYDMarqueeBeanDao().loadAll();
        // The first stored marquee, or null when none is stored, in which case toZs sends no
        // marquee extra.
        return CheckUtil.isNotEmpty(marquees) ? marquees.get(0) : null;
    }

    private static boolean isNumber(String text) {
        // Null or empty gives false; "123" gives true, while "-5" or "1.0" give false because the
        // sign and point are not digits.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}

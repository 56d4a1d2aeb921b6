/*
 * Logs a viewer into a channel and opens the cloud-class live or playback screen. A single shared
 * manager comes from getInstance, and init must run with the Application before either entry
 * point. setCode passes a non-empty code to the marquee controller. The live entry logs in and
 * launches at once. The playback entry first fetches signed playback data to learn whether the
 * video came from VOD, then logs in and launches with the matching list type. Login failures,
 * unsupported channel types, failed launches and request errors are shown as short toasts.
 */
package com.easefun.polyv.livecloudclass;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.modules.marquee.PLVMarqueeCommonController;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.plv.foundationsdk.log.qos.loading.PLVQosLoadingTracer;
import com.plv.foundationsdk.rx.PLVRxEncryptDataFunction;
import com.plv.foundationsdk.sign.PLVSignCreator;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.plv.livescenes.feature.login.IPLVSceneLoginManager;
import com.plv.livescenes.feature.login.PLVLiveLoginResult;
import com.plv.livescenes.feature.login.PLVPlaybackLoginResult;
import com.plv.livescenes.feature.login.PLVSceneLoginManager;
import com.plv.livescenes.model.PLVPlaybackVO2;
import com.plv.livescenes.net.PLVApiManager;
import com.plv.livescenes.playback.video.PLVPlaybackListType;
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PolyvLiveSDKManager {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static PolyvLiveSDKManager instance;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private PolyvLiveSDKManager() {
    }

    public static PolyvLiveSDKManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PolyvLiveSDKManager.class) {
                if (instance == null) {
                    instance = new PolyvLiveSDKManager();
                }
            }
        }
        return instance;
    }

    /***
     * 使用该平台方式，必须调用该方法进行初始化SDK
     */
    public PolyvLiveSDKManager init(Application application) {
        // SDK-wide configuration with debug logging on and HTTP DNS resolution off; it takes
        // effect each time init is called.
        PLVLiveSDKConfig.init(new PLVLiveSDKConfig.Parameter(application)
                .isOpenDebugLog(true)// 是否打印调试日志
                .isEnableHttpDns(false) // 是否开启httpDns解析
        );
        return this;
    }

    public void setCode(String code) {
        // A null or empty code is ignored, so the marquee controller keeps whatever code it
        // already had.
        if (!TextUtils.isEmpty(code)) {
            PLVMarqueeCommonController.getInstance().setCode(code);
        }
    }

    /***
     * 登录并进入直播
     *
     * @param activity
     * @param appId         appid
     * @param appSecret     appsecret
     * @param userId        用户id
     * @param channelId     频道id
     * @param viewerId      观看者id
     * @param viewerName    观看者昵称
     * @param viewerAvatar  观看者头像
     */
    public void toPolyLivePlay(final Activity activity, final String appId, final String appSecret, final String userId, final String channelId, final String viewerId, final String viewerName, final String viewerAvatar) {
        IPLVSceneLoginManager loginManager = new PLVSceneLoginManager();
        // The account is stored and the activity launched only from the success callback, so
        // nothing opens when login fails.
        loginManager.loginLiveNew(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {

            @Override
            public void onLoginSuccess(PLVLiveLoginResult result) {
                // Stores the credentials before the launch call, which happens in the same
                // callback.
                PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret);
                PLVLiveChannelType channelType = result.getChannelTypeNew();
                String langType = result.getLangType();
                // Only channel types that the cloud-class scene supports are launched; any other
                // type gets a toast and no screen.
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    PLVLaunchResult ret1 = PLVLCCloudClassActivity.launchLive(activity, channelId, channelType, viewerId, viewerName, viewerAvatar, langType);
                    // Launching can still fail after a successful login; its error message is
                    // shown instead.
                    if (!ret1.isSuccess()) {
                        ToastUtils.showShort(ret1.getErrorMessage());
                    }
                } else {
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable error) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /***
     * 以playbackVideoId请求接口，返回判断进入回放列表还是点播列表
     */
    public void toPolyPlayBack(final Activity activity, final String appId, final String appSecret, final String channelId, final String userId, final String playbackVideoId, final String viewerId, final String viewerName, final String viewerAvatar) {
        // Callers who don't know the list type go through the lookup, which ends by calling the
        // ten-argument overload with the type it found.
        toGetPolyPlayBackOrign( activity,   appId,  appSecret, channelId,  userId, playbackVideoId,  viewerId,  viewerName,  viewerAvatar);
    }


    /***
     * 登录并进入回放
     * @param activity
     * @param appId appId
     * @param appSecret appSecret
     * @param channelId channelId
     * @param userId userId
     * @param playbackVideoId playbackVideoId
     * @param viewerId viewerId
     * @param viewerName viewerName
     * @param viewerAvatar viewerAvatar
     * @param playbackType playbackType(PLAYBACK:回放,VOD：点播)
     */
    public void toPolyPlayBack(final Activity activity, final String appId, final String appSecret, final String channelId, final String userId, final String playbackVideoId, final String viewerId, final String viewerName, final String viewerAvatar, final PLVPlaybackListType playbackType) {
        IPLVSceneLoginManager loginManager = new PLVSceneLoginManager();
        // Same flow as the live entry, but the login also carries the playback video id.
        loginManager.loginPlaybackNew(appId, appSecret, userId, channelId, playbackVideoId, new IPLVSceneLoginManager.OnLoginListener<PLVPlaybackLoginResult>() {

            @Override
            public void onLoginSuccess(PLVPlaybackLoginResult result) {
                PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret);
                PLVLiveChannelType channelType = result.getChannelTypeNew();
                String langType = result.getLangType();
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    // playbackType is either supplied by the caller or chosen by
                    // toGetPolyPlayBackOrign from the video's origin.
                    PLVLaunchResult ret = PLVLCCloudClassActivity.launchPlayback(activity, channelId, channelType, playbackVideoId, null, viewerId, viewerName, viewerAvatar, playbackType, langType);
                    if (!ret.isSuccess()) {
                        ToastUtils.showShort(ret.getErrorMessage());
                    }
                } else {
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable error) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Builds a signed request for the video's playback data, fetches and decodes it off the main
     * thread, then uses the origin field to pick VOD or PLAYBACK before logging in.
     */
    public void toGetPolyPlayBackOrign(final Activity activity, final String  appId, final String  appSecret, final String channelId, final String userId, final String playbackVideoId, final String viewerId, final String viewerName, final String viewerAvatar) {
        // The same timestamp goes into the signed map and into the request, so the signed values
        // match the ones sent.
        final long timestamp = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("channelId", channelId);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("vid", playbackVideoId);
        params.put("palaybackType",null);
        // The returned array holds the signature, the signature nonce and the encrypted data, in
        // that order, all derived from appSecret and params.
        String[] result = PLVSignCreator.createSignWithSignatureNonceEncrypt(appSecret, params);
        String sign = result[0];
        String signatureNonce = result[1];
        String encryptData = result[2];
        String signatureMethod = PLVSignCreator.getSignatureMethod();

        PLVQosLoadingTracer normalTracer = new PLVQosLoadingTracer();
        // subscribeOn(io) runs the network call off the main thread; observeOn(mainThread) brings
        // the result back so the toast and the activity launch run on the UI thread.
        PLVApiManager.getPlvLiveStatusApi()
                .getPlaybackData(normalTracer, appId, channelId, timestamp, playbackVideoId, null, sign, signatureMethod, signatureNonce, encryptData)
                .map(new PLVRxEncryptDataFunction<PLVPlaybackVO2>(PLVPlaybackVO2.Data.class) {
                    @Override
                    public Pair<Object, Boolean> accept(PLVPlaybackVO2 loginVO) {
                        // Gives the decoding function the raw data object and its encryption flag;
                        // the function was built with PLVPlaybackVO2.Data.class as the type to
                        // decode into.
                        return new Pair<>(loginVO.getDataObj(), loginVO.isEncryption());
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<PLVPlaybackVO2>() {
                    @Override
                    public boolean test(PLVPlaybackVO2 vo) throws Exception {
                        // Every response passes through unchanged.
                        return true;
                    }
                })
                .subscribe(new Consumer<PLVPlaybackVO2>() {
                    @Override
                    public void accept(PLVPlaybackVO2 vo) throws Exception {
                        String playback = vo.getData().getPlaybackOrigin();
                        // PLAYBACK is the default for any origin other than "vod".
                        PLVPlaybackListType playbackType = PLVPlaybackListType.PLAYBACK;//回放
                        // The comparison ignores case, so an origin of "VOD" or "vod" selects VOD,
                        // while "playback" or null keeps PLAYBACK.
                        if ("vod".equalsIgnoreCase(playback)) {
                            playbackType = PLVPlaybackListType.VOD;
                        }
                        // Login and launch happen only after the origin is known, through the
                        // overload that takes an explicit list type.
                        toPolyPlayBack(activity, appId, appSecret, channelId, userId, playbackVideoId, viewerId, viewerName, viewerAvatar,playbackType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request, decoding and callback errors all end here as a toast of the
                        // exception message, and no screen is opened.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }
}

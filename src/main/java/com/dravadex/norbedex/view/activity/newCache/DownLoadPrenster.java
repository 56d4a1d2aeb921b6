/*
 * Drives downloading and playback for the course download activity. Course JSON is turned into
 * DownLoadVideo items, which go through a network-status check and then a permission check in
 * CourseVideoCheck before reaching GartaroDownloadService. In that service, videos are queued
 * directly, while audio first needs its file path fetched from the server on a small thread pool.
 * For playback, the presenter checks the course price when online, runs the play-permission check,
 * and opens the cached play page with the permission, resume position and a stored marquee bean.
 * Each CourseVideoCheck call is preceded by registering the callback through which it reports
 * back.
 */
package com.dravadex.norbedex.view.activity.newCache;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.data.CourseVideoCheck;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.event.DownLoadPermissionEvent;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownLoadPrenster {


    /**
     * Used as the context for checks and requests, and as the source of the class type id, the
     * resume position and the DAO session.
     */
    private final CourseDownLoadActivity mContext;
    private final int orderId;

    public DownLoadPrenster(CourseDownLoadActivity mContext, int orderId) {
        this.mContext = mContext;
        this.orderId=orderId;
    }

    /**
     * Returns null rather than an empty list when data is empty, cannot be parsed, or parses to no
     * items. A parse failure is only printed and is then treated like empty input.
     */
    public List<DownLoadVideo> strToListData(String data) {

        if (CheckUtil.isNotEmpty(data)) {
            List<VideoCourseBean> videoCourseBeans = null;
            try {
                videoCourseBeans = JsonUtil.json2List(data, new TypeToken<List<VideoCourseBean>>() {
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (CheckUtil.isNotEmpty(videoCourseBeans)) {
                List<DownLoadVideo> downLoadVideos = CommonUtil.getDownLoadLists(videoCourseBeans);
                return downLoadVideos;
            }
        }

        return null;

    }
    //一键下载所有
    public void todownLoadAll(List<DownLoadVideo> downLoadVideos) {
        // A null or empty list does nothing here. Whether to skip the video check is decided from
        // the first item alone and applies to the whole batch, and the permission step always runs
        // with flag 1.
        if (CheckUtil.isNotEmpty(downLoadVideos)) {
            boolean isSkipCheck = DownloadServiceFix.isSkipCheckVideoDownload(downLoadVideos.get(0));
            DownloadServiceFix.downloadVideo2checkNetworkStatus(isSkipCheck, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadPermission(downLoadVideos, 1);
                }
            });
        }
    }

    public void downLoadAll(List<DownLoadVideo> downLoadVideos, int from) {
        boolean isSkipCheck = false;
        if(downLoadVideos!=null&&downLoadVideos.size()>0){
            isSkipCheck = DownloadServiceFix.isSkipCheckVideoDownload(downLoadVideos.get(0));
        }
        DownloadServiceFix.downloadVideo2checkNetworkStatus(isSkipCheck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadPermission(downLoadVideos, from);
            }
        });
    }

    //验证下载权限
    private void downLoadPermission(List<DownLoadVideo> downLoadVideos, int flag) {
        if (CheckUtil.isEmpty(downLoadVideos)) {
            return;
        }
        // The callback is set before the check starts because the check hands the approved items
        // back through it. Only flag 1 also posts the refresh event.
        CourseVideoCheck.setCheckDownCallBack(new CourseVideoCheck.CourseDownVideoCheckCallBack() {
            @Override
            public void toNextPage(List<DownLoadVideo> downLoadVideos) {
                toDownload(downLoadVideos);
                //刷新页面是否缓存
                if (flag == 1) {
                    EventBus.getDefault().post(new DownLoadPermissionEvent());
                }
            }
        });
        // The flag goes to the check as well as into the callback.
        CourseVideoCheck.downLoadPermission(mContext, mContext.getClassTypeId(), downLoadVideos, flag);
    }


    private void toDownload(List<DownLoadVideo> downLoadVideos) {
        if (CheckUtil.isEmpty(downLoadVideos)) {
            return;
        }

        // A single item in the NORMAL state starts a fresh download, while a single item in any
        // other state is toggled between start and pause. With several items, every one goes to
        // downVideoOrAudio whatever its state.
        if (downLoadVideos.size() == 1) {
            //点击一个先霜中文本
            DownLoadVideo downLoadVideo = downLoadVideos.get(0);
            if (downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                downVideoOrAudio(downLoadVideo);
            } else {
                //暂停后点击开始下载
                GartaroDownloadService.getInstance().startOrPauseDownload(VideoDataConversion.json2Bean(downLoadVideo));
            }
        } else {
            //点击一个文件里面的所有文件
            for (DownLoadVideo downLoadVideo : downLoadVideos) {
                downVideoOrAudio(downLoadVideo);
            }
        }


    }

    private void downVideoOrAudio(DownLoadVideo downLoadVideo) {
        // Audio needs a server-side path before it can be registered, so it takes the asynchronous
        // route. Video is added straight away from its converted bean.
        if (downLoadVideo.isAudio()) {
            getAudioPath(downLoadVideo);
        } else {
            GartaroDownloadService.getInstance().addDownLoadVideo(VideoDataConversion.json2Bean(downLoadVideo));
        }
    }
    static String YDHXSTRING = "示例公司";
    /**
     * Shared by all audio path requests from this presenter; at most three run at once and the
     * rest wait in the queue.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    /**
     * Key read from the response data to get the audio path.
     */
    String filePath = "filePath";

    private void getAudioPath(DownLoadVideo downLoadVideo) {
        // getDataAgain returns the response directly, so the request runs on the pool instead of
        // the caller's thread.
        fixedThreadPool.execute(() -> {
            JsonObject params = BasicBean.newInstance();
            params.addProperty("token", Setting.getInstance().getToken());
            params.addProperty("fileId", downLoadVideo.getFileId());
            // The user id is sent only when it is not -1.
            if (Setting.getInstance().getUserId() != -1) {
                params.addProperty("userId", Setting.getInstance().getUserId());
            }
            try {
                Response response = NetManager.getDataAgain(UrlList.getApiUrl("course/getCourseVideoPath"), params);
                if (CheckUtil.isNotEmpty(response.body())) {
                    GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(response.body().string(), new TypeToken<GartaroApiResult<JsonObject>>() {
                    });
                    // Only flag 0 with a filePath key in the data registers the audio download.
                    // Any other outcome, including an I/O or runtime error, is printed or passed
                    // over, and nothing is added.
                    if (CheckUtil.isNotEmpty(result) && result.getFlag() == 0) {
                        JsonObject dataJson = result.getData();
                        if (dataJson.has(filePath)) {
                            String path = dataJson.get(filePath).getAsString();
                            GartaroDownloadService.getInstance().setAudioDownLoad(VideoDataConversion.json2Bean(downLoadVideo), path);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        });
    }


    public void toNextPlayPage(DownLoadVideo dv) {

        // The callback is registered first; once CourseVideoCheck approves the lesson for this
        // class type, it calls toPlayPage with the permission together with dv.
        CourseVideoCheck.setCheckCallBack(new CourseVideoCheck.CourseVideoCheckCallBack() {
            @Override
            public void toPlayPage(DownLoadVideoPermission downLoadVideoPermission) {
                DownLoadPrenster.this.toPlayPage(downLoadVideoPermission, dv);
            }
        });

        CourseVideoCheck.toNextPlayPage(mContext, dv.getLessonId(), mContext.getClassTypeId());
    }

    private void toPlayPage(DownLoadVideoPermission downLoadVideoPermission, DownLoadVideo downLoadVideo) {
        // Audio items are marked with the audio storage type before they are handed to the play
        // page.
        if (downLoadVideo.isAudio()){
            downLoadVideo.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
        }
        // Stays 0 if the position lookup throws, so playback then starts from the beginning.
        int studyLength = 0;
        try {
            studyLength = mContext.getSeekToPosition(downLoadVideo.getLessonId());
        } catch (Exception e) {
        }
        String bean = "";
        // Each call to getMarqueeDao reads the table again. With no stored row, an empty string is
        // passed as jsonBean.
        if (getMarqueeDao() != null) {
            bean = JsonUtil.bean2Json(getMarqueeDao());
        }
        ARouterUtils.getARouterPostcardInstance("/yd/CachePlayActivity")
                .withSerializable("dPermission", downLoadVideoPermission)//视频播放权限
                .withSerializable("dv", downLoadVideo)//课程基本信息
                .withInt("studyLength", studyLength)//播放到那里
                .withString("jsonBean", bean)//水印
                .greenChannel().navigation();


    }


    public void checkAgreement(DownLoadVideo dv, int classTypeId, int orderItemId, String className) {
        // When online, the course detail is fetched first to learn whether the course is paid;
        // when offline, it goes straight to the play-permission check.
        if (NetworkUtils.isConnected(mContext)) {
            getCourseDetail(dv, classTypeId, orderItemId, className);
        } else {
            toNextPlayPage(dv);
        }
    }
    public void getCourseDetail(DownLoadVideo dvsql, int classTypeId, int orderItemId, String className) {
        JsonObject params = BasicBean.newInstance(mContext);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("classTypeId", mContext.getClassTypeId());
        if (Setting.getInstance().getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance().getUserId());
        }
        NetManager.getApiData("course/queryCourseDetail", params, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<com.lzy.okgo.model.Response<String>>(mContext, false) {
            @Override
            protected void onHandleSuccess(com.lzy.okgo.model.Response<String> stringResponse) {
                String body = stringResponse.body();
                GartaroApiResult<CourseBean> gartaroApiResult = JsonUtil.json2Bean(body, new TypeToken<GartaroApiResult<CourseBean>>() {
                });
                // Any flag other than 0 ends here without opening the play page. For example, a
                // realPrice of 0 gives whether 0 (free), and 12.5 gives whether 1 (paid).
                if (gartaroApiResult.getFlag() == 0) {
                    //正常请求
                    //是否免费
                    boolean isBuy = gartaroApiResult.getData().getRealPrice().doubleValue() != 0.0;
                    int whether = 0;
                    if (isBuy) {
                        whether = 1;
                    }
                    //返回是否为免费课
                    //1是付费课0是免费
                    checkAgreementSign(dvsql, classTypeId, orderItemId, className, whether);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                //默认免费
                checkAgreementSign(dvsql, classTypeId, orderItemId, className, 0);
            }
        });

    }

    public void checkAgreementSign(DownLoadVideo dv, int classTypeId, int orderItemId, String className, int buy) {
        long lessonId = dv.getLessonId();
        // Every path through this method ends in the play-permission check for dv.
        toNextPlayPage(dv);
    }
    private YDMarqueeBean getMarqueeDao() {
        // Only the first stored marquee row is used; null is returned when the table is empty.
        List<YDMarqueeBean> marqueeBeans = mContext.getmDaoSession().getYDMarqueeBeanDao().loadAll();
        if (marqueeBeans != null && !marqueeBeans.isEmpty()) {
            return marqueeBeans.get(0);
        }
        return null;
    }
}

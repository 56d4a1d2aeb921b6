/*
 * Drives a homework detail screen: each action sends a token-bearing request through NetManager,
 * parses the reply into GartaroApiResult or a bean, and then either calls the view or shows a
 * toast. Loading the detail first checks that the class session is finished, then asks whether
 * files may be uploaded. Submission runs a server-side permission check before the save request.
 * Video and audio uploads follow one of three chains (CC, BJY, BLVS), each ending in a backend
 * confirmation that becomes an UploadBean for the view, while an image goes up in a single
 * request. takeView must come before any request whose reply uses the view, setContext must come
 * before any upload that opens the progress dialog, and the id field carries the backend video id
 * between the two halves of the CC chain.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Dialog;
import android.content.Context;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.upload.UploadListener;
import com.bokecc.sdk.mobile.upload.Uploader;
import com.bokecc.sdk.mobile.upload.VideoInfo;
import com.easefun.polyvsdk.upload.PolyvUploader;
import com.easefun.polyvsdk.upload.PolyvUploaderManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.WorkVideoPreBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.MyHomeWorkDetailContract;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.UploadBean;
import com.dravadex.norbedex.view.bean.CheckWorkSubmitBean;
import com.dravadex.norbedex.view.bean.CommitWorkBean;
import com.dravadex.norbedex.view.bean.MyHomeWorkBJYUploadParam;
import com.dravadex.norbedex.view.bean.MyHomeWorkUploadImageBean;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.UpLoadVideoBean;
import com.dravadex.norbedex.view.bean.WorkDetailResBean;
import com.dravadex.norbedex.view.bean.WorkDownLoadPathBean;
import com.dravadex.norbedex.view.bean.WorkPreViewBean;
import com.dravadex.norbedex.view.bean.WorkSubmitBody;
import com.dravadex.norbedex.view.bean.WorkUpLoadBlvsBean;
import com.dravadex.norbedex.view.bean.WorkUpLoadCCBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLDecoder;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeWorkDetailPresenter implements MyHomeWorkDetailContract.Presenter {

    /**
     * Receives every result and error meant for the screen. It is set by takeView and cleared by
     * dropView, and the BJY upload observer checks it for null before use.
     */
    private MyHomeWorkDetailContract.View mView;
    private NetManager mNetManager;
    private DaoSession mDaoSession;
    /**
     * Set through setContext and used only to build the progress dialog in getDialogShow, so it
     * has to be set before any upload chain reaches that method.
     */
    private Context context;
    static String YDHXSTRING = "示例教育集团";

    /**
     * Receives its collaborators by injection; the view and the context arrive later through
     * takeView and setContext.
     */
    @Inject
    public MyHomeWorkDetailPresenter(NetManager netManager, DaoSession daoSession) {
        this.mDaoSession = daoSession;
        this.mNetManager = netManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private MyWorkDetailBean myWorkDetailBean;

    /**
     * Loads the detail for homeworkId. A null parsed result toasts a generic data error, and a
     * null data part shows the server message. A detail whose class session is not finished toasts
     * a prompt and sends the view to its finish page without showing anything. Only a finished
     * session reaches setDetailData, followed by the storage check in checkCanBeUploadFile, so the
     * upload-allowed state is decided after the detail is on screen.
     */
    @Override
    public void getDetailData(String homeworkId) {
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("homeworkId", homeworkId);
        NetManager.getApiData("wapHomewrok/queryMyHomeworkDetail",bean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MyWorkDetailBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<MyWorkDetailBean>>(){});;
                        if(CheckUtil.isNotEmpty(gartaroApiResult)) {
                            if(CheckUtil.isNotEmpty(gartaroApiResult.getData())) {
                                myWorkDetailBean = gartaroApiResult.getData();
                                // Returning here skips both setDetailData and
                                // checkCanBeUploadFile, so for an unfinished session the view is
                                // never told whether uploads are allowed.
                                if(!myWorkDetailBean.isFinishClass()) {
                                    YDToastUtil.show("请先完成课次学习");
                                    mView.toFinishPage();
                                    return;
                                }
                                mView.setDetailData(gartaroApiResult.getData());
                                // Runs only after the detail has been handed to the view, so the
                                // storage answer always arrives second.
                                checkCanBeUploadFile();
                            }else {
                                YDToastUtil.showStringToast(YunApplation.context ,gartaroApiResult.getMsg());
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context ,"数据错误");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                    }
                });
    }


    /**
     * 预览作业
     * @param id 作业id
     * @param types 类型
     */
    @Override
    public void getPreview(String id, String types) {

        // Requests a preview of one homework item. types is sent to the server and passed back to
        // setPreview unchanged, so the view can tell which kind of item the data describes. Flag 0
        // with non-null data shows the preview, flag 0 with no data does nothing, and any other
        // flag toasts the server message. Unlike most calls here, it subscribes with
        // BaseSubscriber, which is not given the view.
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("id", id);
        bean.addProperty("types", types);
        NetManager.getApiData("wapHomewrok/preview",bean, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(){
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkPreViewBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<WorkPreViewBean>>(){});;
                        if(gartaroApiResult.getFlag() == 0) {
                            WorkPreViewBean data = gartaroApiResult.getData();
                            if(CheckUtil.isNotEmpty(data)){
                                mView.setPreview(data, types);
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context, gartaroApiResult.getMsg());
                        }
                    }
                });
    }


    /**
     *
     *下载作业
     * @param id 作业Id
     * @param types 类型
     */
    @Override
    public void getDownLoadPath(String id, String types) {
        // Fetches a download location for the same id and types pair the preview uses. Flag 0 with
        // data passes it to setDownLoadPath, a non-zero flag toasts the server message, and flag 0
        // without data is silently dropped.
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("id", id);
        bean.addProperty("types", types);
        NetManager.getApiData("wapHomewrok/homeworkDownload",bean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkDownLoadPathBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<WorkDownLoadPathBean>>(){});;
                        if(gartaroApiResult.getFlag() == 0) {
                            if(CheckUtil.isNotEmpty(gartaroApiResult.getData())) {
                                mView.setDownLoadPath(gartaroApiResult.getData());
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context, gartaroApiResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                    }
                });
    }


    /**
     * Backend id of the video created by the latest getHttpCCUpload call. setStatus reads it when
     * the CC uploader reports status 400, so that getUpLoadCCStatus can link the backend record to
     * the uploaded file. It holds one value at a time, the one written last.
     */
    private String id;//返回视频Id


    /**
     * First step of the CC chain. The server gets the file name (the last path segment, so a path
     * ending in lesson1.mp4 sends lesson1.mp4), the size, the homework and the class type, and
     * replies with upload metadata. An inner flag of 0 with a video object stores its id and
     * starts setCCUpload. A missing video object toasts a service-expired notice and stops, and
     * any other inner flag or missing data toasts a data error.
     */
    @Override//返回上传视频所需的参数
    public void getHttpCCUpload(String filePath, String fileSize, String homeworkId, String classTypeId) {
        JsonObject bean = BasicBean.newInstance();
        String fileName = new File(filePath).getName();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("fileName", fileName);
        bean.addProperty("fileSize", fileSize);
        bean.addProperty("homeworkId", homeworkId);
        bean.addProperty("classTypeId", classTypeId);
        NetManager.getApiData("uploadVideo/uploadToCC",bean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkUpLoadCCBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<WorkUpLoadCCBean>>(){});;
                        if(CheckUtil.isNotEmpty(gartaroApiResult)){
                            WorkUpLoadCCBean data = gartaroApiResult.getData();
                            // The outer result is checked only for null; success depends on the
                            // flag inside the data object.
                            if(CheckUtil.isNotEmpty(data) && data.getFlag() == 0){
                                if (CheckUtil.isEmpty(data.getVideo())){
                                    YDToastUtil.showStringToast(YunApplation.context , "服务到期");
                                    return;
                                }
                                // Must be stored before setCCUpload starts the uploader, because
                                // the status callback later reads this field.
                                id = String.valueOf(data.getVideo().getId());
                                setCCUpload(data,filePath);
                            }else {
                                YDToastUtil.showStringToast(YunApplation.context , "数据错误");
                            }
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        YDToastUtil.showStringToast(YunApplation.context , t.getMessage());
                    }
                });
    }


    /**
     * Builds the uploader's VideoInfo from the server-supplied title, tags, description and notify
     * URL plus the local file path, using the CC user id and API key from Setting, then starts the
     * upload. The listener acts only on exceptions and status changes; its info-update, cancel and
     * progress callbacks are empty.
     */
    private void setCCUpload(WorkUpLoadCCBean data, String filePath) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setTitle(data.getTitle());
        videoInfo.setTags(data.getTag());
        videoInfo.setDescription(data.getDescription());
        videoInfo.setFilePath(filePath);
        videoInfo.setUserId(Setting.getInstance().getCCUserId());
        videoInfo.setNotifyUrl(data.getNotify_url());
        Uploader uploader = new Uploader(videoInfo, Setting.getInstance().getCCApiKey());
        uploader.setUploadListener(new UploadListener() {
            // Created and shown when the listener object is constructed, which happens before
            // uploader.start(). The exception path, status 500 and the status-400 follow-up
            // request each dismiss this same dialog.
            Dialog dialog = getDialogShow();


            @Override
            public void onVideoInfoUpdate(VideoInfo videoInfo) {

            }

            @Override
            public void handleException(HuodeException exception, int status) {
                dialog.dismiss();
                YDToastUtil.showStringToast(YunApplation.context , exception.getMessage());
            }



            @Override
            public void handleStatus(VideoInfo videoInfo, int status) {
                // Each status change goes through setStatus together with the dialog created
                // above.
                setStatus(status,videoInfo,dialog);
            }

            @Override
            public void handleCancel(String s) {

            }

            @Override
            public void handleProcess(long l, long l1, String s) {

            }
        });
        uploader.start();

    }

    /**
     * Maps uploader status codes to actions. 400 hands the uploader-assigned video id and the
     * stored backend id to getUpLoadCCStatus, which also takes over dismissing the dialog. 500
     * dismisses the dialog and toasts an upload failure. Every other value is ignored and the
     * dialog stays up.
     */
    private void setStatus(int status, VideoInfo videoInfo, Dialog dialog) {
        switch (status) {
            case 400:
                getUpLoadCCStatus(videoInfo.getVideoId(), id, videoInfo, dialog);
                break;
            case 500:
                dialog.dismiss();
                YDToastUtil.showStringToast(YunApplation.context, "上传失败");
                break;
            default:
                break;
        }

        }

    /**
     * func:提交作业前先校验是否可以提交
     */
    @Override
    public void getCheckCanSubmitHomework(WorkSubmitBody body) {
        // Asks the server whether the current user may submit, sending only the token. body is
        // captured by the callback and reaches submitWork only when the inner flag is 0 and
        // canCommit is true. A refusal or a non-zero inner flag toasts the inner message, a null
        // result or null data does nothing, and transport errors toast the exception message.
        JsonObject json = BasicBean.newInstance();
        json.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("wapHomewrok/checkCanSubmitHomework",json, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<CheckWorkSubmitBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<CheckWorkSubmitBean>>(){});;
                        if (CheckUtil.isNotEmpty(gartaroApiResult) && CheckUtil.isNotEmpty(gartaroApiResult.getData())){
                            if (gartaroApiResult.getData().getFlag() == 0){
                                if (gartaroApiResult.getData().isCanCommit()){
                                    submitWork(body);
                                }else {
                                    YDToastUtil.showStringToast(YunApplation.context , gartaroApiResult.getData().getMsg());
                                }

                            }else {
                                YDToastUtil.showStringToast(YunApplation.context , gartaroApiResult.getData().getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        YDToastUtil.showStringToast(YunApplation.context , t.getMessage());
                    }
                });

    }

    @Override
    public void getStuHomeworkDetail(String hscId) {
        // Loads a student's submission by hscId. Flag 0 with data goes to setStuHomeworkDetail,
        // other flags toast the server message, and flag 0 without data is ignored.
        JsonObject json = BasicBean.newInstance();
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("hscId", hscId);
        NetManager.getApiData("wapHomewrok/getStuHomeworkDetail",json, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkDetailResBean> gartaroApiResult = JsonUtil.json2Bean(
                                response.body(),new TypeToken<GartaroApiResult<WorkDetailResBean>>(){});
                        if (gartaroApiResult.getFlag() == 0){
                            if (CheckUtil.isNotEmpty(gartaroApiResult.getData())){
                                mView.setStuHomeworkDetail(gartaroApiResult.getData());
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context,gartaroApiResult.getMsg());
                        }
                    }
                });
    }

    /**
     * func:最终提交作业
     */
    private void submitWork(WorkSubmitBody body) {
        // Serializes the whole WorkSubmitBody to JSON and posts it as the request body rather than
        // as form fields. Success is reported, through a toast and setSubmitHomework, only when
        // both flags are 0. A null bean or null data toasts a network error, an inner failure
        // shows its own message, and an outer failure shows a generic submit-failed toast.
        String json = JsonUtil.bean2Json(body);
        NetManager.getApiBodyData("wapHomewrok/saveHomework",RequestBody.create(Common.JSON,json), CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        // This response is parsed as CommitWorkBean directly, not wrapped in
                        // GartaroApiResult. The outer flag covers the request and the inner data
                        // flag covers the save itself.
                        CommitWorkBean workBean = JsonUtil.json2Bean(
                                response.body(),new TypeToken<CommitWorkBean>(){});
                        if (CheckUtil.isEmpty(workBean)){
                            YDToastUtil.showStringToast(YunApplation.context , "网络错误");
                            return;
                        }
                        if (workBean.getFlag() == 0) {
                            if (CheckUtil.isEmpty(workBean.getData())){
                                YDToastUtil.showStringToast(YunApplation.context , "网络错误");
                                return;
                            }
                            if (workBean.getData().getFlag() == 0){
                                YDToastUtil.showStringToast(YunApplation.context , "作业已提交");
                                mView.setSubmitHomework();
                                
                            }else {
                                YDToastUtil.showStringToast(YunApplation.context , workBean.getData().getMsg());
                            }

                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, "作业提交失败");

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        YDToastUtil.showStringToast(YunApplation.context , t.getMessage());
                    }
                });
    }



    /**
     *func：获取当前上传视频CC——status状态
     * @param ccvid cc视频id
     * @param id 后台存储的视频id
     * @param videoInfo 封装的信息
     * @param mLoadDialog Dialog
     */
    private void getUpLoadCCStatus(String ccvid, String id, VideoInfo videoInfo, Dialog mLoadDialog) {

        // Second half of the CC chain, reached from setStatus. It reports the uploader's video id
        // as ccvid and the stored backend id as id, and the dialog is dismissed first on both
        // success and error. On flag 0 with a video object, the view receives an UploadBean
        // holding the backend video id, its name and the local path taken from videoInfo; a
        // non-zero flag goes to noticeError.
        JsonObject bean = BasicBean.newInstance();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("ccvid", ccvid);
        bean.addProperty("id", id);
        NetManager.getApiData("uploadVideo/udpateCCStatus",bean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        mLoadDialog.dismiss();
                        GartaroApiResult<UpLoadVideoBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<UpLoadVideoBean>>(){});;
                        if(gartaroApiResult.getFlag() == 0) {
                            if(CheckUtil.isNotEmpty(gartaroApiResult.getData())&& CheckUtil.isNotEmpty(gartaroApiResult.getData().getVideo())){
                                UpLoadVideoBean.VideoBean video = gartaroApiResult.getData().getVideo();
                                UploadBean uploadBean = new UploadBean();
                                uploadBean.setVideoId(String.valueOf(video.getId()));
                                uploadBean.setVideoName(video.getVideoName());
                                uploadBean.setUploadFilePath(videoInfo.getFilePath());
                                mView.setUploadSuccess(uploadBean);
                            }

                        }else {
                            mView.noticeError(gartaroApiResult.getMsg());

                        }
                    }
                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        mLoadDialog.dismiss();
                        YDToastUtil.showStringToast(YunApplation.context , t.getMessage());
                    }
                });
    }

    /**
     * func：上传视频或者音频前先获取BJY使用的域名
     */
    public void getBJYDoMain(String filPath, boolean isVideo, String homeWorkId, String classTypeId) {
        // Starts the BJY chain: domain lookup, then signing in getUpBjySign, then an upload
        // address in getUploadBJYUrl, then the file upload, then the backend confirmation. The
        // File built here is carried through every step. If the reply lacks the bjyPrivateDomain
        // key, the chain stops without a message; errors only toast and do not call the superclass
        // handler.
        File file = new File(filPath);

        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("wapHomewrok/bjyDomain", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<JsonObject> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });
                // The domain string becomes the host of the getUploadUrl request two steps later.
                if (gartaroApiResult.getData().has("bjyPrivateDomain")) {
                    getUpBjySign(file, gartaroApiResult.getData().get("bjyPrivateDomain").getAsString(), isVideo, homeWorkId, classTypeId);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * func：后台请求BJY签名
     */
    private void getUpBjySign(File fileSub, String uploadUrl, boolean isVideo, String homeWorkId, String classTypeId) {
        // Gets signing parameters for the file name. audioWithView=1 is added only for audio, so a
        // video request carries just token and fileName. The parsed data goes straight to
        // getUploadBJYUrl together with the domain and the chain's other arguments.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("fileName", fileSub.getName());
        if (!isVideo) {
            jsonObject.addProperty("audioWithView", "1");
        }
        NetManager.getApiData("uploadVideo/getUpBjySign", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {

                GartaroApiResult<MyHomeWorkBJYUploadParam> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyHomeWorkBJYUploadParam>>() {
                });
                getUploadBJYUrl(gartaroApiResult.getData(), uploadUrl, fileSub, isVideo, homeWorkId, classTypeId);
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }


    /**
     * 请求拿到 上传视频所需的地址
     */
    public void getUploadBJYUrl(MyHomeWorkBJYUploadParam params, String doMin, File file, boolean isVideo, String homeWorkId, String classTypeId) {
        // Posts the signed parameters as form data to the getUploadUrl endpoint on the domain from
        // getBJYDoMain. partner_id is sent as an integer, so "1024" becomes 1024. file_name is
        // URL-decoded, so "my%20clip.mp4" becomes "my clip.mp4" and any '+' becomes a space.
        // audio_with_view is 0 for video and 1 for audio, matching the audioWithView field used
        // when signing.
        HttpParams requestParams = new HttpParams();
        requestParams.put("callback_url", params.getCallback_url());
        requestParams.put("partner_id", Integer.parseInt(params.getPartner_id()));
        requestParams.put("file_name", URLDecoder.decode(params.getFile_name()));
        requestParams.put("sign", params.getSign());
        requestParams.put("definition", params.getDefinition());
        requestParams.put("timestamp", params.getTimestamp());
        if (isVideo) {
            requestParams.put("audio_with_view", 0);
        } else {
            requestParams.put("audio_with_view", 1);
        }

        NetManager.getApiDataPostFormData(String.format("https://%s/openapi/video/getUploadUrl", doMin), requestParams,
                CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(mView,false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // This reply comes from the upload service rather than the app backend, so it is
                // read as a plain JsonObject instead of GartaroApiResult. The chain continues only
                // when code reads as the text "0" and data holds both video_id and upload_url.
                // Code "0" without those fields ends silently, and any other code shows msg if
                // present.
                JsonObject jsonObject = new Gson().fromJson(response.body(), JsonObject.class);
                if (jsonObject.has("code") && jsonObject.get("code").getAsString().equals("0") && jsonObject.has("data")) {
                    if (jsonObject.get("data").getAsJsonObject().has("video_id") && jsonObject.get("data").getAsJsonObject().has("upload_url")) {
                        uploadVideoOrAudioToBJY(jsonObject.get("data").getAsJsonObject().get("video_id").getAsString(),
                                jsonObject.get("data").getAsJsonObject().get("upload_url").getAsString(), file, homeWorkId,
                                classTypeId);
                    }
                } else if (jsonObject.has("msg")) {
                    YDToastUtil.show(jsonObject.get("msg").getAsString());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });

    }

    /**
     * 上传音频或者视频到BJY
     */
    private void uploadVideoOrAudioToBJY(String videoId, String finalUploadUrl,
                                         File file, String homeWorkId, String classTypeId) {
        // Uploads the file, as the form field data, to the address from getUploadBJYUrl, and wraps
        // OkGo's callback in an Observable: progress becomes onNext, success becomes onComplete
        // and failure becomes onError. observeOn moves these events to the main thread, where the
        // dialog is dismissed and the view is called.
        Dialog mLoadDialog = getDialogShow();
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(final ObservableEmitter<Progress> e) throws Exception {
                OkGo.<String>post(finalUploadUrl)
                        .tag(this)
                        .params("data", file)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                e.onComplete();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                e.onError(response.getException());
                            }

                            @Override
                            public void uploadProgress(Progress progress) {
                                e.onNext(progress);
                            }
                        });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                Logger.d("正在上传中...");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Progress is only logged; no percentage reaches the view.
            @Override
            public void onNext(Progress progress) {
                Logger.d("uploadProgress: " + progress);
            }

            // On failure the dialog is dismissed and, if the view is still attached, the error
            // message is shown; the backend is not told about the failed upload.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mLoadDialog.dismiss();
                Logger.d("上传出错: " + e.getMessage());
                if (mView != null) {
                    mView.noticeError(e.getMessage());
                }
            }

            // Completion dismisses the dialog, shows a done notice through noticeError, and only
            // then reports the upload to the backend, using the file name as the video name. If
            // the view has been dropped, the backend report is skipped as well.
            @Override
            public void onComplete() {
                mLoadDialog.dismiss();
                if (mView == null) {
                    return;
                }
                mView.noticeError("上传完成");
                uploadBJYSuccessCallYD(videoId, file.getName(), homeWorkId, classTypeId, file);
            }
        });
    }


    /**
     * BJY上传成功后 调用该流程
     */
    private void uploadBJYSuccessCallYD(String videoCcId, String videoName, String homeworkId, String classTypeId, File file) {
        // Final BJY step: registers the uploaded video with the backend, sending the upload
        // service's video_id as videoCcId. On flag 0 with a video object, the view gets an
        // UploadBean with the backend's video id and name and the local file path, the same shape
        // the CC and BLVS chains produce. A non-zero flag or a transport error goes to
        // noticeError.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("homeworkId", homeworkId);
        jsonObject.addProperty("videoCcId", videoCcId);
        jsonObject.addProperty("videoName", videoName);
        jsonObject.addProperty("classTypeId", classTypeId);
        NetManager.getApiData("uploadVideo/bjyUploadSuccess", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(mView, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<UpLoadVideoBean> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<UpLoadVideoBean>>() {
                });
                ;
                if (gartaroApiResult.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(gartaroApiResult.getData()) && CheckUtil.isNotEmpty(gartaroApiResult.getData().getVideo())) {
                        UpLoadVideoBean.VideoBean video = gartaroApiResult.getData().getVideo();
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setVideoId(String.valueOf(video.getId()));
                        uploadBean.setVideoName(video.getVideoName());
                        uploadBean.setUploadFilePath(file.getPath());
                        mView.setUploadSuccess(uploadBean);
                    }
                } else {
                    mView.noticeError(gartaroApiResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                mView.noticeError(e.getMessage());
            }
        });
    }

    /**
     * 上传图片信息（压缩后）
     */
    public void uploadImage(File file) {
        // Uploads an already compressed image as form data in one request through the injected
        // NetManager instance. On flag 0 with data, the view receives an UploadBean carrying the
        // local path and the server's resourceId but no video id or name. A non-zero flag is
        // ignored, and transport errors toast.
        Logger.d("上传图片信息（压缩后）：" + file.getAbsolutePath());
        mNetManager.postHttpParamsAndFileFormData("wapHomewrok/uplaodHomeworkImg", file)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MyHomeWorkUploadImageBean> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyHomeWorkUploadImageBean>>() {
                        });
                        if (gartaroApiResult.getFlag() == 0) {
                            MyHomeWorkUploadImageBean data = gartaroApiResult.getData();
                            if (CheckUtil.isNotEmpty(data)) {
                                UploadBean uploadBean = new UploadBean();
                                uploadBean.setUploadFilePath(file.getPath());
                                uploadBean.setResourceId(data.getResourceId());
                                mView.setUploadSuccess(uploadBean);
                            }
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                })
;
    }


    /**
     * BLVS上传作业视频前先校验，通过后再上传
     */
    public void getHttpBlvsUpload(final String filePath, String fileSize, final String homeworkId, final String classTypeId) {
        // First step of the BLVS chain: sends the file name (the last path segment), size,
        // homework and class type for validation. A null data part toasts the outer message, and
        // an inner flag of 0 starts uploadVideoOrAudioToBLVS with the validation data. Any other
        // inner flag toasts the inner message, and a null result does nothing.
        JsonObject bean = BasicBean.newInstance();
        final String fileName = new File(filePath).getName();
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("fileName", fileName);
        bean.addProperty("fileSize", fileSize);
        bean.addProperty("homeworkId", homeworkId);
        bean.addProperty("classTypeId", classTypeId);
        NetManager.getApiData("uploadVideo/validateBLVS",bean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView,false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkUpLoadBlvsBean> gartaroApiResult = JsonUtil.json2Bean(response.body(),new TypeToken<GartaroApiResult<WorkUpLoadBlvsBean>>(){});
                        if(CheckUtil.isNotEmpty(gartaroApiResult)) {
                            WorkUpLoadBlvsBean data = gartaroApiResult.getData();
                            if (CheckUtil.isEmpty(data)) {
                                YDToastUtil.showStringToast(YunApplation.context , gartaroApiResult.getMsg());
                                return;
                            }
                            if(data.getFlag() == 0) {

                                uploadVideoOrAudioToBLVS(filePath, fileName, homeworkId, classTypeId,data);
                            }else {
                                YDToastUtil.showStringToast(YunApplation.context , data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        YDToastUtil.showStringToast(YunApplation.context , t.getMessage());
                    }
                });
    }

    /**
     * Calls CommonUtil.initBlVSConfigWithCurrentCompany before obtaining the uploader, then opens
     * the progress dialog and starts the upload, passing the validation reply's message as the
     * uploader's third argument. On success it dismisses the dialog and starts the backend
     * confirmation, and the completion toast appears before that confirmation replies. On failure
     * it dismisses and toasts without using errorCode, and byte counts from upCount are ignored.
     */
    private void uploadVideoOrAudioToBLVS(final String filePath, final String fileName, final String homeworkId, final String classTypeId, WorkUpLoadBlvsBean data) {

        CommonUtil.initBlVSConfigWithCurrentCompany();
        final Dialog mLoadDialog = getDialogShow();
        PolyvUploader polyvUploader = PolyvUploaderManager.getPolyvUploader(filePath, fileName,data.getMsg());
        polyvUploader.setUploadListener(new PolyvUploader.UploadListener() {
            /**上传成功，返回webVideoId
             */
            public void success(long spendTime, final String webVideoId) {
                mLoadDialog.dismiss();
                getUpLoadBlvsStatus(webVideoId, homeworkId, fileName, classTypeId, filePath);
                YDToastUtil.showStringToast(YunApplation.context, "上传完成");
            }

            /**
             * 上传失败
             * @param errorCode  失败原因
             */
            public void fail(int errorCode) {
                mLoadDialog.dismiss();
                YDToastUtil.showStringToast(YunApplation.context, "上传失败");
            }

            @Override
            public void upCount(long totalSize, long uploadedSize) {
            }
        });
        polyvUploader.start();
    }


    /**
     * Builds a new ProgressDialog from the stored context and shows it at once. Each call yields a
     * separate dialog, and the caller must dismiss it on every path that ends its upload.
     */
    private Dialog getDialogShow() {

        final Dialog mLoadDialog = new ProgressDialog(context);
        mLoadDialog.show();
        return mLoadDialog;
    }


    /**
     * Final BLVS step: reports webVideoId with the homework, file name and class type. Flag 0 with
     * a video object yields an UploadBean with the backend id, the name and the local path. A
     * non-zero flag goes to noticeError, and transport errors toast.
     */
    private void getUpLoadBlvsStatus(String webVideoId, String homeworkId, String videoName, String classTypeId, String filePath) {
        JsonObject bean = BasicBean.newInstance(YunApplation.context);
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("homeworkId", homeworkId);
        bean.addProperty("webVideoId", webVideoId);
        bean.addProperty("videoName", videoName);
        bean.addProperty("classTypeId", classTypeId);
        NetManager.getApiData("uploadVideo/blvsUploadSuccess", bean).subscribe(new GartaroProgressSubscriber<Response<String>>(mView,false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<UpLoadVideoBean> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<UpLoadVideoBean>>() {
                });
                if (gartaroApiResult.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(gartaroApiResult.getData()) && CheckUtil.isNotEmpty(gartaroApiResult.getData().getVideo())) {
                        UpLoadVideoBean.VideoBean video = gartaroApiResult.getData().getVideo();
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setVideoId(String.valueOf(video.getId()));
                        uploadBean.setVideoName(video.getVideoName());
                        uploadBean.setUploadFilePath(filePath);
                        mView.setUploadSuccess(uploadBean);
                    }
                } else {
                    mView.noticeError(gartaroApiResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }


    /**
     * Attaches the view that all later callbacks report to; call it before any request whose reply
     * uses the view.
     */
    @Override
    public void takeView(MyHomeWorkDetailContract.View view) {
        this.mView = view;
    }

    /**
     * Detaches the view; it does not cancel requests already sent or uploads already running.
     */
    @Override
    public void dropView() {
        this.mView = null;
    }


    /**
     * Asks the server whether homework storage still has room and reports a boolean through
     * canBeUploadFile. The raw body is reread with org.json, and the top-level flag is compared as
     * text. A body that org.json cannot parse leaves the view without an answer, since the
     * exception is only printed.
     */
    private void checkCanBeUploadFile() {
        JsonObject bean = BasicBean.newInstance(YunApplation.context);
        bean.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("wapHomewrok/selSumNum", bean).subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<JsonObject> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                });
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // toString makes an integer 0 and a string "0" both read "0" and give true. A
                    // flag of 1, or a missing flag, gives false, and a value parsed as 0.0 reads
                    // "0.0" and also gives false.
                    if (jsonObject.has("flag") && jsonObject.get("flag").toString().equals("0") ) {
                        Logger.d("我的做作业存储空间校验成功——可以上传");
                        mView.canBeUploadFile(true);
                    } else {
                        mView.canBeUploadFile(false);
                        Logger.d("我的做作业存储空间校验成功——不能上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Fetches playback data for an uploaded video and passes it, with showType, to playAudio. Both
     * the outer and inner flags must be 0; otherwise the matching message is toasted. Before
     * playback, the play-safe token and viewer id are written into static fields of
     * CourseVideoPlayManager, which other users of that class also see. If that part is missing,
     * the exception is swallowed, those fields keep their earlier values, and playback is still
     * requested.
     */
    public void getVideoPreView(String videoId, int showType) {
        JsonObject bean = BasicBean.newInstance(YunApplation.context);
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("videoId", videoId);
        NetManager.getApiData("live/getpview", bean)
                    .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<WorkVideoPreBean> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<WorkVideoPreBean>>() {
                        });
                        if (gartaroApiResult.getFlag() == 0) {
                            WorkVideoPreBean data = gartaroApiResult.getData();
                            if (data.getFlag() == 0) {
                                try {
                                    WorkVideoPreBean.BlvsPlaysafe blvsPlaysafe = data.getBlvsPlaysafe();
                                    CourseVideoPlayManager.blvsIPToken = blvsPlaysafe.getToken();
                                    CourseVideoPlayManager.viewerId = blvsPlaysafe.getViewerIdSrc();
                                } catch (Exception ignored) {
                                }
                                mView.playAudio(gartaroApiResult.getData(),showType);
                            } else {
                                YDToastUtil.show(data.getMsg());
                            }
                        } else {
                            YDToastUtil.show(gartaroApiResult.getMsg());

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getUploadConfig(String key) {

    }

}

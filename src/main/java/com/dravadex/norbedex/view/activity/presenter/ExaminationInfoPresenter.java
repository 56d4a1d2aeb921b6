/*
 * Backs a signup form: it loads an existing signup record, uploads files and images, and saves the
 * filled-in form. Each request goes through NetManager and reports to the view attached by
 * takeView, which receives the raw response strings and parses them itself. The class keeps no
 * state beyond mView and enforces no call order. A failed upload is only logged, while a failed
 * load or save shows a toast.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.component.ExaminationInfoContract;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;

import java.io.File;

import okhttp3.RequestBody;

public class ExaminationInfoPresenter implements ExaminationInfoContract.Presenter {
    static String YDHXSTRING = "Example Corp";
    private ExaminationInfoContract.View mView;

    @Override
    public void takeView(ExaminationInfoContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void getHttpExamData(int signUpUserId) {
        // Same request as the detail screen: base fields from the application context, the stored
        // token and the record id.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("signUpUserId", signUpUserId);
        NetManager.getApiData("signup/data", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.setHttpExamData(str);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getHttpUpFile(File file, String fileName, ExaminationInfoSaveBody.ExaminationInfoBody mExaminationInfoBody) {
        // The file is sent under the form field name "file"; fileName and mExaminationInfoBody are
        // not sent, only carried through to the success callback so the view can match the reply
        // to them.
        NetManager.postFile("file/upload/signup", "file", file)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.setHttpUpFileData(str, fileName, mExaminationInfoBody);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Upload failures go only to the log under the tag "eee", with no toast;
                        // String.valueOf turns a null message into the text "null".
                        Log.e("eee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    public void getUploadPic(File file) {
        // Uses postImage instead of postFile, against the same endpoint and field name; the view
        // gets only the response.
        NetManager.postImage("file/upload/signup", "file", file)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.uploadPic(str);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        Log.e("eee", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    public void getHttpSignupSave(ExaminationInfoSaveBody mExaminationInfoSaveBody) {
        // The save serializes the whole body to JSON and sends it as the raw request body with the
        // Common.JSON media type, so no BasicBean fields or token are added here the way the other
        // calls add them.
        String json = JsonUtil.bean2Json(mExaminationInfoSaveBody);
        RequestBody body = RequestBody.create(Common.JSON, json);
        NetManager.getApiBodyData("signup/save", body, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.setHttpSignupSaveData(str);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }

}

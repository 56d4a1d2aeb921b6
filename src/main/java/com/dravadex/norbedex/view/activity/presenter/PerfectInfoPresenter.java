/*
 * Handles completing a student's information. It checks which fields must be filled for a given
 * purpose, saves the filled fields and uploads attached files. The check and save calls send the
 * BasicBean base JSON, with the saved token and user id, through NetManager.getApiData with
 * caching off, and the upload posts a file. An SMS code stored by setSmsCode stays in the
 * presenter and goes out with the next save, so setSmsCode must run before savePerfectStudentInfo
 * for the code to be sent. Replies go to the view set by takeView, and dropView clears it.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.PerfectInfoContract;
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean;
import com.dravadex.norbedex.view.bean.PerfectInfoBean;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class PerfectInfoPresenter implements PerfectInfoContract.Presenter {
    static String YDHXSTRING = "Example Corp";

    private PerfectInfoContract.View mView;
    private NetManager mNetManager;
    private DaoSession mDaoSession;
    /**
     * Stays set until setSmsCode replaces it. It is not cleared after a save, so every later save
     * resends the same code.
     */
    SmsCode smsCode;

    @Inject
    PerfectInfoPresenter(final NetManager mNetManager, final DaoSession mDaoSession) {
        this.mNetManager = mNetManager;
        this.mDaoSession = mDaoSession;
    }

    @Override
    public void getHttpUpFile(File file, final String fileName) {
        NetManager.postFile("file/upload/signup", "file", file)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> FuncationsStringResponse) {
                        // The reply is parsed into GartaroApiResult<InfoUpLoadFileBean>. The view
                        // is called, with fileName first, only when the flag is 0 and data is
                        // present; any other reply reaches no one.
                        GartaroApiResult<InfoUpLoadFileBean> result = JsonUtil.json2Bean(FuncationsStringResponse.body(), new TypeToken<GartaroApiResult<InfoUpLoadFileBean>>() {
                        });
                        if (CheckUtil.isNotEmpty(result)) {
                            if (result.getFlag() == 0 && CheckUtil.isNotEmpty(result.getData())) {
                                InfoUpLoadFileBean b = result.getData();
                                mView.setHttpUpFileData(fileName, b);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Failures are only printed and logged; the view is not told.
                        e.printStackTrace();
                        Log.e("eee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * 校验学员资料完善类型
     */
    public void checkPerfectStudentInfo(String perfectType, String protocolId, String cusType, String courseId, int orderId) {
        JsonObject infoObject = BasicBean.newInstance(YunApplation.context);
        infoObject.addProperty("token", Setting.getInstance().getToken());
        infoObject.addProperty("userId", Setting.getInstance().getUserId());
        infoObject.addProperty("perfectType", perfectType);
        // perfectType must not be null, because equals is called on it. For type "1", protocolId
        // is always sent and cusType never is. For any other type, protocolId is sent only when
        // non-empty, and cusType is always sent.
        if (perfectType.equals("1")) {
            infoObject.addProperty("protocolId", protocolId);
        } else {
            if (CheckUtil.isNotEmpty(protocolId)) {
                infoObject.addProperty("protocolId", protocolId);
            }
            infoObject.addProperty("cusType", cusType);
        }
        //补充课程id信息
        if (CheckUtil.isNotEmpty(courseId)) {
            // courseId is sent only when it parses as a long above zero. For example, "12" is
            // sent, while "0", "-3" or "abc" are left out, and a parse failure is swallowed.
            try {
                if (Long.parseLong(courseId) > 0) {
                    // The original string is sent, not the parsed number.
                    infoObject.addProperty("courseId", courseId);
                }
            } catch (Exception e) {
                //nothing
            }
        }
        // An orderId of 0 leaves the key out of the request.
        if (orderId != 0) {
            infoObject.addProperty("orderId", orderId);
        }

        NetManager.getApiData("student/perfectStudentInfo", infoObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> setDefaultResponse) {
                        // The body is parsed into PerfectInfoBean and handed over without a flag
                        // check, so the view must inspect the result itself.
                        PerfectInfoBean bean = JsonUtil.json2Bean(setDefaultResponse.body(), new TypeToken<PerfectInfoBean>() {
                        });
                        if (mView != null) {
                            mView.getPerfectInfoData(bean);
                        }
                    }
                });

    }

    /**
     * 保存学员信息
     */
    public void savePerfectStudentInfo(ArrayList<PerfectInfoBean.DataBean.FieldsBean> data) {

        JsonObject infoObject = BasicBean.newInstance(YunApplation.context);
        infoObject.addProperty("token", Setting.getInstance().getToken());
        infoObject.addProperty("userId", Setting.getInstance().getUserId());
        // smsCode and smsUuid are added only when a code has been stored.
        if (CheckUtil.isNotEmpty(smsCode)) {
            infoObject.addProperty("smsCode", smsCode.getInputSmsCode());
            infoObject.addProperty("smsUuid", smsCode.getUuid());
        }
        JsonArray fields = new JsonArray();
        // data must not be null, because it is iterated directly. An empty list sends an empty
        // "fields" array, and each bean contributes five keys in list order.
        for (PerfectInfoBean.DataBean.FieldsBean fieldsBean : data) {
            JsonObject field = new JsonObject();
            field.addProperty("fieldName", fieldsBean.getFieldName());
            field.addProperty("fieldKey", fieldsBean.getFieldKey());
            field.addProperty("fieldValue", fieldsBean.getFieldValue());
            field.addProperty("isCustom", fieldsBean.getIsCustom());
            field.addProperty("isAllowNull", fieldsBean.getIsAllowNull());
            fields.add(field);
        }
        infoObject.add("fields", fields);
        NetManager.getApiData("student/saveStuPerfectInfo", infoObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> setDefaultResponse) {
                        if (mView != null) {
                            // The raw reply goes to the view only if one is still attached.
                            mView.setHttpSaveData(setDefaultResponse);
                        }
                    }
                });
    }

    @Override
    public void takeView(PerfectInfoContract.View View) {
        mView = View;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    public void setSmsCode(SmsCode smsCode) {
        this.smsCode = smsCode;
    }
}

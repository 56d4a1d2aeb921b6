/*
 * Loads and saves a student's extra profile fields and uploads a file, returning each server reply
 * to the attached view without parsing it. getHttpOtherInfo and postHttpInfo send the BasicBean
 * base JSON, together with the saved token and user id, through NetManager.getApiData with caching
 * turned off. getHttpUpFile instead posts the file under the part name "file". postHttpInfo turns
 * a list of field beans into a JSON "fields" array before sending. The view is set by takeView and
 * cleared by dropView.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.OtherInfoContract;
import com.dravadex.norbedex.view.bean.OtherInfoBean;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class OtherInfoPresenter implements OtherInfoContract.Presenter{
    static String YDHXSTRING = "Example Corp";
    /**
     * The attached view, which receives every success reply. It is also passed to each progress
     * subscriber at call time.
     */
    private OtherInfoContract.View mView;
    private NetManager mNetManager;
    private DaoSession mDaoSession;

    @Inject
    public OtherInfoPresenter(NetManager mNetManager, DaoSession mDaoSession){
        this.mNetManager = mNetManager;
        this.mDaoSession = mDaoSession;
    }

    @Override
    public void takeView(OtherInfoContract.View View){
        mView = View;
    }

    @Override
    public void dropView(){
        mView = null;
    }

    @Override
    public void getHttpOtherInfo() {
        JsonObject infoObject = BasicBean.newInstance(YunApplation.context);
        infoObject.addProperty("token", Setting.getInstance().getToken());
        infoObject.addProperty("userId", Setting.getInstance().getUserId());
        // With CacheMode.NO_CACHE, each call goes to the server instead of returning a stored
        // reply.
        NetManager.getApiData("student/info/other", infoObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> otherInffStringResponse) {
                        // The raw response is handed over, so the view parses the other-info
                        // payload itself.
                        mView.setHttpOtherData(otherInffStringResponse);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getHttpUpFile(File file, final String fileName) {
        // fileName is never sent to the server. It is captured and returned to the view with the
        // reply, so the view can tell which upload finished.
        NetManager.postFile("file/upload/signup", "file", file)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> FuncationsStringResponse) {
                        mView.setHttpUpFileData(FuncationsStringResponse, fileName);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Upload failures are only logged under the tag "eee". The view gets no
                        // callback, and String.valueOf turns a null message into the text "null".
                        Log.e("eee", String.valueOf(e.getMessage()));

                    }
                });
    }

    @Override
    public void postHttpInfo(List<OtherInfoBean.FieldsBean> dataList) {

        // When CheckUtil reports the list empty, nothing is sent and the view gets no callback.
        if (CheckUtil.isEmpty(dataList)) {
            return;
        }
        JsonArray fields = new JsonArray();
        // Each bean becomes one JSON object with five keys, kept in list order. For example, two
        // beans give a "fields" array of two objects.
        for (OtherInfoBean.FieldsBean fieldsBean : dataList) {
            JsonObject field = new JsonObject();
            field.addProperty("fieldName", fieldsBean.getFieldName());
            field.addProperty("fieldKey", fieldsBean.getFieldKey());
            field.addProperty("fieldValue", fieldsBean.getFieldValue());
            field.addProperty("isCustom", fieldsBean.getIsCustom());
            field.addProperty("isAllowNull", fieldsBean.getIsAllowNull());
            fields.add(field);
        }
        JsonObject infoObject = BasicBean.newInstance(YunApplation.context);
        infoObject.addProperty("token", Setting.getInstance().getToken());
        infoObject.addProperty("userId", Setting.getInstance().getUserId());
        // The array goes in after the token and user id, under the key "fields".
        infoObject.add("fields",fields);
        NetManager.getApiData("student/saveStuPerfectInfo", infoObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> setDefaultResponse) {
                        // The save reply goes to the view raw, so the view decides whether the
                        // save succeeded.
                        mView.postHttpInfoData(setDefaultResponse);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }
}

/*
 * Acts as a typed OkGo observer for a JSON envelope where "code" equal to 1 means success and the
 * server's text is under "message". The constructor captures T by reflection, and onSubscribe
 * shows the optional progress dialog. onNext parses "data" with Gson into T, or passes failures to
 * onDataFail and a toast. onComplete or onError close the dialog.
 */
package com.norbedex.edu.net.subsciber;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.internal.$Gson$Types;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class ApiTikuSubscriber<T> implements Observer<Response<String>> {
    private IProgressDialog progressDialog;
    private Context appContext;
    /**
     * T resolved from the concrete subclass's generic superclass; every successful "data" value is
     * deserialized with it.
     */
    private Type type;

    public ApiTikuSubscriber(IProgressDialog progressDialog) {
        appContext = YunApplation.context;
        this.progressDialog = progressDialog;
        // The concrete subclass must name T directly, e.g. new ApiTikuSubscriber<Paper>(){}; a
        // non-parameterized direct superclass fails the cast in getSuperclassTypeParameter.
        type = this.getSuperclassTypeParameter(this.getClass());
    }

    public ApiTikuSubscriber() {
        appContext = YunApplation.context;
        type = this.getSuperclassTypeParameter(this.getClass());
    }

    @Override
    public void onSubscribe(Disposable d) {
        showProgress();
    }

    @Override
    public void onNext(Response<String> backResultEntity) {
        try {
            String body = backResultEntity.body();
            if (body != null) {
                JSONObject json = new JSONObject(body);
                int code = json.getInt("code");
                // "message" must be present whatever the code is; without it getString throws and
                // the catch shows the parse-error toast.
                String message = json.getString("message");
                if (code == 1) {
                    String data = json.getString("data");
                    // Even a String T goes through Gson here, so "data" is always deserialized
                    // with the captured type.
                    T lzyResponse = JsonUtil.getGson().fromJson(data, type);
                    onHandleSuccess(lzyResponse);
                } else {
                    // Any code other than 1, including 0, counts as a failure; a subclass returns
                    // true from onDataFail to replace the toast with its own handling.
                    boolean handle = onDataFail(code);
                    if (!handle) {
                        YDToastUtil.showStringToast(appContext, message);
                    }
                }
            } else {
                YDToastUtil.showStringToast(appContext, appContext.getString(R.string.network_data_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("数据解析错误：" + e.getMessage());
            YDToastUtil.showStringToast(appContext, "数据解析错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        YDToastUtil.showToast(appContext, R.string.network_error);
        Logger.d("网络错误：" + e.getMessage());
    }

    @Override
    public void onComplete() {
        // The dialog is closed only on completion or error, not after onNext.
        dismissProgress();
    }

    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                Dialog dialog = progressDialog.getIProgressDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
    }

    private void showProgress() {
        // Any exception while showing the dialog is swallowed, so a failed show never interrupts
        // the subscription.
        try {
            if (progressDialog != null) {
                Dialog dialog = progressDialog.getIProgressDialog();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {

        }
    }


    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        ParameterizedType parameterized = (ParameterizedType) superclass;
        Type type = parameterized.getActualTypeArguments()[0];
        return $Gson$Types.canonicalize(type);
    }

    /**
     * 数据异常
     *
     * @param code
     * @return true：该错误由子类拦截处理  false：该错误统一由上层框架进行处理
     */
    protected boolean onDataFail(int code) {
        return false;
    }


    //暴露给上层框架的成功回调
    protected abstract void onHandleSuccess(T t);

}

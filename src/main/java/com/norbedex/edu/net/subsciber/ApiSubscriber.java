/*
 * Turns an OkGo string response into a typed callback. The server body is expected to be a JSON
 * envelope whose "flag" marks success, and on success its "data" part is handed to the subclass as
 * T. The constructor captures the concrete T once by reflection. onSubscribe shows the optional
 * progress dialog, and onComplete or onError dismiss it. Failures show as toasts on the
 * application context unless onDataFail claims a non-zero flag.
 */
package com.norbedex.edu.net.subsciber;

import android.app.Activity;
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

public abstract class ApiSubscriber<T> implements Observer<Response<String>> {
    private IProgressDialog progressDialog;
    private Context appContext;
    /**
     * Canonical Gson type for T, read from the subclass's generic superclass; onNext uses it to
     * decide how "data" is parsed.
     */
    private Type type;

    public ApiSubscriber(IProgressDialog progressDialog) {
        appContext = YunApplation.context;
        this.progressDialog = progressDialog;
        // The subclass must name T on its direct superclass, e.g. new
        // ApiSubscriber<List<Course>>(){} resolves T to List<Course>; a subclass whose direct
        // superclass is not parameterized fails the cast in getSuperclassTypeParameter.
        type = this.getSuperclassTypeParameter(this.getClass());
    }

    public ApiSubscriber() {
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
                int flag = json.getInt("flag");
                // "msg" is read before the flag is checked, so a body without it drops into the
                // catch and shows the parse-error toast even when flag is 0.
                String msg = json.getString("msg");
                if (flag == 0) {
                    String data = json.getString("data");
                    // When T is String, the data text is passed through unparsed, so a String
                    // subscriber receives the raw text of "data"; every other type goes through
                    // Gson with the captured type.
                    if (type.toString().equals(String.class.toString())) {
                        onHandleSuccess((T) data);
                    } else {
                        T lzyResponse = JsonUtil.getGson().fromJson(data, type);
                        onHandleSuccess(lzyResponse);
                    }
                } else {
                    // Any flag other than 0 goes to onDataFail; returning true there suppresses
                    // the default toast of the server's msg.
                    boolean handle = onDataFail(flag);
                    if (!handle) {
                        YDToastUtil.showStringToast(appContext, msg);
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
        // The dialog is closed on both terminal paths, onError here and onComplete below; onNext
        // itself never closes it.
        dismissProgress();
        YDToastUtil.showToast(appContext, R.string.network_error);
        Logger.d("网络错误：" + e.getMessage());
    }

    @Override
    public void onComplete() {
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
        if (progressDialog != null) {
            Dialog dialog = progressDialog.getIProgressDialog();
            if (dialog != null && !dialog.isShowing()) {
                // When the dialog provider is itself an Activity, the dialog is not shown while
                // that activity is finishing, because Android rejects a window tied to an activity
                // that is going away.
                if (progressDialog instanceof Activity) {
                    if (!((Activity) progressDialog).isFinishing()) {
                        dialog.show();
                    }
                } else {
                    dialog.show();
                }
            }
        }
    }

    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        ParameterizedType parameterized = (ParameterizedType) superclass;
        Type type = parameterized.getActualTypeArguments()[0];
        // canonicalize yields a type Gson can compare, and its toString is what onNext compares
        // against String.class.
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

/*
 * Wraps an RxJava Observer so that subclasses implement only onHandleSuccess, with overridable
 * error and completion hooks. A context passed in is held weakly for the error toast, which falls
 * back to the application context once that reference is null or cleared.
 */
package com.norbedex.edu.net.subsciber;

import android.content.Context;

import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BaseSubscriber<T> implements Observer<T> {

    public WeakReference<Context> contextWeakReference;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        if (context != null) {
            // The weak reference lets a pending request avoid keeping the passed context alive.
            this.contextWeakReference = new WeakReference<Context>(context);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    @Override
    public void onNext(T t) {
        try {
            onHandleSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from onHandleSuccess become onHandleError calls instead of reaching
            // RxJava; this path does not run onHandleComplete.
            onHandleError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
        // Routing errors through onComplete makes onHandleComplete run after failures as well as
        // after normal completion.
        onComplete();
    }


    //成功回调
    protected abstract void onHandleSuccess(T t);

    //错误回调
    protected void onHandleError(Throwable e) {
        YDToastUtil.showToast(CheckUtil.isNotEmpty(contextWeakReference) && CheckUtil.isNotEmpty(contextWeakReference.get())?contextWeakReference.get():YunApplation.context, R.string.network_error);
        YDLog.d("网络错误：" + e.getMessage());
    }

    //完成回调
    protected void onHandleComplete() {

    }

}

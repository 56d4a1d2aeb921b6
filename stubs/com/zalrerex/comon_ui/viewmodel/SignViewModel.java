/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): signs the viewer in for the sign-in the host started, through the room.
 */
package com.zalrerex.comon_ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.Callback;

import io.reactivex.Observable;

public class SignViewModel extends ViewModel {

    /** Emits the room's answer once, or fails with its message. */
    public Observable<Object> sendSign(String signId) {
        return Observable.create(emitter -> HtSdk.getInstance().emit("sign:in", signId, new Callback() {
            @Override
            public void success(Object result) {
                emitter.onNext(result == null ? signId : result);
                emitter.onComplete();
            }

            @Override
            public void failed(String message) {
                emitter.tryOnError(new Throwable(message));
            }
        }));
    }
}

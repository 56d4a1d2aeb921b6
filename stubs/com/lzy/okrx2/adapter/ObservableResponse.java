// Stand-in for OkRx2 (com.lzy.okrx2), which no registry serves: the members this app calls, over RxJava 2.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * A request as an Observable: each subscription runs it on the subscribing thread and emits its one
 * Response, a failed one too (body null, getException set), then completes.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Call<T> call) {
        return Observable.fromCallable(call::execute);
    }
}

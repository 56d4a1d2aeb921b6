// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

/** A request ready to run once on the caller's thread; failures come back inside the Response. */
public interface Call<T> {
    Response<T> execute();
}

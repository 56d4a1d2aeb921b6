// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.adapter;

/** Turns a ready request into what the caller works with, such as an Observable. */
public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}

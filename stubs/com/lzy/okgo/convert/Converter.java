// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.convert;

/** Turns the raw answer into the body a request hands on. Runs on the request's thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}

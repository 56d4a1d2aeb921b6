// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.cache;

/** How a request uses the stored answer of an earlier request with the same cache key. */
public enum CacheMode {
    /** No cache is read or written (OkGo's HTTP-header mode; this app never relies on it). */
    DEFAULT,
    /** No cache is read or written. */
    NO_CACHE,
    /** The network first; the stored answer only when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** The stored answer if there is one, else the network. */
    IF_NONE_CACHE_REQUEST,
    /** The stored answer at once, then the network's. */
    FIRST_CACHE_THEN_REQUEST
}

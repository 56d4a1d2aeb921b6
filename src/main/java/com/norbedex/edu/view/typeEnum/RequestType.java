package com.norbedex.edu.view.typeEnum;

/**
 * @Title: RequestType
 */
public enum RequestType {
    /**
     * These states cover one request. No constant stands for a request that has not started.
     */
    REQUESTING,//网络加载中
    REQUESTFAIL,//网络请求失败
    REQUESTSUCCESS;//网络请求成功
}

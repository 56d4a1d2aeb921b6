package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.subsciber.ApiSubscriber;

/**
 * faceverify/addrecord: the result of a login face check is recorded; nothing follows from it.
 */
public class PostAddRecordObserver extends ApiSubscriber<Object> {

    @Override
    protected void onHandleSuccess(Object o) {
    }
}

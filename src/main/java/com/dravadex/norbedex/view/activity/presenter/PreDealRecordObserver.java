package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.subsciber.ApiSubscriber;

/**
 * faceverify/preDealRecord: a login face check is announced before it starts; nothing follows
 * from the reply.
 */
public class PreDealRecordObserver extends ApiSubscriber<Object> {

    @Override
    protected void onHandleSuccess(Object o) {
    }
}

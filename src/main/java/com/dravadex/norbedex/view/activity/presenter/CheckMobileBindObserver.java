package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;

/**
 * user/check/mobile/bind: where the school logs in by SMS code, an account without a phone
 * (bindFlag 0) is taken to bind one.
 */
public class CheckMobileBindObserver extends ApiSubscriber<JsonObject> {

    @Override
    protected void onHandleSuccess(JsonObject data) {
        if (data != null && data.has("bindFlag") && data.get("bindFlag").getAsInt() == 0) {
            ARouterUtils.getARouterPostcardInstance("/yd/PhoneChangeActivity").navigation();
        }
    }
}

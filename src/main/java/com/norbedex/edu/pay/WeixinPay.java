/*
 * Sends a WeChat pay request built from a server-supplied AppUnionPayBean. The constructor creates
 * the API client and stores the event handler in a static YunApplation field, so each new instance
 * replaces the previously stored handler. pay then registers the app id and sends the PayReq from
 * a background thread.
 */
package com.norbedex.edu.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.AppUnionPayBean;

public class WeixinPay {

    static String YDHXSTRING = "Example Corp";
    IWXAPI api = null;
    PayReq req;
    private Activity activty;
    private AppUnionPayBean data;

    public WeixinPay(Activity activity, AppUnionPayBean payBean, IWXAPIEventHandler handler) {
        activty = activity;
        data = payBean;
        YunApplation.eventHandler = handler;
        api = WXAPIFactory.createWXAPI(activity, null);
    }


    public void pay() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from building or sending the request are only printed, so the
                    // caller gets no signal when it fails.
                    genPayReq();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void genPayReq() {

        AppUnionPayBean pb = data;
        // The app id is also stored statically, next to the event handler set in the constructor,
        // before the client is registered with it.
        YunApplation.appId = pb.getAppid();
        api.registerApp(pb.getAppid());

        PayReq req = new PayReq();

        req.appId = pb.getAppid();
        req.partnerId = pb.getPartnerid();
        req.prepayId = pb.getPrepayid();
        req.packageValue = pb.getPackageX();
        req.nonceStr = pb.getNoncestr();
        // The numeric timestamp is turned into a string by concatenation, because PayReq holds it
        // as text.
        req.timeStamp = pb.getTimestamp()+"";
        req.sign = pb.getSign();

        api.sendReq(req);

    }

}

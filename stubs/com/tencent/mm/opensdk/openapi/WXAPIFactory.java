/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
 * its classes carry no stack map frames and fail the JVM's verifier, so it can't load here). WeChat
 * is a sign-in and payment service on another app: the stand-in finds whether that app is
 * installed, and a request reaches it only when it is and the app id was registered; WeChat is not
 * rebuilt, so no sign-in or payment ever answers by itself and an order stays unpaid. An answer
 * comes only from an intent that carries one (extras RESP_TYPE, RESP_ERR_CODE and, by kind,
 * RESP_OPEN_ID, RESP_CODE, RESP_STATE, RESP_EXT_MSG), as a test starting the entry activity would send it.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String RESP_TYPE = "wx_resp_type";
    public static final String RESP_ERR_CODE = "wx_resp_err_code";
    public static final String RESP_OPEN_ID = "wx_resp_open_id";
    public static final String RESP_CODE = "wx_resp_code";
    public static final String RESP_STATE = "wx_resp_state";
    public static final String RESP_EXT_MSG = "wx_resp_ext_msg";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId;
            }
            registered = !TextUtils.isEmpty(this.appId) && isWXAppInstalled();
            return registered;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return req != null && registered && isWXAppInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(RESP_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(RESP_TYPE, 0);
            BaseResp resp;
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(RESP_CODE);
                auth.state = intent.getStringExtra(RESP_STATE);
                resp = auth;
            } else if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp launch = new WXLaunchMiniProgram.Resp();
                launch.extMsg = intent.getStringExtra(RESP_EXT_MSG);
                resp = launch;
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            resp.errCode = intent.getIntExtra(RESP_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.openId = intent.getStringExtra(RESP_OPEN_ID);
            handler.onResp(resp);
            return true;
        }
    }
}

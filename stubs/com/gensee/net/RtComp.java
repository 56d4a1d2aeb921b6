/*
 * Stand-in for the Gensee live-room SDK's room lookup (the SDK can't be had; see room/RtSdk). The
 * Gensee web service can't be reached, so the lookup checks the parameters the way the service
 * does before it finds the room (a domain, a numeric room number or a live id, a service type, a
 * nick name) and answers on the main thread: onErr with the service's code, or the room
 * parameters, handed through onLoginEnd to onInited. The join password can only be checked by the
 * room's own service, so the stand-in takes it as it is.
 */
package com.gensee.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.gensee.entity.InitParam;
import com.gensee.entity.LoginResEntity;

import standin.Media;

public class RtComp {

    public static final int ERR_ROOM_NOT_EXIST = 0;
    public static final int ERR_DOMAIN = -100;
    public static final int ERR_SERVICE_TYPE = -106;
    public static final int ERR_PARAM = -107;

    public interface Callback {
        /** rtParam is what RtSdk.initWithParam joins the room with. */
        void onInited(String rtParam);

        void onErr(int errCode);
    }

    private final Context context;
    private Callback callback;

    public RtComp(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(InitParam param) {
        int error = check(param);
        Media.main(() -> {
            if (error != Integer.MIN_VALUE) {
                if (callback != null) {
                    callback.onErr(error);
                }
                return;
            }
            LoginResEntity login = new LoginResEntity();
            login.setClientApi("https://" + param.getDomain() + "/clientapi/apichannel");
            login.setRtParam(rtParam(param));
            onLoginEnd(login);
        });
    }

    /** The web login is done; hands its room parameters to the callback. */
    protected void onLoginEnd(LoginResEntity login) {
        if (callback != null) {
            callback.onInited(login.getRtParam());
        }
    }

    private static int check(InitParam param) {
        if (param == null) {
            return ERR_PARAM;
        }
        String domain = param.getDomain();
        if (TextUtils.isEmpty(domain) || !domain.matches("[A-Za-z0-9.-]+(:\\d+)?")) {
            return ERR_DOMAIN;
        }
        if (param.getServiceType() == null) {
            return ERR_SERVICE_TYPE;
        }
        if (TextUtils.isEmpty(param.getNickName()) || TextUtils.isEmpty(param.getNumber()) && TextUtils.isEmpty(param.getLiveId())) {
            return ERR_PARAM;
        }
        if (!TextUtils.isEmpty(param.getNumber()) && !TextUtils.isDigitsOnly(param.getNumber())) {
            return ERR_ROOM_NOT_EXIST;
        }
        return Integer.MIN_VALUE;
    }

    /** The room parameters as a query string. */
    private static String rtParam(InitParam param) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("domain", param.getDomain())
                .appendQueryParameter("number", TextUtils.isEmpty(param.getNumber()) ? param.getLiveId() : param.getNumber())
                .appendQueryParameter("uid", String.valueOf(param.getUserId()))
                .appendQueryParameter("nickname", param.getNickName())
                .appendQueryParameter("serviceType", param.getServiceType().getValue());
        append(builder, "k", param.getK());
        append(builder, "joinPwd", param.getJoinPwd());
        append(builder, "loginAccount", param.getLoginAccount());
        append(builder, "groupCode", param.getGroupCode());
        return builder.build().getEncodedQuery();
    }

    private static void append(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}

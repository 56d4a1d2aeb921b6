/*
 * Handles WeChat login results: after the base class has dispatched the intent, this activity
 * dispatches it again to itself, and onResp turns a successful SendAuth response into an EventBus
 * event chosen by the state string.
 */
package com.norbedex.edu.ysk.wxapi;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.view.event.WeiXinGetInfoEvent;
import com.norbedex.edu.view.event.WeiXinLoginEvent;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseWXPayEntryActivity implements IWXAPIEventHandler {

    static String YDHXSTRING = "示例机构";
    IWXAPI api;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Runs after super.onCreate, which may already have sent the intent to
        // YunApplation.eventHandler and called finish(); this handler, with signature checking on,
        // is what reaches onResp below.
        api = WXAPIFactory.createWXAPI(this, YunApplation.appId, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("微信返回baseReq：" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response posts an event; a failure, a cancel or a success of
        // another command type shows the toast. An unknown state posts nothing, and every path
        // ends in onBackPressed.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                String state = resp.state;
                if (state.equals("yun_duo_ke_tang_bind_wx")) {//用于绑定
                    EventBus.getDefault().post(WeiXinLoginEvent.getInstance(resp.code, true));
                } else if (state.equals("diandi_wx_login")) {//用于登录
                    EventBus.getDefault().post(WeiXinGetInfoEvent.getInstance(resp.code, false));
                }
            }
        } else {
            YDToastUtil.showStringToast(context, "已取消");
        }
        onBackPressed();
    }
}

/*
 * Receives WeChat SDK callback intents, passes them to the app-wide YunApplation.eventHandler and
 * closes itself; subclasses inherit this dispatch. If the app id or the handler is empty, onCreate
 * and onNewIntent return without finishing, so the activity stays open.
 */
package com.norbedex.edu.ysk.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.YunApplation;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

/**
 * 用来积累WXEntryActivity和WXPayEntryActivity功能的父类
 */
public class BaseWXPayEntryActivity extends AppCompatActivity {
    static String YDHXSTRING = "示例机构";
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CheckUtil.isEmpty(YunApplation.appId) || CheckUtil.isEmpty(YunApplation.eventHandler)) {
            return;
        }
        api = WXAPIFactory.createWXAPI(this, YunApplation.appId);

        api.handleIntent(getIntent(), YunApplation.eventHandler);

        finish();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent so that getIntent() gives the SDK the new intent
        // rather than the one that first launched this activity.
        setIntent(intent);
        if (CheckUtil.isEmpty(YunApplation.appId) || CheckUtil.isEmpty(YunApplation.eventHandler)) {
            return;
        }
        api = WXAPIFactory.createWXAPI(this, YunApplation.appId);
        api.handleIntent(getIntent(), YunApplation.eventHandler);

        finish();
    }
}

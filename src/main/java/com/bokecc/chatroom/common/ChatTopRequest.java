/*
 * Queries the pinned chat messages for a session. It takes only a token and a callback, so its
 * params map is always empty, and the constructor stores the token and calls execute()
 * immediately. The token goes out in the interactive-token header and body stays null. The parsed
 * CCChatTopBean or an ErrorBean is forwarded to the callback when it is non-null, unless
 * PatchProxy reports that a patch handled the call first.
 */
package com.bokecc.chatroom.common;

import com.bokecc.chatroom.pojo.bean.CCChatTopBean;
import com.bokecc.interact.common.InteractRequestCallbackV2;
import com.bokecc.interact.common.base.CommonBaseRequestV2;
import com.bokecc.interact.common.base.ErrorBean;
import com.bokecc.interact.common.base.TypeCreator;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * DESC 消息置顶查询
 */
public class ChatTopRequest extends CommonBaseRequestV2<CCChatTopBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private HashMap<String, Object> params = new HashMap<>();

    public ChatTopRequest(String token, InteractRequestCallbackV2<CCChatTopBean> callback) {
        super(callback);
        this.token = token;
        // Runs last so the token is stored before the base class's execute() runs.
        execute();
    }

    @Override
    public String url() {
        return "https://service.example/api/v2/chat/top";
    }

    @Override
    public HashMap<String, Object> header() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Built anew on each call from the stored token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("interactive-token", token);
        return map;
    }

    @Override
    public HashMap<String, Object> params() {
        return params;
    }

    @Override
    public Type type() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15, new Class[0], Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        // The anonymous subclass records CCChatTopBean in its generic signature for runtime
        // lookup.
        return new TypeCreator<CCChatTopBean>(){}.mType;
    }

    @Override
    public HashMap<String, Object> body() {
        return null;
    }

    @Override
    public int method() {
        return 0;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResponse(CCChatTopBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16, new Class[]{CCChatTopBean.class}, void.class).isSupported) {
            // A supported patch returns here and the callback is not invoked.
            return;
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(ErrorBean errorBean) {
        if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect, false, 17, new Class[]{ErrorBean.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(errorBean);
        }
    }
}

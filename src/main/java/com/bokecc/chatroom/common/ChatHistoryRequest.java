/*
 * Requests a page of chat history. The constructor records pageNo, minId and the token, then calls
 * execute(), so constructing an instance triggers the request. Success delivers a ChatHistroyBean
 * and failure an ErrorBean to the callback when it is non-null. header, type and both result hooks
 * yield to PatchProxy when a patch supports them.
 */
package com.bokecc.chatroom.common;

import com.bokecc.chatroom.pojo.bean.ChatHistroyBean;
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
 * DESC 历史消息
 */
public class ChatHistoryRequest extends CommonBaseRequestV2<ChatHistroyBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private HashMap<String, Object> params = new HashMap<>();

    public ChatHistoryRequest(String token, int pageNo, String minId, InteractRequestCallbackV2<ChatHistroyBean> callback) {
        super(callback);
        params.put("pageNo", pageNo);
        // minId is stored even when null, in which case the map holds a null value for that key.
        params.put("minId", minId);
        this.token = token;
        // execute() comes after both puts and the token assignment, so every value is in place
        // when the base class runs it.
        execute();
    }

    @Override
    public String url() {
        return "https://service.example/api/v2/chat";
    }

    @Override
    public HashMap<String, Object> header() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("interactive-token", token);
        // The session token rides under this header key; a null token is stored as a null value.
        return map;
    }

    @Override
    public HashMap<String, Object> params() {
        return params;
    }

    @Override
    public Type type() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        // The anonymous TypeCreator subclass keeps the ChatHistroyBean argument past erasure so it
        // can be read at runtime.
        return new TypeCreator<ChatHistroyBean>(){}.mType;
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
    public void onResponse(ChatHistroyBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12, new Class[]{ChatHistroyBean.class}, void.class).isSupported) {
            // When a patch handles the response, the callback is never called from here.
            return;
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(ErrorBean errorBean) {
        if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect, false, 13, new Class[]{ErrorBean.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(errorBean);
        }
    }
}

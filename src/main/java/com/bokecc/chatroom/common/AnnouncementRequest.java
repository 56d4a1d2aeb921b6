/*
 * Fetches the announcement for an interactive session, and constructing the object triggers
 * execute() at once. The class answers the base class's hooks: the token travels in an
 * interactive-token header, params stays an empty map and body is null. The parsed
 * AnnouncementBean or an ErrorBean is forwarded to the callback when one was given. Each hook with
 * logic first offers the call to PatchProxy and returns the patch's result instead when a patch
 * supports it.
 */
package com.bokecc.chatroom.common;

import com.bokecc.chatroom.pojo.bean.AnnouncementBean;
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
 * DESC 公告
 */
public class AnnouncementRequest extends CommonBaseRequestV2<AnnouncementBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    /**
     * Always empty here; no constructor argument adds a query value.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public AnnouncementRequest(String token, InteractRequestCallbackV2<AnnouncementBean> callback) {
        super(callback);
        this.token = token;
        // Called last, so the token is already stored when the base class's execute() runs.
        execute();
    }

    @Override
    public String url() {
        return "https://service.example/api/v2/announcement";
    }

    @Override
    public HashMap<String, Object> header() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // A fresh map is built on each call, so changes a caller makes to it do not persist.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3, new Class[0], Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        // The anonymous subclass keeps AnnouncementBean in its generic superclass signature, which
        // lets the type be read at runtime.
        return new TypeCreator<AnnouncementBean>(){}.mType;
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
    public void onResponse(AnnouncementBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4, new Class[]{AnnouncementBean.class}, void.class).isSupported) {
            return;
        }
        // With a null callback the response is dropped without error.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(ErrorBean errorBean) {
        if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect, false, 5, new Class[]{ErrorBean.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(errorBean);
        }
    }
}

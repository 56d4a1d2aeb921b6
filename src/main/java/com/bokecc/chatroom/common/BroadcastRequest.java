/*
 * Requests one page of room broadcasts. The constructor puts pageNo and pageSize into the params
 * map, stores the token and then calls the base class's execute(), so creating the object is what
 * triggers the request. The token is sent as an interactive-token header. The result, a
 * BroadCastBean or an ErrorBean, goes to the callback if one is present, and each hook with logic
 * first consults PatchProxy under its own method index.
 */
package com.bokecc.chatroom.common;

import com.bokecc.chatroom.pojo.bean.BroadCastBean;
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
 * DESC 房间广播
 */
public class BroadcastRequest extends CommonBaseRequestV2<BroadCastBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    /**
     * Created by its initializer once super(callback) returns, so it exists before the constructor
     * adds the paging values.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public BroadcastRequest(int pageNo, int pageSize, String token, InteractRequestCallbackV2<BroadCastBean> callback) {
        super(callback);
        // Page values are boxed to Integer and stored without checks; 0 or negative numbers pass
        // through as given.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        this.token = token;
        execute();
    }

    @Override
    public String url() {
        return "https://service.example/api/v2/broadcast";
    }

    @Override
    public HashMap<String, Object> header() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], HashMap.class);
        if (result.isSupported) {
            // A patch's HashMap replaces the built header entirely.
            return (HashMap) result.result;
        }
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7, new Class[0], Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        return new TypeCreator<BroadCastBean>(){}.mType;
    }

    @Override
    public HashMap<String, Object> body() {
        // No body; the request carries its data in params and the header.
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
    public void onResponse(BroadCastBean response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8, new Class[]{BroadCastBean.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(ErrorBean errorBean) {
        if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect, false, 9, new Class[]{ErrorBean.class}, void.class).isSupported) {
            // A supported patch returns before onFailure, so the callback then hears nothing from
            // this path.
            return;
        }
        if (callback != null) {
            callback.onFailure(errorBean);
        }
    }
}

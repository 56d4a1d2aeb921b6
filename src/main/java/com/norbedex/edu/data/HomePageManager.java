/*
 * Built by dependency injection: the @Inject constructor stores the Context and NetManager it is
 * given in private fields.
 */
package com.norbedex.edu.data;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetManager;

import javax.inject.Inject;

public class HomePageManager {
    static String YDHXSTRING = "示例企业";

    private Context mContext;
    private NetManager mNetManager;

    @Inject
    public HomePageManager(Context context, NetManager netManager) {
        this.mContext = context;
        this.mNetManager = netManager;
    }


}

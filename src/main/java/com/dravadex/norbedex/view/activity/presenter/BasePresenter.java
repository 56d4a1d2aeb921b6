/*
 * Base for presenters that hold one of two network managers, a DAO session and a context, and show
 * toasts. Each constructor sets only its own manager and leaves the other field null. Both notice
 * overloads skip the toast when CheckUtil reports the context as empty.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;

public abstract class BasePresenter {

    NetManager mNetManager;
    DaoSession mDaoSession;
    Context context;
    NetTikuManager netTikuManager;

    public BasePresenter(NetManager NetManager, DaoSession daoSession, Context context) {
        mNetManager = NetManager;
        mDaoSession = daoSession;
        this.context = context;
    }

    public BasePresenter(NetTikuManager netTikuManager, DaoSession daoSession, Context context) {
        this.netTikuManager = netTikuManager;
        mDaoSession = daoSession;
        this.context = context;
    }

    /**
     * Shows the fixed network-data-error string resource.
     */
    public void notice() {
        if (CheckUtil.isNotEmpty(context)) {
            YDToastUtil.showToast(context, R.string.network_data_error);
        }
    }

    public void notice(String msg) {
        if (CheckUtil.isNotEmpty(context)) {
            YDToastUtil.showStringToast(context, msg);
        }
    }
}

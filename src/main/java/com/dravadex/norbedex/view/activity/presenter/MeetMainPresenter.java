/*
 * A presenter for MeetMainActivity: it passes the network manager, database session and activity
 * to BasePresenter, and keeps its own reference to the activity and to its Resources.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.res.Resources;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity;

public class MeetMainPresenter extends BasePresenter {
    static String YDHXSTRING = "Example Corp";

    MeetMainActivity activity;
    Resources res;
    public MeetMainPresenter(NetManager netManager, DaoSession daoSession, MeetMainActivity activity) {
        super(netManager,daoSession,activity);
        this.activity=activity;
        // The Resources are read once at construction, so the activity must already be able to
        // supply them when the presenter is created.
        res=activity.getResources();

    }


}

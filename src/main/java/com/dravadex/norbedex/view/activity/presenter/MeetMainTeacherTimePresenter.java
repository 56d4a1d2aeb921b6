/*
 * Holds a typed reference to its activity and that activity's Resources, alongside the network
 * manager and DAO session handed to the base presenter.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.res.Resources;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.course.MeetMainTeacherTimeActivity;

public class MeetMainTeacherTimePresenter extends BasePresenter{
    static String YDHXSTRING = "Example Corp.";

    MeetMainTeacherTimeActivity activity ;
    Resources res ;

    public MeetMainTeacherTimePresenter(NetManager mNetManager, DaoSession daoSession, MeetMainTeacherTimeActivity activity) {
        super(mNetManager, daoSession, activity);
        this.activity = activity ;
        // Resources are fetched once at construction, so the activity must already be able to
        // return them when the presenter is built.
        this.res = activity.getResources() ;
    }

}

/*
 * Presenter for an exam list that hands a NetTikuManager and DAO session to the base presenter,
 * keeps its activity, and holds paging fields set to page 1 and a size of 12.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Activity;

import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoSession;

public class MyExamListPresenter extends BasePresenter{
    static String YDHXSTRING = "Example Corp.";

    private int mPageSize=12;
    private int mPage = 1;


    Activity activity ;

    public MyExamListPresenter(NetTikuManager mNetManager, DaoSession daoSession, Activity activity) {
        super(mNetManager, daoSession, activity);
        this.activity = activity ;
    }

    public void loadData(int pageCurrent, int pageSize){

    }
}

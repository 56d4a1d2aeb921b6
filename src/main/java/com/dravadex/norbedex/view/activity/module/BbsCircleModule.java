/*
 * Dagger module that holds the QaListFragment given at construction and provides both it and a
 * QaPresenter. The presenter is built from the graph's DaoSession, NetManager and
 * CircleComponent.View plus the held fragment.
 */
package com.dravadex.norbedex.view.activity.module;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CircleComponent;
import com.dravadex.norbedex.view.activity.presenter.QaPresenter;
import com.dravadex.norbedex.view.fragment.home.QaListFragment;

import dagger.Provides;

@dagger.Module
public class BbsCircleModule {
    private QaListFragment circleActivity;

    public BbsCircleModule(QaListFragment circleActivity) {
        this.circleActivity = circleActivity;
    }


    @Provides
    QaListFragment privideCircleActivity() {
        return this.circleActivity;
    }

    @Provides
    QaPresenter providePresenter(DaoSession daoSession, NetManager netManager, CircleComponent.View mainView) {
        // The constructor takes the net manager before the DAO session, the reverse of this
        // method's parameter order.
        return new QaPresenter(netManager, daoSession, circleActivity, mainView);
    }

}

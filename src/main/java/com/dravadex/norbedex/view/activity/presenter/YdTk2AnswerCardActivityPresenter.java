package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2AnswerCardActivity;

/**
 * Presenter of the answer card screen. The card itself (YdTkAnswerCardView) draws its cells, so the
 * presenter holds only the network manager, the session and the screen's context.
 */
public class YdTk2AnswerCardActivityPresenter extends BasePresenter {

    public YdTk2AnswerCardActivityPresenter(NetManager netManager, DaoSession daoSession, YdTk2AnswerCardActivity activity) {
        super(netManager, daoSession, activity);
    }
}

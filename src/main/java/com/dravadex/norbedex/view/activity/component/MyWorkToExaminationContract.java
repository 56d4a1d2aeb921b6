/*
 * Pairs a presenter and a view that are typed to each other. The presenter takes a homework id for
 * details and a long paper id for a score, and the view receives a MyWorkDetailBean and a
 * TkGetScoreBean.
 */
package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.TkGetScoreBean;

public interface MyWorkToExaminationContract {
    String YDHXSTRING = "Example Corp";

    interface Presenter extends BasePresenter<View> {
        void getDetailData(String homeworkId);//详情数据

        void getScore(long paperId);
    }

    interface View extends BaseView<Presenter>, IProgressDialog {
        void setDetailData(MyWorkDetailBean bean);//详情

        void setScoreData(TkGetScoreBean bean);
    }
}

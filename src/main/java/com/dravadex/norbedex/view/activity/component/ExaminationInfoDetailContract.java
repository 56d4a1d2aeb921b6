/*
 * Exam-detail contract: the presenter takes an id, and the View receives the raw Response<String>.
 * The View also acts as a progress dialog.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface ExaminationInfoDetailContract {

    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpDetailData(Response<String> response);
    }

    interface Presenter extends BasePresenter<View> {
        void getHttpDetailData(int id);
    }

    String YDHXSTRING = "Example Corp";
}

/*
 * Paged exam-list contract: the presenter takes a page number and a flag, and the View gets the
 * raw Response<String> together with a flag.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface ExaminationListInfoContract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpExamListData(Response<String> response, boolean flag);
    }

    interface Presenter extends BasePresenter<View> {
        void getHttpExamListData(int page, boolean flag);
    }

    String YDHXSTRING = "Example Corp";
}

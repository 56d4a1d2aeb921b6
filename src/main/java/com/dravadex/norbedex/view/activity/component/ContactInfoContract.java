/*
 * Contact-info View and Presenter pair. The presenter loads or updates by id and content, and each
 * outcome comes back to the View as a raw Response<String>. The View doubles as an
 * IProgressDialog.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

/**
 * 联系人信息
 */
public interface ContactInfoContract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpContactInfoData(Response<String> data);

        void setHttpUpContactInfoData(Response<String> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getHttpContactInfoData();
        void getHttpUpContactInfoData(String id,String content);
    }

    String YDHXSTRING = "Example Corp";
}

/*
 * Profile-editing contract. The presenter uploads a picture given as a String, loads online data
 * and loads card types, and the View receives the first two as raw Response<String> and card types
 * as a CardTypeBean.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.CardTypeBean;

public interface ModifyUserInfoContract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        void uploadPic(Response<String> data);

        void onLineData(Response<String> data);

        void httpCardType(CardTypeBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getUploadPic(String file);

        void getOnline();

        void getHttpCardType();
    }

    String YDHXSTRING = "Example Corp";
}

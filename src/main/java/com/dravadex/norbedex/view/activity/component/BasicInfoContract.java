/*
 * Pairs a profile-editing View with its Presenter. Presenter methods take only request inputs and
 * return nothing; results arrive later on the View as a raw Response<String> or a CardTypeBean.
 * The View also implements IProgressDialog, so a presenter can show progress on it.
 */
package com.dravadex.norbedex.view.activity.component;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.CardTypeBean;

/**
 * 个人资料
 */
public interface BasicInfoContract {
    interface View extends BaseView<Presenter>, IProgressDialog {

        void setHttpBasicData(Response<String> data);

        void setHttpBasicSave(Response<String> data);

        void setHttpEducationData(Response<String> data);

        void getCardTypeDialogData(CardTypeBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getHttpBasicData();//基本信息

        void getHttpEducationData();//教育信息

        void getHttpBasicSave(String id,String params);//保存基本信息

        /**
         * Two overloads accept the same save either as three separate strings or as one
         * JsonObject; an implementer has to provide both.
         */
        void getHttpBasicPccSave(String pcc, String domain, String block);
        void getHttpBasicPccSave(JsonObject jsonObject);

        void httpCardTypeDialogData();//证件类型
    }

    String YDHXSTRING = "Example Corp";
}

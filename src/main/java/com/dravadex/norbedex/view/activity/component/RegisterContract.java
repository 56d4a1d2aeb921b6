/*
 * Pairs a registration presenter with a view that extends only IProgressDialog, not BaseView, so
 * the view declares getActivity itself.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

public interface RegisterContract {
        String YDHXSTRING = "Example Corp";
    interface Presenter extends BasePresenter<View> {
        void sendVerification(String areaCode, String type, String num,String schoolId);
        void detectionAccount(String number, String areaCode, String type, String schoolId);

    }
    interface View extends IProgressDialog{
        void updateSMSCode(SmsCode cod, int type);

        /**
         * Receives the areaCode, type and number that detectionAccount takes, next to the
         * CheckAccountBean result.
         */
        void checkAccountExist(CheckAccountBean accountBean, String areaCode, String type, String number);

        Activity getActivity();
    }
}

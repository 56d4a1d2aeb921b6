/*
 * Password-recovery View and Presenter pair. The presenter checks an account by phone code and
 * number, then sends a verification. The View receives a CheckAccountBean or SmsCode, and exposes
 * its Activity and a progress dialog.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

public interface ForgetPasswordContract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        /**
         * The phone code and number are passed back with the result, so the View can continue
         * without storing them.
         */
        void checkAccountExist(CheckAccountBean bean, String phoneCode, String phoneNum);

        Activity getActivity();

        /**
         * The tag arrives here as an int, while sendVerification takes its tag as a String.
         */
        void updateSMSCode(SmsCode data, int tag);
    }

    interface Presenter extends BasePresenter<View> {
        void detectionAccount(String phoneCode,String phoneNum);

        void sendVerification(String phoneCode, String phoneNum, String tag, String captchaValidate);
    }

    String YDHXSTRING = "Example Corp";
}

/*
 * Pairs a presenter and view that are typed to each other. resetPwd takes an area code, a mobile
 * number or email, and a code, and the view exposes only its Activity.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Activity;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;

public interface SetNewPwdContract {
    String YDHXSTRING = "Example Corp";

    interface Presenter extends BasePresenter<View> {
        void resetPwd(final String areaCode, final String mobileOrEmail, final String code);
    }
    interface View extends BaseView<Presenter>,IProgressDialog{
        Activity getActivity();
    }
}

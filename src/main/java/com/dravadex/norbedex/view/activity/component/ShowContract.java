/*
 * Pairs a presenter and view that are typed to each other; toNeedMain takes three flags and an int
 * type.
 */
package com.dravadex.norbedex.view.activity.component;

import android.app.Dialog;
import android.content.Intent;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

public interface ShowContract {
    String YDHXSTRING = "Example Corp";

    interface Presenter extends BasePresenter<View> {
        void toNeedMain(boolean isRemember, boolean isCanAutoLogin, boolean iscwai, int type);
    }

    interface View extends BaseView<Presenter>, IProgressDialog {
        BaseActivity getBaseActivity();

        @Override
        Dialog getIProgressDialog();

        /**
         * getIntent, finish and isFinishing match android.app.Activity methods, so an Activity
         * that implements View meets them with the methods it inherits.
         */
        Intent getIntent();

        void showAdImage();

        void finish();

        void appPushUnbind(long id);

        boolean isFinishing();
    }
}

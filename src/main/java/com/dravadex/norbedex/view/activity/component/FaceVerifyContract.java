package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.FaceAuthentication;
import com.norbedex.edu.net.response.bean.FaceVerifyCommonCheckBean;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

/**
 * The company face check of an exam: before it starts (isExamBefore) or while it runs.
 */
public interface FaceVerifyContract {

    interface View extends BaseView<Presenter> {
        BaseActivity getBaseActivity();

        /** true before the exam starts, false during it. */
        boolean isExamBefore();

        /** The exam record the check is for. */
        long getTargetId();

        /** The check passed, or was not required. */
        void faceVerifyComplete(FaceVerifyCommonCheckBean bean);

        void clearFaceVerifyInfo();
    }

    interface Presenter extends BasePresenter<View> {
        void companyFaceVerifyCommonCheck(String examId);

        void postAddRecord(String errorCode, String imageBase64, FaceAuthentication authentication);
    }
}

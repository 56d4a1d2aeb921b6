/*
 * Exam sign-up View and Presenter pair. Presenter calls take an exam id, an image File or an
 * ExaminationInfoSaveBody, and every result returns to the View as a raw Response<String>.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;

import java.io.File;

/**
 * 报名考试
 */
public interface ExaminationInfoContract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpExamData(Response<String> data);

        /**
         * The tag and infoBody given to getHttpUpFile come back here with the response, so the
         * View can tell which upload finished.
         */
        void setHttpUpFileData(Response<String> data,String tag,ExaminationInfoSaveBody.ExaminationInfoBody infoBody);

        void uploadPic(Response<String> data);

        void setHttpSignupSaveData(Response<String> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getHttpExamData(int id);

        void getUploadPic(File file);

        void getHttpUpFile(File file,String authenticateType,ExaminationInfoSaveBody.ExaminationInfoBody infoBody);

        void getHttpSignupSave(ExaminationInfoSaveBody examinationInfoBody);
    }

    String YDHXSTRING = "Example Corp";
}

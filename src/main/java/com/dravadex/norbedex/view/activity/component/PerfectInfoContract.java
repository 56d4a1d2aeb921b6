/*
 * Pairs a presenter and view that are typed to each other. The presenter declares only a file
 * upload, while the view receives the upload bean, a PerfectInfoBean and a save Response.
 */
package com.dravadex.norbedex.view.activity.component;

import com.lzy.okgo.model.Response;
import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean;
import com.dravadex.norbedex.view.bean.PerfectInfoBean;

import java.io.File;

public interface PerfectInfoContract {
    String YDHXSTRING = "Example Corp";
    interface Presenter extends BasePresenter<View> {
        void getHttpUpFile(File file,String fileId);
    }
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setHttpUpFileData(String fileId,InfoUpLoadFileBean infoUpLoadFileBean);

        /**
         * Returns void and takes a bean, so despite the name it is a callback, not a getter.
         */
        void getPerfectInfoData(PerfectInfoBean perfectInfoBean);

        void setHttpSaveData(Response<String> response);
    }
}

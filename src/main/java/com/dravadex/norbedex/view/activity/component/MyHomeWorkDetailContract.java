/*
 * Declares the contract between a homework detail view and its presenter. The view calls the
 * Presenter request methods, and results come back through the View setters that take response
 * beans. Each side is typed to the other through BasePresenter<View> and BaseView<Presenter>.
 * Every Presenter method returns void, so no result goes straight back to the caller.
 */
package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.WorkVideoPreBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.UploadBean;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.WorkDetailResBean;
import com.dravadex.norbedex.view.bean.WorkDownLoadPathBean;
import com.dravadex.norbedex.view.bean.WorkPreViewBean;
import com.dravadex.norbedex.view.bean.WorkSubmitBody;

public interface MyHomeWorkDetailContract {
     /**
      * Fields in an interface are implicitly public static final, so this is one shared constant.
      */
     String YDHXSTRING = "Example Corp";
    //方法定义
    interface Presenter extends BasePresenter<View> {
        //http
        void getDetailData(final String id);
        void getPreview(String lessonId, String homeworkId);
        void getDownLoadPath(String lessonId, String homeworkId);

        /**
         * 获取上面id、token
         */
        void getHttpCCUpload(String id, String token, String url, String extension);

        void getCheckCanSubmitHomework(WorkSubmitBody requestMap);
        void getUploadConfig(String ext);//获取上传附件的配置类型
        void getStuHomeworkDetail(String homeId); //获取作业的详情
    }
    //具体view 作用
    interface View extends BaseView<Presenter>, IProgressDialog {
        void setDetailData(MyWorkDetailBean bean);

        /**
         * This is the only View callback here that takes an id next to its bean.
         */
        void setPreview(WorkPreViewBean bean, String lessonId);

        void setDownLoadPath(WorkDownLoadPathBean bean);

        void canBeUploadFile(boolean isCan);
        void setUploadSuccess(UploadBean bean);
        void setSubmitHomework();
        void toFinishPage();
        void setStuHomeworkDetail(WorkDetailResBean bean); //bean 作业的详情

        /**
         * 现在音频的.先显示进度条
         * @param bean
         * @param fileSize 文件的大小
         */
        void playAudio(WorkVideoPreBean bean,int fileSize);
    }
}

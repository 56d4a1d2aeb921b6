/*
 * Pairs the replay-cache management presenter with its view. The presenter loads a course's
 * details by id and shows a delete dialog. The view supplies its activity and course id, and
 * receives a list of LivePlayBean with the CourseBean, a delete-dialog state change, or an error.
 */
package com.dravadex.norbedex.view.activity.replayCache.contract;

import android.app.Activity;
import android.content.Context;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.dravadex.norbedex.database.bean.LivePlayBean;

import java.util.List;

/**
 * 回放缓存管理
 */
public interface RepalyCacheManageContract {

    interface Presenter extends BasePresenter<View> {

        void getCourseDetail(long courseid);

        void showDeleteDialog(Context context);
    }

    interface View extends BaseView<Presenter>, IProgressDialog {

        Activity getActivity();

        long getCourseID();

        void setHttpListData(List<LivePlayBean> data, CourseBean courseBean);

        void showDeleteDialogViewState();

        void errorData();
    }
}

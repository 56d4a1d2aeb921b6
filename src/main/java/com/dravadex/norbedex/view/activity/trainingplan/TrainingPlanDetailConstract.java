/*
 * Declares both sides of the training plan detail screen. The presenter loads a plan by class
 * package id, adds or removes it as a favourite and starts a purchase. The view fills the screen
 * with a plan and its stage type, updates the favourite mark, tells whether the plan is bought,
 * and supplies its context and fragment manager.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.norbedex.edu.base.BasePresenter;
import com.norbedex.edu.base.BaseView;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.net.subsciber.IProgressDialog;

/**
 * MVP contract for the training plan detail screen.
 */
public interface TrainingPlanDetailConstract {
    interface View extends BaseView<Presenter>, IProgressDialog {
        void updateCollection(boolean hasColl);

        void finishActivity();

        /** stageType: how the stages are shown (1 to 4). */
        void fillData(TrainingPlanBean bean, int stageType);

        FragmentManager getViewFragmentManager();

        boolean isHasBuy();

        Context getViewContext();
    }

    interface Presenter extends BasePresenter<View> {
        void collClassPackage(long coursePackageId);

        void delCollClassPackage(long coursePackageId);

        void buy(TrainingPlanBean data, Context context);

        void getOnlineData(long classPackageId);
    }
}

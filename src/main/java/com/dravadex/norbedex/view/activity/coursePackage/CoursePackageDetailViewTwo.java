/*
 * Extends the detail view contract with what a stage card needs from its host. That is the package
 * id, a paid flag, a fragment manager for dialogs and a callback for buying one stage.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import androidx.fragment.app.FragmentManager;

import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;

public interface CoursePackageDetailViewTwo extends CoursePackageDetailConstract.View {
    void buyStageAndClassTypes(StageAndClassTypesBean classTypesBeans);

    int getCoursePackageId();

    boolean isPaid();

    FragmentManager getViewFragmentManager();
    public static final String YDHXSTRING="Example Org";

}

/*
 * Binds the training-plan list fragment's views. The constructor looks up five views by id and
 * assigns them to the target's fields, and `findRequiredViewAsType` throws if a view is missing or
 * of another type. `unbind` clears those fields and then the base class bindings.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

public class TrainingPlanListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TrainingPlanListFragment target;

    public TrainingPlanListFragment_ViewBinding(TrainingPlanListFragment target, View source) {
        // The base class binds its own fields first, so the target is partly bound before this
        // class's lookups run.
        super(target, source);
        this.target = target;
        target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'mSortLayout'", FrameLayout.class);
        target.coursePackageSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'coursePackageSlidingTablayout'", Home4SlidingTabLayout.class);
        target.coursePackageViewPager = Utils.findRequiredViewAsType(source, R.id.course_package_view_pager, "field 'coursePackageViewPager'", NoScrollViewPager.class);
        // This id comes from the other module's `R` class, unlike the rest.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.ydsearchview = Utils.findRequiredViewAsType(source, R.id.ydsearchview, "field 'ydsearchview'", YDSearchView.class);
    }

    @Override
    public void unbind() {
        TrainingPlanListFragment target = this.target;
        // A second `unbind` call throws here, because `target` was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSortLayout = null;
        target.coursePackageSlidingTablayout = null;
        target.coursePackageViewPager = null;
        target.ydcustomnavigationview = null;
        target.ydsearchview = null;
        super.unbind();
    }
}

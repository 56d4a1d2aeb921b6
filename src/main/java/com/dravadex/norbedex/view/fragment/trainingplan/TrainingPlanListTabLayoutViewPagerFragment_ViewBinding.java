/*
 * Binds the list page's views. The constructor assigns four required views by id to the target's
 * fields and throws if one is missing or has the wrong type. `unbind` clears them and then the
 * base class bindings.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

public class TrainingPlanListTabLayoutViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TrainingPlanListTabLayoutViewPagerFragment target;

    public TrainingPlanListTabLayoutViewPagerFragment_ViewBinding(TrainingPlanListTabLayoutViewPagerFragment target, View source) {
        // Base class fields are bound before this class's four lookups.
        super(target, source);
        this.target = target;
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_load_layout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_target, "field 'recyclerview'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
        target.course_pk_bg = Utils.findRequiredViewAsType(source, R.id.course_pk_bg, "field 'course_pk_bg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TrainingPlanListTabLayoutViewPagerFragment target = this.target;
        // Reusing a binding after `unbind` throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeToLoadLayout = null;
        target.recyclerview = null;
        target.emptyView = null;
        target.course_pk_bg = null;
        // The base class unbinds last, after this class's fields are nulled.
        super.unbind();
    }
}

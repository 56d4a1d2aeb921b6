/*
 * Assigns the empty hint view, the outer RelativeLayout and the RecyclerView of
 * TrainingPlanStageModeBaseFragment from its layout, checking each one's type, and clears them
 * again on unbind.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

public class TrainingPlanStageModeBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TrainingPlanStageModeBaseFragment target;

  public TrainingPlanStageModeBaseFragment_ViewBinding(
      TrainingPlanStageModeBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
    target.view_all = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'view_all'", RelativeLayout.class);
    // The RecyclerView id comes from the com.gensee.demo.R class, so the layout must use that
    // resource id.
    target.recyclerview = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null; a second unbind
    // throws.
    TrainingPlanStageModeBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.view_all = null;
    target.recyclerview = null;

    super.unbind();
  }
}

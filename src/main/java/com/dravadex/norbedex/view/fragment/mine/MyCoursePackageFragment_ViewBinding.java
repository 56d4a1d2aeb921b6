/*
 * Connects a MyCoursePackageFragment's list, empty-hint view and refresh layout to views found by
 * id in its layout. Each lookup is required, so a missing view or one of the wrong type fails
 * while the binding is being built. The refresh layout's id comes from a different resource class
 * than the other two ids. unbind sets the three fields to null and then hands off to the base
 * binding.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

public final class MyCoursePackageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyCoursePackageFragment target;

  public MyCoursePackageFragment_ViewBinding(MyCoursePackageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCoursePackageFragment target = this.target;
    // Throws when the binding has already been cleared, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    // Runs after this class's fields are cleared, so the base binding cleans up last.
    super.unbind();
  }
}

/*
 * Binds the RecyclerView field of HomeMode1CoursePackageFragment on top of the base fragment's
 * bindings. The constructor fills the field from the layout; unbind clears it and then the base
 * bindings.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeMode1CoursePackageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMode1CoursePackageFragment target;

  public HomeMode1CoursePackageFragment_ViewBinding(HomeMode1CoursePackageFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no swipe_target view or that view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMode1CoursePackageFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}

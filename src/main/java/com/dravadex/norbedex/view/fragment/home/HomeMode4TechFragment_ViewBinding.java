/*
 * Binds HomeMode4TechFragment's recyclerview field to the swipe_target view, and clears it again
 * on unbind.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeMode4TechFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMode4TechFragment target;

  public HomeMode4TechFragment_ViewBinding(HomeMode4TechFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no swipe_target view or that view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMode4TechFragment target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}

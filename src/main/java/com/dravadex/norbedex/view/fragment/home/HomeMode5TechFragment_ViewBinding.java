/*
 * Binds HomeMode5TechFragment's recyclerview to the swipe_target view of the inflated layout and
 * clears it again on unbind. The base binding handles the inherited fields after this class's own
 * field is nulled. Each instance may be unbound once only.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeMode5TechFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMode5TechFragment target;

  public HomeMode5TechFragment_ViewBinding(HomeMode5TechFragment target, View source) {
    super(target, source);
    this.target = target;

    // If swipe_target is missing or is not a RecyclerView, this throws while the view is being
    // created.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMode5TechFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}

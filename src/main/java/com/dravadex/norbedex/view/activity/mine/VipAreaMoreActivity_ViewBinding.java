/*
 * Binds the navigation bar and the sliding tab container of VipAreaMoreActivity to its fields by
 * view id, and nulls them again on unbind.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class VipAreaMoreActivity_ViewBinding implements Unbinder {
  private VipAreaMoreActivity target;

  public VipAreaMoreActivity_ViewBinding(VipAreaMoreActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipAreaMoreActivity_ViewBinding(VipAreaMoreActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
  }

  @Override
  public void unbind() {
    VipAreaMoreActivity target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydslidingtabcontainerview = null;
  }
}

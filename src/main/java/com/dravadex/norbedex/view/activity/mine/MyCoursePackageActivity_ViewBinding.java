/*
 * Binds the sliding tab container and navigation view of a MyCoursePackageActivity onto its
 * fields, looking them up from the decor view when no root is given; unbind clears both fields and
 * throws on a second call.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class MyCoursePackageActivity_ViewBinding implements Unbinder {
  private MyCoursePackageActivity target;

  public MyCoursePackageActivity_ViewBinding(MyCoursePackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCoursePackageActivity_ViewBinding(MyCoursePackageActivity target, View source) {
    this.target = target;

    // Both lookups use com.norbedex.edu.ysk.R ids and throw, naming the quoted field, if a view is
    // missing or has the wrong type.
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    MyCoursePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydslidingtabcontainerview = null;
    target.ydcustomnavigationview = null;
  }
}

/*
 * ButterKnife binding for PointsExplanationActivity: it binds only the navigation view, whose id
 * comes from the imported library R class, and clears it on unbind. A missing id makes the
 * constructor throw, and calling unbind twice throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public final class PointsExplanationActivity_ViewBinding implements Unbinder {
  private PointsExplanationActivity target;

  public PointsExplanationActivity_ViewBinding(PointsExplanationActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PointsExplanationActivity_ViewBinding(PointsExplanationActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    PointsExplanationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
  }
}

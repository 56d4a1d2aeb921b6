/*
 * Attaches a FavoriteActivity's sliding tab container and navigation bar to its fields, finding
 * both by id under one root view, and clears them on unbind.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public final class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view has another type.
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydslidingtabcontainerview = null;
    target.ydcustomnavigationview = null;
  }
}

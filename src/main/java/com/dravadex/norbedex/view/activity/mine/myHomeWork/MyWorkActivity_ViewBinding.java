/*
 * Binds the navigation bar and the sliding tab container from the layout into MyWorkActivity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class MyWorkActivity_ViewBinding implements Unbinder {
  private MyWorkActivity target;

  @UiThread
  public MyWorkActivity_ViewBinding(MyWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkActivity_ViewBinding(MyWorkActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing id or the wrong view type throws here instead of
    // leaving a null field.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
  }

  @Override
  public void unbind() {
    MyWorkActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydslidingtabcontainerview = null;
  }
}

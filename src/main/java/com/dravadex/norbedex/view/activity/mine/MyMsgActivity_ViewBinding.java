/*
 * Connects MyMsgActivity's two bound fields to views found under a root view, and clears them
 * again on unbind.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

/**
 * Binds the navigation bar and the tab container of MyMsgActivity. The view ids come from the
 * com.norbedex.edu.ysk R class.
 */
public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // The decor view is the search root, so the layout must already be in the window. A missing or
    // wrongly typed view makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // unbind works only once; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydslidingtabcontainerview = null;
  }
}

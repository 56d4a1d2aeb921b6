/*
 * Binds the download activity's three view fields to views found under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType looks up each id, checks the type and uses the quoted field name in its
 * error.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownloadActivity_ViewBinding(MyDownloadActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
    target.yd_dl_tv_cache_manage_hint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_dl_tv_cache_manage_hint, "field 'yd_dl_tv_cache_manage_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydslidingtabcontainerview = null;
    target.yd_dl_tv_cache_manage_hint = null;
  }
}

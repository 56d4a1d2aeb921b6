/*
 * Finds the detail screen's list, navigation view and video frame by id and stores them in the
 * activity's fields; unbind clears them again. The one-argument constructor searches the window's
 * decor view, so it has to run after the activity's content view is set. Each lookup throws when
 * its id is missing or the view has another type.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyHomeWorkDetailActivity_ViewBinding implements Unbinder {
  private MyHomeWorkDetailActivity target;

  @UiThread
  public MyHomeWorkDetailActivity_ViewBinding(MyHomeWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomeWorkDetailActivity_ViewBinding(MyHomeWorkDetailActivity target, View source) {
    this.target = target;

    target.workRv = Utils.findRequiredViewAsType(source, R.id.activity_my_home_work_rv, "field 'workRv'", RecyclerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.flTempVideo = Utils.findRequiredViewAsType(source, R.id.fl_temp_video, "field 'flTempVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeWorkDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workRv = null;
    target.ydcustomnavigationview = null;
    target.flTempVideo = null;
  }
}

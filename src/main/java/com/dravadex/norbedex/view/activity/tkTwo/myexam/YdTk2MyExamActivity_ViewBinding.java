/*
 * Binds YdTk2MyExamActivity's five view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it needs
 * setContentView to have run first. Each lookup requires a view with that id and of that type, and
 * ButterKnife throws when one is missing or has the wrong type. Two ids come from a different R
 * class than the other three.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2MyExamActivity_ViewBinding implements Unbinder {
  private YdTk2MyExamActivity target;

  public YdTk2MyExamActivity_ViewBinding(YdTk2MyExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all five ids, not only the decor view.
   */
  public YdTk2MyExamActivity_ViewBinding(YdTk2MyExamActivity target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.myCourseEmpty = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_null_view, "field 'myCourseEmpty'", YdTk2NullView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.yd_tk2_exam_sort_layout = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_sort_layout, "field 'yd_tk2_exam_sort_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YdTk2MyExamActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.myCourseEmpty = null;
    target.mSwipeToLoadLayout = null;
    target.ydcustomnavigationview = null;
    target.yd_tk2_exam_sort_layout = null;
  }
}

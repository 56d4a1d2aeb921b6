/*
 * Wires TeacherCommentFragment's three annotated view fields to views in the inflated layout and
 * clears them again on unbind.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class TeacherCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherCommentFragment target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here with an exception
   * naming the field.
   */
  public TeacherCommentFragment_ViewBinding(TeacherCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.my_favorite_empty, "field 'emptyView'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherCommentFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}

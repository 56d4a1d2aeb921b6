/*
 * Connects MyCourseActivity's view fields to views in its layout and wires the back button. Each
 * findRequired lookup throws if the id is missing or the view has a different type. The back
 * button gets a DebouncingOnClickListener, which drops clicks that arrive in quick succession
 * before calling back(). unbind nulls every bound field and removes that listener.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  /**
   * Holds the back button, so that unbind can remove its click listener.
   */
  private View view7f09189e;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Lookups start at the decor view, so the activity must already have set its content view, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, com.dravadex.norbedex.R.id.toolbar_left, "field 'mBack'", Button.class);
    view7f09189e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mMenu = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.toolbar_right, "field 'mMenu'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // target is nulled below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mBack = null;
    target.mMenu = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.empty = null;

    view7f09189e.setOnClickListener(null);
    view7f09189e = null;
  }
}

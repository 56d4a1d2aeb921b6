/*
 * Wires the activity's annotated fields to views found under a root view, and attaches click
 * handlers that call support for the like icon and send for the send button. unbind clears the
 * fields and both listeners. It works once; a second call throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class TeacherTimelineDetailActivity_ViewBinding implements Unbinder {
  private TeacherTimelineDetailActivity target;

  /**
   * Like icon view, kept so unbind can remove its click listener.
   */
  private View view2131299156;

  /**
   * Send view, kept for the same reason.
   */
  private View view2131303226;

  public TeacherTimelineDetailActivity_ViewBinding(TeacherTimelineDetailActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherTimelineDetailActivity_ViewBinding(final TeacherTimelineDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if its id is not found under the
    // root.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.image_like, "field 'image_like' and method 'support'");
    target.image_like = Utils.castView(view, com.dravadex.norbedex.R.id.image_like, "field 'image_like'", ImageView.class);
    view2131299156 = view;
    // The debouncing listener ignores a rapid second tap, so support is not called twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_send, "field 'tv_send' and method 'send'");
    target.tv_send = view;
    view2131303226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.ed_content = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_content, "field 'ed_content'", AppCompatEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherTimelineDetailActivity target = this.target;
    // target is set to null on the first call, which is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.image_like = null;
    target.tv_send = null;
    target.ed_content = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;

    view2131299156.setOnClickListener(null);
    view2131299156 = null;
    view2131303226.setOnClickListener(null);
    view2131303226 = null;
  }
}

/*
 * ButterKnife binding for MeetMainTimeTeacherActivity. It finds each view by id under a root view,
 * stores it in the activity's field, and routes view_bg clicks to viewClick. unbind clears all of
 * these. Bare R here is the imported library R, so ids from the app's own R are written fully
 * qualified, matching the activity's annotations.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

public class MeetMainTimeTeacherActivity_ViewBinding implements Unbinder {
  private MeetMainTimeTeacherActivity target;

  private View viewBg;

  public MeetMainTimeTeacherActivity_ViewBinding(MeetMainTimeTeacherActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MeetMainTimeTeacherActivity_ViewBinding(final MeetMainTimeTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found under the root, so a layout missing
    // any of these views fails at bind time.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.drawer, "field 'drawer'", SlidingDrawer.class);
    // view_bg is a plain View field, so no type check is needed. The reference is also kept in
    // viewBg so that unbind can detach the listener.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.view_bg, "field 'view_bg' and method 'viewClick'");
    target.view_bg = view;
    viewBg = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.handle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.handle, "field 'handle'", MeetShopCartHeadView.class);
    target.content = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.content, "field 'content'", MeetShopCartContentView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetMainTimeTeacherActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.drawer = null;
    target.view_bg = null;
    target.handle = null;
    target.content = null;
    target.empty = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}

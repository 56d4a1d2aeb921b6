/*
 * Connects MeetMainActivity's view fields to views found under a root view, and routes clicks on
 * the back button and on the background view to the activity's viewClick. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity. It also
 * keeps its own references to the two clickable views. unbind undoes this once: it nulls the
 * activity's fields and detaches both listeners, and a second call throws.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

public class MeetMainActivity_ViewBinding implements Unbinder {
  private MeetMainActivity target;

  /**
   * Kept here as well as on the activity because unbind nulls the activity's field before it
   * detaches the listener from this view.
   */
  private View mBackView;

  private View mViewBgView;

  public MeetMainActivity_ViewBinding(MeetMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MeetMainActivity_ViewBinding(final MeetMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'viewClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", SlidingDrawer.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'viewClick'");
    target.view_bg = view;
    mViewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", MeetShopCartHeadView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MeetShopCartContentView.class);
  }

  @Override
  public void unbind() {
    MeetMainActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.segmentTabLayout = null;
    target.view_pager = null;
    target.drawer = null;
    target.view_bg = null;
    target.handle = null;
    target.content = null;

    // Listeners are removed only after the fields are cleared, so they are reached through this
    // object's own references.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mViewBgView.setOnClickListener(null);
    mViewBgView = null;
  }
}

/*
 * Finds the views of a MeetCourseDetailActivity by id inside a source view, casts each one to its
 * field's type and stores it in the activity, then wires one click listener. unbind undoes all of
 * this. The one-argument constructor searches the window's decor view, so the activity's content
 * must be set before binding. A lookup fails if an id is missing or the view has another type, and
 * the error message names the field.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.LaststudyView;
import com.dravadex.norbedex.view.widget.MeetCourseDetailBottomView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import ru.noties.scrollable.ScrollableLayout;

public class MeetCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private MeetCourseDetailActivity target;

  /**
   * Holds the one clickable view so that unbind can detach its listener later.
   */
  private View view7f090e7c;

  public MeetCourseDetailActivity_ViewBinding(MeetCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetCourseDetailActivity_ViewBinding(final MeetCourseDetailActivity target, View source) {
    this.target = target;

    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // This id comes from the com.norbedex.edu.ysk R class, not the local one used by the other
    // lookups.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.detail_show_image, "field 'mShow'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description text
    // mentions both.
    view = Utils.findRequiredView(source, R.id.li_live_hint, "field 'li_live_hint' and method 'viewClick'");
    target.li_live_hint = view;
    view7f090e7c = view;
    // The debouncing listener stops rapid repeat taps from calling viewClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.meetbottomview = Utils.findRequiredViewAsType(source, R.id.meetbottomview, "field 'meetbottomview'", MeetCourseDetailBottomView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.mShowLayout = Utils.findRequiredViewAsType(source, R.id.yd_fl_detail_show_view, "field 'mShowLayout'", FrameLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.shareDistribution = Utils.findRequiredViewAsType(source, R.id.yd_detail_share_distribution, "field 'shareDistribution'", TextView.class);
    target.li_laststudycoursedetail = Utils.findRequiredViewAsType(source, R.id.li_laststudycoursedetail, "field 'li_laststudycoursedetail'", LaststudyView.class);
    target.tv_studylength = Utils.findRequiredViewAsType(source, R.id.tv_studylength, "field 'tv_studylength'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetCourseDetailActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollableLayout = null;
    target.slidingtablayout = null;
    target.mViewPager = null;
    target.ydcustomnavigationview = null;
    target.mShow = null;
    target.li_live_hint = null;
    target.tv_live_state = null;
    target.tv_live_time = null;
    target.meetbottomview = null;
    target.header = null;
    target.mShowLayout = null;
    target.ll_root = null;
    target.shareDistribution = null;
    target.li_laststudycoursedetail = null;
    target.tv_studylength = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds on to the activity.
    view7f090e7c.setOnClickListener(null);
    view7f090e7c = null;
  }
}

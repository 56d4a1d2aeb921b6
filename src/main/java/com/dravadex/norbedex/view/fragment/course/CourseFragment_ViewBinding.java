/*
 * Binds CourseFragment's views from the inflated layout and wires the sort container's click to
 * sortCancel. unbind reverses the work: it nulls each bound field and the click listener, then
 * calls the base unbind.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

public class CourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseFragment target;

  private View sortLayoutView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.course_sort_layout, "field 'mSortLayout' and method 'sortCancel'");
    target.mSortLayout = Utils.castView(view, R.id.course_sort_layout, "field 'mSortLayout'", FrameLayout.class);
    sortLayoutView = view;
    // The debounced listener drops repeated rapid taps, so sortCancel is not fired twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortCancel();
      }
    });
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.courseSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'courseSlidingTablayout'", Home4SlidingTabLayout.class);
    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewPager'", NoScrollViewPager.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydsearchview = Utils.findRequiredViewAsType(source, R.id.ydsearchview, "field 'ydsearchview'", YDSearchView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortLayout = null;
    target.fl_all = null;
    target.courseSlidingTablayout = null;
    target.courseViewPager = null;
    target.ydcustomnavigationview = null;
    target.ydsearchview = null;

    // Removing the listener drops its reference to the fragment, so the detached view no longer
    // holds it.
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;

    super.unbind();
  }
}

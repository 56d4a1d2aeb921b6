/*
 * Binds a CoursePackageFragment to its layout. It looks up the filter panel, the search view, the
 * tab layout, the pager and the navigation view, and routes clicks on the filter panel to
 * sortCancel. unbind nulls those fields, detaches the click listener, and then unbinds the base
 * class; a second call throws.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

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

public class CoursePackageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoursePackageFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View sortLayoutView;

  public CoursePackageFragment_ViewBinding(final CoursePackageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the mSortLayout field and the sortCancel click handler, and it fails
    // if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'mSortLayout' and method 'sortCancel'");
    target.mSortLayout = Utils.castView(view, R.id.sort_layout, "field 'mSortLayout'", FrameLayout.class);
    sortLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, then calls sortCancel, which hides the
    // panel and shows the main bottom bar again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortCancel();
      }
    });
    target.ydsearchview = Utils.findRequiredViewAsType(source, R.id.ydsearchview, "field 'ydsearchview'", YDSearchView.class);
    target.coursePackageSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'coursePackageSlidingTablayout'", Home4SlidingTabLayout.class);
    target.coursePackageViewPager = Utils.findRequiredViewAsType(source, R.id.course_package_view_pager, "field 'coursePackageViewPager'", NoScrollViewPager.class);
    // The navigation view's id comes from the com.norbedex.edu.ysk R class, so the layout must use
    // that package's id.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    CoursePackageFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortLayout = null;
    target.ydsearchview = null;
    target.coursePackageSlidingTablayout = null;
    target.coursePackageViewPager = null;
    target.ydcustomnavigationview = null;

    // Removing the listener drops the view's reference to the fragment before the stored view is
    // released.
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;

    super.unbind();
  }
}

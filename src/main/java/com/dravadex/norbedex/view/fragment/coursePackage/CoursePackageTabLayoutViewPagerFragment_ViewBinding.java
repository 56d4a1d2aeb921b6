/*
 * Looks up the package list fragment's four views by ID in the given root view and assigns them to
 * its fields. These are the refresh layout, the list, the empty-hint view and the background
 * container. unbind sets them back to null, so the fragment's null checks in showListData and
 * showEmptyHintView can detect a cleared view.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

public class CoursePackageTabLayoutViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoursePackageTabLayoutViewPagerFragment target;

  public CoursePackageTabLayoutViewPagerFragment_ViewBinding(
      CoursePackageTabLayoutViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is of another type; the
    // message names the field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_load_layout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
    target.course_pk_bg = Utils.findRequiredViewAsType(source, R.id.course_pk_bg, "field 'course_pk_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoursePackageTabLayoutViewPagerFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.course_pk_bg = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}

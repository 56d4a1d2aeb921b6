/*
 * Binds HomeModeFiveFragment's course list and refresh layout from the inflated view and clears
 * both on unbind, before handing off to the base binding. The fields are set in the constructor
 * and exist only between construction and unbind.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeFiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeFiveFragment target;

  public HomeModeFiveFragment_ViewBinding(HomeModeFiveFragment target, View source) {
    super(target, source);
    this.target = target;

    // If the view is missing, or its type differs, findRequiredViewAsType throws, and the quoted
    // field name appears in that error.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    // This id comes from com.norbedex.edu.ysk.R, not the app's R. Both views must exist in the
    // layout, or binding throws.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind hits the check above and throws instead of
    // clearing the fields twice.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}

/*
 * Binds HomeModeTwoFragment's course list, refresh layout and school-name FrameLayout from the
 * inflated view. unbind clears all three before the base binding releases the inherited fields. A
 * binding can be released once only, and a second unbind throws.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeTwoFragment target;

  public HomeModeTwoFragment_ViewBinding(HomeModeTwoFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    // The refresh layout id comes from com.norbedex.edu.ysk.R, while the list and school
    // layout ids come from the app's R.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // home_mode3_school_layout must be a FrameLayout, or this throws during view creation.
    target.schoolNameLayout = Utils.findRequiredViewAsType(source, R.id.home_mode3_school_layout, "field 'schoolNameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;
    target.schoolNameLayout = null;

    super.unbind();
  }
}

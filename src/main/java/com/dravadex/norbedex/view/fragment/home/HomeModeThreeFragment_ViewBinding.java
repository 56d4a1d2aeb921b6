/*
 * Binds HomeModeThreeFragment's course list, refresh layout and branch-and-search background from
 * the inflated view. unbind clears all three before the base binding releases the inherited
 * fields. A binding can be released once only, and a second unbind throws.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeThreeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeThreeFragment target;

  public HomeModeThreeFragment_ViewBinding(HomeModeThreeFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    // The refresh layout id comes from com.norbedex.edu.ysk.R. The background is bound as a
    // plain View with no type check.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // findRequiredView only checks that the view exists, so any view type at this id is accepted.
    target.homeBranchAndSearchViewBg = Utils.findRequiredView(source, R.id.yd_home_mode2_branch_school_view_bg, "field 'homeBranchAndSearchViewBg'");
  }

  @Override
  public void unbind() {
    HomeModeThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;
    target.homeBranchAndSearchViewBg = null;

    super.unbind();
  }
}

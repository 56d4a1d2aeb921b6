/*
 * Binds HomeModeOneFragment's course list, refresh layout and root FrameLayout from the inflated
 * view. unbind clears all three before the base binding releases the inherited fields. A binding
 * can be released once only, and a second unbind throws.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeOneFragment target;

  public HomeModeOneFragment_ViewBinding(HomeModeOneFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    // The refresh layout id comes from com.norbedex.edu.ysk.R, while the other two ids come
    // from the app's R. All three views must be present.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // ll_root must be a FrameLayout, or this call throws when the view is created.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;
    target.rootLayout = null;

    super.unbind();
  }
}

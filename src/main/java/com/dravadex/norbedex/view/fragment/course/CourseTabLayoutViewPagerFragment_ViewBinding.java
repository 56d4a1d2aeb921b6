/*
 * Binds the three views of CourseTabLayoutViewPagerFragment by id on top of the base title
 * binding. unbind clears them and then lets the base class clear its own field.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;

public class CourseTabLayoutViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseTabLayoutViewPagerFragment target;

  /**
   * super runs first, so the base title is bound before these three views are looked up.
   */
  public CourseTabLayoutViewPagerFragment_ViewBinding(CourseTabLayoutViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_load_layout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
  }

  @Override
  public void unbind() {
    CourseTabLayoutViewPagerFragment target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;

    // Called last so the base title is cleared after this class's own fields.
    super.unbind();
  }
}

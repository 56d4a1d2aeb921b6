/*
 * Assigns the timeline fragment's list, empty placeholder and refresh layout from the inflated
 * view by id, and clears them again in unbind. The lookups are required ones, so a missing id
 * fails during construction.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class TeacherTimelineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TeacherTimelineFragment target;

  public TeacherTimelineFragment_ViewBinding(TeacherTimelineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.my_favorite_empty, "field 'emptyView'");
    // This id comes from the R class of the com.norbedex.edu.ysk package, not the app's own R.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    TeacherTimelineFragment target = this.target;
    // unbind works once. target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    // This class's fields are cleared before the superclass releases its own bindings.
    super.unbind();
  }
}

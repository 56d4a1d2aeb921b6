/*
 * Binds OpenCourseListFragment's four view fields to views found under the given root, and clears
 * them again on unbind. Utils.findRequiredView throws with the quoted field name when an id is
 * missing from the layout. The navigation view and refresh layout ids come from the imported R
 * class, and the recycler and empty view ids come from the app's own R.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class OpenCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OpenCourseListFragment target;

  public OpenCourseListFragment_ViewBinding(OpenCourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'emptyView'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenCourseListFragment target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}

/*
 * Binds the five views that CourseCommentsActivity uses, looking each one up in the given source
 * view, which is the window's decor view when only the activity is passed. All five lookups are
 * required, so a layout missing any of them fails at bind time with a message naming the field.
 * unbind sets every bound field back to null and can run only once.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class CourseCommentsActivity_ViewBinding implements Unbinder {
  private CourseCommentsActivity target;

  public CourseCommentsActivity_ViewBinding(CourseCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentsActivity_ViewBinding(CourseCommentsActivity target, View source) {
    this.target = target;

    // The navigation view id comes from com.norbedex.edu.ysk.R. The other ids come from
    // com.dravadex.norbedex.R.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // The list, the comment button, the refresh layout and the empty hint must all be present in
    // the layout, because the activity's listeners and callbacks use each of them.
    target.commentsRecycle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.commentsRecycle, "field 'commentsRecycle'", RecyclerView.class);
    target.imgButtonGoDetail = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.imgButtonGoDetail, "field 'imgButtonGoDetail'", ImageView.class);
    target.commentSmartRefresh = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.commentSmartRefresh, "field 'commentSmartRefresh'", SmartRefreshLayout.class);
    target.courseCommEmpty = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.courseCommEmpty, "field 'courseCommEmpty'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    CourseCommentsActivity target = this.target;
    // target is cleared before the fields, so a repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.commentsRecycle = null;
    target.imgButtonGoDetail = null;
    target.commentSmartRefresh = null;
    target.courseCommEmpty = null;
  }
}

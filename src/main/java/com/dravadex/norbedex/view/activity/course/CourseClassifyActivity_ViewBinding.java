/*
 * Binds the views of CourseClassifyActivity from its window's decor view and clears them again on
 * unbind. The type layout and the list are looked up as optional and may stay null if the layout
 * lacks them. The navigation view is required, and a layout without it raises an error naming the
 * field.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class CourseClassifyActivity_ViewBinding implements Unbinder {
  private CourseClassifyActivity target;

  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target, View source) {
    this.target = target;

    target.mTypeLayout = Utils.findOptionalViewAsType(source, R.id.course_type_layout, "field 'mTypeLayout'", FrameLayout.class);
    target.mCourseTypeList = Utils.findOptionalViewAsType(source, R.id.course_type_list, "field 'mCourseTypeList'", RecyclerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
  }

  @Override
  public void unbind() {
    CourseClassifyActivity target = this.target;
    // unbind works once, and a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeLayout = null;
    target.mCourseTypeList = null;
    target.ydcustomnavigationview = null;
  }
}

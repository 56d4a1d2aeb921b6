/*
 * Connects TeacherDetailActivity's fields to its layout. The constructor looks up each required
 * view by id and stores it in the matching activity field, then attaches a debounced click
 * listener to the back button that calls back(). unbind reverses this by clearing every field and
 * the listener, and it works only once.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.view.DragLayout;
import com.dravadex.norbedex.view.activity.teacher.view.ExcellentCourseView;
import com.dravadex.norbedex.view.activity.teacher.view.ShrinkableText;
import com.dravadex.norbedex.view.activity.teacher.view.SlidingTabView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already cleared.
   */
  private TeacherDetailActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view7f090cb3;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.civ_teacher = Utils.findRequiredViewAsType(source, R.id.civ_teacher, "field 'civ_teacher'", CircleImageView.class);
    target.tvNameTeacher = Utils.findRequiredViewAsType(source, R.id.tv_name_teacher, "field 'tvNameTeacher'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.prb_rating_teacher, "field 'ratingBar'", RatingBar.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
    target.tvSubtitleTeacher = Utils.findRequiredViewAsType(source, R.id.tv_desc_teacher, "field 'tvSubtitleTeacher'", TextView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.clTeacherDesc = Utils.findRequiredViewAsType(source, R.id.cl_teacher_desc, "field 'clTeacherDesc'", ConstraintLayout.class);
    // This id comes from another module's R class, not this package's.
    target.slidingtablayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.excellentCourseView = Utils.findRequiredViewAsType(source, R.id.ecv_course, "field 'excellentCourseView'", ExcellentCourseView.class);
    target.draglayout = Utils.findRequiredViewAsType(source, R.id.draglayout, "field 'draglayout'", DragLayout.class);
    target.shrinkText = Utils.findRequiredViewAsType(source, R.id.tv_shrink, "field 'shrinkText'", ShrinkableText.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090cb3 = view;
    // The debouncing listener ignores clicks that come in quick succession, so back() is not
    // triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_teacher = null;
    target.tvNameTeacher = null;
    target.ratingBar = null;
    target.tvStars = null;
    target.tvSubtitleTeacher = null;
    target.tvClassNum = null;
    target.tvStudentNum = null;
    target.tv_toolbar_title = null;
    target.clTeacherDesc = null;
    target.slidingtablayout = null;
    target.viewpager = null;
    target.excellentCourseView = null;
    target.draglayout = null;
    target.shrinkText = null;
    target.toolbar = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    view7f090cb3.setOnClickListener(null);
    view7f090cb3 = null;
  }
}

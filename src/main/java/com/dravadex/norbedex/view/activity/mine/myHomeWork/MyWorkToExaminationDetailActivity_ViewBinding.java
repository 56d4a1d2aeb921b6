/*
 * Binds the detail screen's navigation bar, title, eight WorkToExamItem rows and action button to
 * MyWorkToExaminationDetailActivity's fields, and routes the button's clicks to goToExam. unbind
 * reverses this: it nulls every bound field and removes the click listener. The one-argument
 * constructor searches the window's decor view.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.WorkToExamItem;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class MyWorkToExaminationDetailActivity_ViewBinding implements Unbinder {
  private MyWorkToExaminationDetailActivity target;

  /**
   * Keeps the button view so unbind can still remove its listener after the buttonClick field is
   * nulled.
   */
  private View view7f0903a3;

  @UiThread
  public MyWorkToExaminationDetailActivity_ViewBinding(MyWorkToExaminationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkToExaminationDetailActivity_ViewBinding(final MyWorkToExaminationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a mismatched view type throws instead of binding
    // null.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.detailTvTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.detail_tv_title, "field 'detailTvTitle'", TextView.class);
    target.wiWorkType = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_work_type, "field 'wiWorkType'", WorkToExamItem.class);
    target.wiWorkIntegral = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_work_integral, "field 'wiWorkIntegral'", WorkToExamItem.class);
    target.wiCourseName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_course_name, "field 'wiCourseName'", WorkToExamItem.class);
    target.wiSectionName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_section_name, "field 'wiSectionName'", WorkToExamItem.class);
    target.wiWorkDescribe = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_work_describe, "field 'wiWorkDescribe'", WorkToExamItem.class);
    target.wiExamName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_exam_name, "field 'wiExamName'", WorkToExamItem.class);
    target.wiWorkScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_work_score, "field 'wiWorkScore'", WorkToExamItem.class);
    target.wiTeacherComments = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.wi_teacher_comments, "field 'wiTeacherComments'", WorkToExamItem.class);
    // The button is found once and cast separately, so the same view gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.button_click, "field 'buttonClick' and method 'goToExam'");
    target.buttonClick = Utils.castView(view, com.dravadex.norbedex.R.id.button_click, "field 'buttonClick'", Button.class);
    view7f0903a3 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a rapid double
    // tap starts goToExam only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToExam();
      }
    });
  }

  @Override
  public void unbind() {
    MyWorkToExaminationDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.detailTvTitle = null;
    target.wiWorkType = null;
    target.wiWorkIntegral = null;
    target.wiCourseName = null;
    target.wiSectionName = null;
    target.wiWorkDescribe = null;
    target.wiExamName = null;
    target.wiWorkScore = null;
    target.wiTeacherComments = null;
    target.buttonClick = null;

    // Removing the listener drops its hold on the activity, which it captured as target.
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
  }
}

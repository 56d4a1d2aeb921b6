/*
 * Binds the activity's four view fields by looking up their ids under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, so a missing or wrongly typed view fails at bind time with the field name in
 * the error message.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageTopView;
import com.dravadex.norbedex.view.widget.TrainingPlanDetailBottomView;

public class TrainingPlanDetailActivity_ViewBinding implements Unbinder {
  private TrainingPlanDetailActivity target;

  public TrainingPlanDetailActivity_ViewBinding(TrainingPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingPlanDetailActivity_ViewBinding(TrainingPlanDetailActivity target, View source) {
    this.target = target;

    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", CoursePackageTopView.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", TrainingPlanDetailBottomView.class);
  }

  /**
   * A second unbind throws, because the first call nulls target before clearing the fields.
   */
  @Override
  public void unbind() {
    TrainingPlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.slidingtablayout = null;
    target.vp_content = null;
    target.bottom_view = null;
  }
}

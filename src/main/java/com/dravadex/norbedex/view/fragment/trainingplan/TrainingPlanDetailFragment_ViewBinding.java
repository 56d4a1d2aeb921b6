/*
 * Connects each bound view field of TrainingPlanDetailFragment to its view in the source layout
 * when constructed, and sets those fields back to null on unbind. The base binding handles its own
 * fields through the super calls.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailTitleView;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;

public class TrainingPlanDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TrainingPlanDetailFragment target;

  public TrainingPlanDetailFragment_ViewBinding(TrainingPlanDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws, and the quoted
    // field name appears in the message.
    target.tptv = Utils.findRequiredViewAsType(source, R.id.tptv, "field 'tptv'", TrainingPlanDetailTitleView.class);
    target.liDesc = Utils.findRequiredViewAsType(source, R.id.li_desc, "field 'liDesc'", LinearLayout.class);
    target.li_js = Utils.findRequiredViewAsType(source, R.id.li_js, "field 'li_js'", LinearLayout.class);
    target.li_xq = Utils.findRequiredViewAsType(source, R.id.li_xq, "field 'li_xq'", LinearLayout.class);
    target.tv_js = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tv_js'", TextView.class);
    target.courseExamAndTestView = Utils.findRequiredViewAsType(source, R.id.yd_view_exam_test, "field 'courseExamAndTestView'", CourseExamAndTestView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TrainingPlanDetailFragment target = this.target;
    // A second unbind throws IllegalStateException. The target is cleared first, then each field
    // is nulled, and then the base binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tptv = null;
    target.liDesc = null;
    target.li_js = null;
    target.li_xq = null;
    target.tv_js = null;
    target.courseExamAndTestView = null;
    target.mDescribe = null;

    super.unbind();
  }
}

/*
 * Binds the three "more" buttons of TrainingPlanListTypeFragment to its moreA, moreB and moreC
 * methods through ButterKnife, after the base binding has set up the shared views. Clicks go
 * through DebouncingOnClickListener, which drops quick repeat taps. unbind detaches the listeners
 * and drops the references before calling the base unbind; a second call throws.
 */
package com.dravadex.norbedex.view.fragment.trainingplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseCourseTypeFragment_ViewBinding;

public class TrainingPlanListTypeFragment_ViewBinding extends BaseCourseTypeFragment_ViewBinding {
  private TrainingPlanListTypeFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View moreAView;

  private View moreBView;

  private View moreCView;

  public TrainingPlanListTypeFragment_ViewBinding(final TrainingPlanListTypeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'moreA'");
    moreAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreA();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'moreB'");
    moreBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreB();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "method 'moreC'");
    moreCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreC();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreAView.setOnClickListener(null);
    moreAView = null;
    moreBView.setOnClickListener(null);
    moreBView = null;
    moreCView.setOnClickListener(null);
    moreCView = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding for MyTrainingPlanActivity: it finds the navigation view and the tab
 * container under the given root and stores them in the activity, and unbind sets both fields and
 * the target to null.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

public class MyTrainingPlanActivity_ViewBinding implements Unbinder {
  private MyTrainingPlanActivity target;

  public MyTrainingPlanActivity_ViewBinding(MyTrainingPlanActivity target) {
    // Uses the decor view, so this must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTrainingPlanActivity_ViewBinding(MyTrainingPlanActivity target, View source) {
    this.target = target;

    // Throws if a required id is missing or the view has the wrong type.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.ydslidingtabcontainerview = Utils.findRequiredViewAsType(source, R.id.ydslidingtabcontainerview, "field 'ydslidingtabcontainerview'", YDSlidingTabContainerView.class);
  }

  @Override
  public void unbind() {
    MyTrainingPlanActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.ydslidingtabcontainerview = null;
  }
}

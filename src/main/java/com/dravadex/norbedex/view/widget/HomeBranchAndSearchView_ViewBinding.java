/*
 * Looks up six child views by resource id under a root view, stores them in fields of a
 * HomeBranchAndSearchView, and clears those fields again on unbind. Binding happens in the
 * constructor, so the fields are set as soon as an instance exists; unbind may be called only
 * once.
 */
package com.dravadex.norbedex.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class HomeBranchAndSearchView_ViewBinding implements Unbinder {
  private HomeBranchAndSearchView target;

  public HomeBranchAndSearchView_ViewBinding(HomeBranchAndSearchView target) {
    // Uses the target itself as the root to search, which compiles only because
    // HomeBranchAndSearchView is a View.
    this(target, target);
  }

  public HomeBranchAndSearchView_ViewBinding(HomeBranchAndSearchView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent under source
    // or the view has another type.
    target.branchSchoolSearchCourseLayout = Utils.findRequiredViewAsType(source, R.id.home_branch_school_search_layout, "field 'branchSchoolSearchCourseLayout'", ConstraintLayout.class);
    target.branchSchoolTV = Utils.findRequiredViewAsType(source, R.id.home_search_branch_school_tv, "field 'branchSchoolTV'", TextView.class);
    target.branchSchool = Utils.findRequiredViewAsType(source, R.id.home_search_branch_school, "field 'branchSchool'", LinearLayout.class);
    target.yd_tv_companyappname = Utils.findRequiredViewAsType(source, R.id.yd_tv_companyappname, "field 'yd_tv_companyappname'", TextView.class);
    target.yd_img_search = Utils.findRequiredViewAsType(source, R.id.yd_img_search, "field 'yd_img_search'", ImageView.class);
    target.yd_img_msg = Utils.findRequiredViewAsType(source, R.id.yd_img_msg, "field 'yd_img_msg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBranchAndSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above.
    this.target = null;

    target.branchSchoolSearchCourseLayout = null;
    target.branchSchoolTV = null;
    target.branchSchool = null;
    target.yd_tv_companyappname = null;
    target.yd_img_search = null;
    target.yd_img_msg = null;
  }
}

/*
 * ButterKnife binding that assigns the autocomplete field and the clear icon of
 * SearchBranchSchoolActivity. It routes clicks on the clear icon and on the cancel view to the
 * activity's onClick. Both listeners are DebouncingOnClickListener instances, which suppress rapid
 * repeat clicks. unbind clears the fields, detaches both listeners, and may run only once.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class SearchBranchSchoolActivity_ViewBinding implements Unbinder {
  private SearchBranchSchoolActivity target;

  /**
   * Views with listeners are kept here so unbind can remove the listeners; the cancel view has no
   * field on the activity.
   */
  private View view7f0900f4;

  private View view7f0900da;

  public SearchBranchSchoolActivity_ViewBinding(SearchBranchSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchBranchSchoolActivity_ViewBinding(final SearchBranchSchoolActivity target,
      View source) {
    this.target = target;

    View view;
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.activity_yd_search_branch_school_atv, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.activity_yd_search_branch_school_clear_iv, "field 'clearSearchContent' and method 'onClick'");
    target.clearSearchContent = Utils.castView(view, R.id.activity_yd_search_branch_school_clear_iv, "field 'clearSearchContent'", ImageView.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_branch_cancel, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchBranchSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.clearSearchContent = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}

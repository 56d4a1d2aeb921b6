/*
 * Binds the navigation view, input field and get-code label of ChangeIphoneInfoActivity, and sends
 * taps on the get-code label and the commit button to onViewClicked. Both listeners are debounced,
 * and the views are kept here so that unbind can detach them. unbind nulls the activity's fields
 * and these view references, and throws if called twice.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ChangeIphoneInfoActivity_ViewBinding implements Unbinder {
  private ChangeIphoneInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the commit button has no field on the activity,
   * so infoBtnCommitView is its only reference.
   */
  private View tvActionGetCodeView;

  private View infoBtnCommitView;

  public ChangeIphoneInfoActivity_ViewBinding(ChangeIphoneInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeIphoneInfoActivity_ViewBinding(final ChangeIphoneInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.edInputCode = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_input_code, "field 'edInputCode'", EditText.class);
    // Looked up once as a plain view and then cast, because the same view serves as both a field
    // and a click source.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_action_get_code, "field 'tvActionGetCode' and method 'onViewClicked'");
    target.tvActionGetCode = Utils.castView(view, com.dravadex.norbedex.R.id.tv_action_get_code, "field 'tvActionGetCode'", TextView.class);
    tvActionGetCodeView = view;
    // The debouncing listener ignores repeated taps in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.info_btn_commit, "method 'onViewClicked'");
    infoBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIphoneInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.edInputCode = null;
    target.tvActionGetCode = null;

    // Listeners are removed as well, because each one holds the activity as target.
    tvActionGetCodeView.setOnClickListener(null);
    tvActionGetCodeView = null;
    infoBtnCommitView.setOnClickListener(null);
    infoBtnCommitView = null;
  }
}

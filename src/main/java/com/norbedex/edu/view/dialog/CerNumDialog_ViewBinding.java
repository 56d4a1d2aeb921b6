/*
 * Binds the dialog's text field and wires three clickable views to the dialog's onViewClick
 * handler, then undoes both on unbind. The constructor looks up every view under the given root,
 * so that layout must already be inflated. After unbind the dialog's field and all three listeners
 * are cleared, and a second unbind throws IllegalStateException.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class CerNumDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null afterwards marks the binding as cleared.
   */
  private CerNumDialog target;

  private View view7f080128;

  private View view7f08012c;

  private View view7f080182;

  public CerNumDialog_ViewBinding(final CerNumDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the root lacks this view or it is not an EditText.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_dialog_cancel, "method 'onViewClick'");
    view7f080128 = view;
    // DebouncingOnClickListener ignores a repeat click that comes in before the previous one is
    // handled, then forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_dialog_configm, "method 'onViewClick'");
    view7f08012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.fl_all, "method 'onViewClick'");
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CerNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;

    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f08012c.setOnClickListener(null);
    view7f08012c = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
  }
}

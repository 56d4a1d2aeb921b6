/*
 * Connects ConfirmIntoDialog's annotated fields and click methods to the views in its window for
 * ButterKnife. The constructor finds each required view and stores it in the dialog's field. For
 * the three clickable views it also attaches a debouncing listener that forwards to the matching
 * dialog method. unbind clears all of this, and it can be called only once.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.video.R;

public class ConfirmIntoDialog_ViewBinding implements Unbinder {
  private ConfirmIntoDialog target;

  private View cancelView;

  private View ivImageView;

  private View confirmView;

  public ConfirmIntoDialog_ViewBinding(ConfirmIntoDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmIntoDialog_ViewBinding(final ConfirmIntoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field
    // description appears in the error message.
    target.confirmDialogTitle = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_title, "field 'confirmDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, bokecc.livesdk.R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = Utils.castView(view, bokecc.livesdk.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Each clickable view is kept so that unbind can detach its listener after the dialog's fields
    // have been cleared.
    cancelView = view;
    // The debouncing listener ignores a second click that follows quickly on the first, so a
    // double tap calls clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    target.edInput = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_input, "field 'edInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'changeImage'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm_dialog_configm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmIntoDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmDialogTitle = null;
    target.tvCancel = null;
    target.edInput = null;
    target.ivImage = null;
    target.confirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Connects ZsConfirmDialogZs to its layout. The constructor looks up each required view, stores it
 * in the dialog's fields and attaches debouncing click listeners that call cancelClick and
 * confirm. unbind reverses all of this.
 */
package com.gensee.rtdemo.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.demo.R;

public class ZsConfirmDialogZs_ViewBinding implements Unbinder {
  private ZsConfirmDialogZs target;

  private View view7f0b043d;
  private View view7f0b043e;

  public ZsConfirmDialogZs_ViewBinding(ZsConfirmDialogZs target) {
    // With no source view given, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZsConfirmDialogZs_ViewBinding(final ZsConfirmDialogZs target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is missing or has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.zs_confirm_dialog_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.zs_confirm_dialog_content, "field 'content'", TextView.class);
    target.view_space = Utils.findRequiredView(source, R.id.zs_view_space, "field 'view_space'");
    // The cancel view is kept in view7f0b043d, and the confirm view below in view7f0b043e, so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_cancel, "field 'cancel' and method 'cancelClick'");
    target.cancel = Utils.castView(view, R.id.zs_confirm_dialog_cancel, "field 'cancel'", Button.class);
    view7f0b043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.zs_confirm_dialog_configm, "field 'confirm'", Button.class);
    view7f0b043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ZsConfirmDialogZs target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.view_space = null;
    target.cancel = null;
    target.confirm = null;

    view7f0b043d.setOnClickListener(null);
    view7f0b043d = null;
    view7f0b043e.setOnClickListener(null);
    view7f0b043e = null;
  }
}

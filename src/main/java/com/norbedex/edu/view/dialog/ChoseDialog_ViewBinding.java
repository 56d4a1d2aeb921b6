/*
 * Connects ChoseDialog's three button fields and its spacer to views under a root view, and routes
 * clicks on the three buttons to the dialog's viewClick. Each button is looked up once and used
 * both as a field and as a click target, so its id must resolve to a TextView. unbind clears the
 * dialog's fields and detaches every listener, and a second call throws IllegalStateException.
 */
package com.norbedex.edu.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class ChoseDialog_ViewBinding implements Unbinder {
  private ChoseDialog target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View view7f080147;

  private View view7f08014b;

  private View view7f080128;

  /**
   * Uses the dialog window's decor view as the lookup root, so the dialog's content view must
   * already be set.
   */
  public ChoseDialog_ViewBinding(ChoseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoseDialog_ViewBinding(final ChoseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn' and method 'viewClick'");
    // castView throws if the found view is not a TextView, naming the field in its message.
    target.userInfo_take_photo_btn = Utils.castView(view, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn'", TextView.class);
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn' and method 'viewClick'");
    target.userInfo_chose_picture_btn = Utils.castView(view, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn'", TextView.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn' and method 'viewClick'");
    target.userInfo_cancel_btn = Utils.castView(view, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn'", TextView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The spacer gets no listener, so unbind only nulls it.
    target.yu_space = Utils.findRequiredView(source, R.id.yu_space, "field 'yu_space'");
  }

  @Override
  public void unbind() {
    ChoseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo_take_photo_btn = null;
    target.userInfo_chose_picture_btn = null;
    target.userInfo_cancel_btn = null;
    target.yu_space = null;

    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}

/*
 * Looks up the activity's views by id, stores them in its fields, and routes clicks on the QR
 * image and confirm button to onViewClick. unbind clears those fields and listeners again. It
 * works only once per binding.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PayStep1Activity_ViewBinding implements Unbinder {
  private PayStep1Activity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View imgPayClickView;
  private View loginEnterBtnClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public PayStep1Activity_ViewBinding(PayStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayStep1Activity_ViewBinding(final PayStep1Activity target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported R, matching the activity's binding. The other ids come from
    // com.dravadex.norbedex.R.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.img_pay, "field 'img_pay' and method 'onViewClick'");
    target.img_pay = Utils.castView(view, com.dravadex.norbedex.R.id.img_pay, "field 'img_pay'", ImageView.class);
    imgPayClickView = view;
    // The debouncing listener drops a second click that arrives before the first is processed, so
    // a quick double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_pay_number = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_pay_number, "field 'tv_pay_number'", TextView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.login_enter_btn, "field 'login_enter_btn' and method 'onViewClick'");
    target.login_enter_btn = Utils.castView(view, com.dravadex.norbedex.R.id.login_enter_btn, "field 'login_enter_btn'", Button.class);
    loginEnterBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_item1 = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_bottom_hint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.li_content = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_content, "field 'li_content'");
  }

  @Override
  public void unbind() {
    PayStep1Activity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.img_pay = null;
    target.tv_hint = null;
    target.tv_pay_number = null;
    target.login_enter_btn = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_bottom_hint = null;
    target.li_content = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    imgPayClickView.setOnClickListener(null);
    imgPayClickView = null;
    loginEnterBtnClickView.setOnClickListener(null);
    loginEnterBtnClickView = null;
  }
}

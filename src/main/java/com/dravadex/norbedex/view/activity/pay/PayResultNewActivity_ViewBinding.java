/*
 * Butter Knife binding that fills PayResultNewActivity's navigation bar, two result texts and
 * result image from the view tree, and nulls them in unbind.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PayResultNewActivity_ViewBinding implements Unbinder {
  private PayResultNewActivity target;

  /**
   * With no root given, the binding searches the window's decor view.
   */
  public PayResultNewActivity_ViewBinding(PayResultNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultNewActivity_ViewBinding(PayResultNewActivity target, View source) {
    this.target = target;

    // The navigation view id comes from com.norbedex.edu.ysk.R, the other three from
    // com.dravadex.norbedex.R. Any missing id throws at construction.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.tv_pay_reuslt_desc = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_pay_reuslt_desc, "field 'tv_pay_reuslt_desc'", TextView.class);
    target.tv_pay_reuslt = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_pay_reuslt, "field 'tv_pay_reuslt'", TextView.class);
    target.img_pay_result = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_pay_result, "field 'img_pay_result'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayResultNewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.tv_pay_reuslt_desc = null;
    target.tv_pay_reuslt = null;
    target.img_pay_result = null;
  }
}

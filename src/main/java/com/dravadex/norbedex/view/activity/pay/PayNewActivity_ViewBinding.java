/*
 * Binds PayNewActivity's fields, including its web view, navigation bar, two recycler views, price
 * and order text views, price layouts and timer, from the view tree. It also wires three clickable
 * views, li_top, tv_buy and img_top_delete, to the activity's single viewClick method. The binding
 * keeps its own references to those three views so that unbind can remove their listeners after it
 * has nulled the activity's fields. Any required id missing from the layout makes the constructor
 * throw, so a successfully built binding always has all three click views set.
 */
package com.dravadex.norbedex.view.activity.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.MyChronometer;
import com.dravadex.norbedex.view.widget.PayFavourableView;
import com.dravadex.norbedex.view.widget.PayProtocolView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class PayNewActivity_ViewBinding implements Unbinder {
  private PayNewActivity target;

  /**
   * Kept only so that unbind can detach the click listener, because target.li_top is nulled first.
   */
  private View liTopView;

  private View tvBuyView;

  /**
   * img_top_delete has no field on the activity, so this is the only reference to it and the only
   * way to clear its listener.
   */
  private View imgTopDeleteView;

  public PayNewActivity_ViewBinding(PayNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public PayNewActivity_ViewBinding(final PayNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. It is reassigned before each use.
    View view;
    target.payWeb = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWeb'", WebView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.rv_favourable = Utils.findRequiredViewAsType(source, R.id.rv_favourable, "field 'rv_favourable'", RecyclerView.class);
    target.rv_pay_type = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", RecyclerView.class);
    target.payfavourableview = Utils.findRequiredViewAsType(source, R.id.payfavourableview, "field 'payfavourableview'", PayFavourableView.class);
    // The lookup returns a plain View, so li_top needs no cast. The message names both the field
    // and the method that depend on this id.
    view = Utils.findRequiredView(source, R.id.li_top, "field 'li_top' and method 'viewClick'");
    target.li_top = view;
    liTopView = view;
    // Butter Knife's debouncing listener drops a repeat click that comes in immediately after one
    // it has just handled. This guards the click handling against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same viewClick and pass the clicked view, so the activity
        // must tell them apart from the view it receives.
        target.viewClick(p0);
      }
    });
    target.mExamTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'mExamTimer'", MyChronometer.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'viewClick'");
    // castView checks the view that was already found against TextView. It throws if the type
    // differs.
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tv_commodity_price'", TextView.class);
    target.tv_annul_payment = Utils.findRequiredViewAsType(source, R.id.tv_annul_payment, "field 'tv_annul_payment'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.li_price_mix = Utils.findRequiredViewAsType(source, R.id.li_price_mix, "field 'li_price_mix'", LinearLayout.class);
    target.li_price_single = Utils.findRequiredViewAsType(source, R.id.li_price_single, "field 'li_price_single'", LinearLayout.class);
    target.tv_mix_realprice = Utils.findRequiredViewAsType(source, R.id.tv_mix_realprice, "field 'tv_mix_realprice'", TextView.class);
    target.tv_mix_reducecost = Utils.findRequiredViewAsType(source, R.id.tv_mix_reducecost, "field 'tv_mix_reducecost'", TextView.class);
    target.tv_mix_dealprice = Utils.findRequiredViewAsType(source, R.id.tv_mix_dealprice, "field 'tv_mix_dealprice'", TextView.class);
    target.tv_mix_alreadpay = Utils.findRequiredViewAsType(source, R.id.tv_mix_alreadpay, "field 'tv_mix_alreadpay'", TextView.class);
    target.yd_payprotocolview = Utils.findRequiredViewAsType(source, R.id.yd_payprotocolview, "field 'yd_payprotocolview'", PayProtocolView.class);
    // Only the click method depends on this view. Nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_top_delete, "method 'viewClick'");
    imgTopDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayNewActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payWeb = null;
    target.ydcustomnavigationview = null;
    target.rv_favourable = null;
    target.rv_pay_type = null;
    target.payfavourableview = null;
    target.li_top = null;
    target.mExamTimer = null;
    target.img_icon = null;
    target.tv_order_name = null;
    target.tv_order_price = null;
    target.tv_order_id = null;
    target.tv_buy = null;
    target.tv_commodity_price = null;
    target.tv_annul_payment = null;
    target.tv_actual_payment = null;
    target.li_price_mix = null;
    target.li_price_single = null;
    target.tv_mix_realprice = null;
    target.tv_mix_reducecost = null;
    target.tv_mix_dealprice = null;
    target.tv_mix_alreadpay = null;
    target.yd_payprotocolview = null;

    // Removing the listeners drops the anonymous instances that still capture the activity. These
    // references are non-null, because the constructor would have thrown otherwise.
    liTopView.setOnClickListener(null);
    liTopView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgTopDeleteView.setOnClickListener(null);
    imgTopDeleteView = null;
  }
}

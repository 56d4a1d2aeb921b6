/*
 * Connects the activity's view fields and click handlers to its layout. The constructor looks up
 * each view by ID under a root view, casts it to the field's type and stores it on the target. It
 * also wires three views to cancelOrder, orderGotoPay and orderDetailTvMore. unbind reverses this
 * by nulling every field and removing the three listeners, and it can run only once per binding.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets this to null and later checks it to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * This field and the next two keep the three clickable views. unbind needs them to remove the
   * listeners after the target's own fields have been nulled.
   */
  private View view2131297214;

  private View view2131300792;

  private View view2131300757;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the given description when a view is missing or of the wrong
    // type, so a layout that drops one of these IDs fails here rather than later. The navigation
    // view's ID comes from a different R class than the others.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // For each clickable view, the view is found once, then cast for the field, kept in a local
    // reference and given its listener.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'cancelOrder'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    view2131297214 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap reaches cancelOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goto_pay, "field 'orderGotoPay' and method 'orderGotoPay'");
    target.orderGotoPay = Utils.castView(view, R.id.order_goto_pay, "field 'orderGotoPay'", TextView.class);
    view2131300792 = view;
    // Same pattern for the pay button, which starts the payment screen and closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderGotoPay();
      }
    });
    target.orderDetailTvPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pay_title, "field 'orderDetailTvPayTitle'", TextView.class);
    target.moreOrderTitle = Utils.findRequiredViewAsType(source, R.id.more_order_title, "field 'moreOrderTitle'", TextView.class);
    target.orderDetailTvCodeContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_code_content, "field 'orderDetailTvCodeContent'", TextView.class);
    target.orderDetailTvTotalPriceContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_total_price_content, "field 'orderDetailTvTotalPriceContent'", TextView.class);
    target.orderDetailTvReduceCostContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_reduce_cost_content, "field 'orderDetailTvReduceCostContent'", TextView.class);
    target.orderDetailTvUnpaidContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_unpaid_content, "field 'orderDetailTvUnpaidContent'", TextView.class);
    target.orderDetailTvPaymentContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_payment_content, "field 'orderDetailTvPaymentContent'", TextView.class);
    target.orderDetailTvArrearsContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_arrears_content, "field 'orderDetailTvArrearsContent'", TextView.class);
    target.orderDetailTvStateContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_state_content, "field 'orderDetailTvStateContent'", TextView.class);
    target.orderDetailTvTimeContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_time_content, "field 'orderDetailTvTimeContent'", TextView.class);
    target.orderDetailTvYfContent = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_yf_content, "field 'orderDetailTvYfContent'", TextView.class);
    target.orderTimeIcon = Utils.findRequiredViewAsType(source, R.id.order_time_icon, "field 'orderTimeIcon'", ImageView.class);
    target.orderGoodsStateTime = Utils.findRequiredViewAsType(source, R.id.order_goods_state_time, "field 'orderGoodsStateTime'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tv_more, "field 'orderDetailTvMore' and method 'orderDetailTvMore'");
    target.orderDetailTvMore = Utils.castView(view, R.id.order_detail_tv_more, "field 'orderDetailTvMore'", TextView.class);
    view2131300757 = view;
    // Toggle for expanding and collapsing the course list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDetailTvMore();
      }
    });
    target.orderDetailMoreIcon = Utils.findRequiredViewAsType(source, R.id.order_detail_more_icon, "field 'orderDetailMoreIcon'", ImageView.class);
    target.moreOrderDetailRv = Utils.findRequiredViewAsType(source, R.id.more_order_detail_rv, "field 'moreOrderDetailRv'", RecyclerView.class);
    target.orderPayRecordRv = Utils.findRequiredViewAsType(source, R.id.order_pay_record_rv, "field 'orderPayRecordRv'", RecyclerView.class);
    target.rootNs = Utils.findRequiredViewAsType(source, R.id.root_ns, "field 'rootNs'", NestedScrollView.class);
    target.clViewBottom = Utils.findRequiredViewAsType(source, R.id.cl_view_bottom, "field 'clViewBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds the views
    // after unbinding.
    target.ydcustomnavigationview = null;
    target.cancelOrder = null;
    target.orderGotoPay = null;
    target.orderDetailTvPayTitle = null;
    target.moreOrderTitle = null;
    target.orderDetailTvCodeContent = null;
    target.orderDetailTvTotalPriceContent = null;
    target.orderDetailTvReduceCostContent = null;
    target.orderDetailTvUnpaidContent = null;
    target.orderDetailTvPaymentContent = null;
    target.orderDetailTvArrearsContent = null;
    target.orderDetailTvStateContent = null;
    target.orderDetailTvTimeContent = null;
    target.orderDetailTvYfContent = null;
    target.orderTimeIcon = null;
    target.orderGoodsStateTime = null;
    target.orderDetailTvMore = null;
    target.orderDetailMoreIcon = null;
    target.moreOrderDetailRv = null;
    target.orderPayRecordRv = null;
    target.rootNs = null;
    target.clViewBottom = null;

    // Listeners are removed through the kept references, because the target's fields have already
    // been nulled above.
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131300792.setOnClickListener(null);
    view2131300792 = null;
    view2131300757.setOnClickListener(null);
    view2131300757 = null;
  }
}

/*
 * Connects OrderInvoiceTemplateActivity's annotated fields and click handler to real views. The
 * constructor finds the three text views and the close button under a source view and throws if
 * any is missing or of the wrong type. It routes debounced clicks to setInvoiceCloseImage. unbind
 * reverses all of this, and a second call throws.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class OrderInvoiceTemplateActivity_ViewBinding implements Unbinder {
  private OrderInvoiceTemplateActivity target;

  private View view7f090bc8;

  public OrderInvoiceTemplateActivity_ViewBinding(OrderInvoiceTemplateActivity target) {
    // With only the activity given, the search root is its window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInvoiceTemplateActivity_ViewBinding(final OrderInvoiceTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.invoiceTvTitle = Utils.findRequiredViewAsType(source, R.id.invoice_tv_title, "field 'invoiceTvTitle'", TextView.class);
    target.invoiceTvType = Utils.findRequiredViewAsType(source, R.id.invoice_tv_type, "field 'invoiceTvType'", TextView.class);
    target.invoiceTvLookup = Utils.findRequiredViewAsType(source, R.id.invoice_tv_lookup, "field 'invoiceTvLookup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_close_bt, "method 'setInvoiceCloseImage'");
    view7f090bc8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInvoiceCloseImage();
      }
    });
  }

  @Override
  public void unbind() {
    OrderInvoiceTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceTvTitle = null;
    target.invoiceTvType = null;
    target.invoiceTvLookup = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // listener that calls back into the activity.
    view7f090bc8.setOnClickListener(null);
    view7f090bc8 = null;
  }
}

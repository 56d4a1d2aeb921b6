/*
 * Binds PayFavourableFragment's coupon list and empty-hint view from the inflated layout and
 * clears both on unbind. The target's fields are assigned in the constructor, so they are usable
 * only between construction and unbind. Any later call to unbind throws.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class PayFavourableFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PayFavourableFragment target;

  public PayFavourableFragment_ViewBinding(PayFavourableFragment target, View source) {
    super(target, source);
    this.target = target;

    // These views must match the @BindView fields. The list id comes from the app's R, and the
    // empty view id comes from com.norbedex.edu.ysk.R.
    target.subject_history_view = Utils.findRequiredViewAsType(source, R.id.subject_history_view, "field 'subject_history_view'", RecyclerView.class);
    target.myEmptyView = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.my_course_empty, "field 'myEmptyView'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    PayFavourableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind throws at the check
    // above.
    this.target = null;

    target.subject_history_view = null;
    target.myEmptyView = null;

    super.unbind();
  }
}

/*
 * Connects MyInviteListFragment's list, status view, two total labels and refresh layout to views
 * found by id in its layout. Each lookup is required, so the layout must contain all five views
 * with the expected types, or building the binding fails. The refresh layout's id comes from a
 * different resource class than the other four. unbind works only once: it clears the target, sets
 * the five fields to null and then calls the base unbind.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class MyInviteListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyInviteListFragment target;

  public MyInviteListFragment_ViewBinding(MyInviteListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_voucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tv_voucher'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyInviteListFragment target = this.target;
    // A second call finds the target already cleared and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.mRecyclerView = null;
    target.tv_voucher = null;
    target.tv_integral = null;
    target.swipeToLoadLayout = null;

    // The base binding unbinds only after this class's own five fields are released.
    super.unbind();
  }
}

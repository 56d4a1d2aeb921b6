/*
 * Wires a VipAreaMoreFragment's list, empty hint and refresh layout to views found in its layout,
 * after the base-fragment binding has run. On unbind it nulls the three fields before handing over
 * to the base unbind. Each lookup fails at once when its id is absent from source or the view
 * found has another type, so a layout change surfaces at bind time.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class VipAreaMoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipAreaMoreFragment target;

  public VipAreaMoreFragment_ViewBinding(VipAreaMoreFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'emptyView'", EmptyHintView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipAreaMoreFragment target = this.target;
    // A null target marks a finished unbind; calling again throws rather than clearing the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}

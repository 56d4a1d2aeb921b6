/*
 * Binds four views from the order fragment's layout into the fragment's fields right after the
 * base binding runs, and clears them again on unbind. Calling unbind a second time throws instead
 * of repeating the work.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MyNewOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind. Null means the bindings have already been cleared.
   */
  private MyNewOrderFragment target;

  public MyNewOrderFragment_ViewBinding(MyNewOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // The swipe layout id comes from the ysk R class, the other three from the norbedex R
    // class. Each lookup throws if the view is missing or of another type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.ydOrderNumberTv = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_order_number_tv, "field 'ydOrderNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNewOrderFragment target = this.target;
    // A second unbind fails here, so the base class is never unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a throw from any later step still counts as unbound.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.ydOrderNumberTv = null;

    // The base class clears its own bindings only after this subclass's fields are nulled.
    super.unbind();
  }
}

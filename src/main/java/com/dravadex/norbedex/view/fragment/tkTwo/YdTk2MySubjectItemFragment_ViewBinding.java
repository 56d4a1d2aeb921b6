/*
 * Binds a YdTk2MySubjectItemFragment's refresh layout, list and empty view on top of the base
 * title binding, and nulls them before the base unbind.
 */
package com.dravadex.norbedex.view.fragment.tkTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2MySubjectItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private YdTk2MySubjectItemFragment target;

  public YdTk2MySubjectItemFragment_ViewBinding(YdTk2MySubjectItemFragment target, View source) {
    // The base constructor binds mTitle first, so R.id.title must also exist in source or
    // construction throws.
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // The ids come from two R classes: swipeToLoadLayout from the ysk module's R, the list and
    // empty view from this app's R.
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
  }

  @Override
  public void unbind() {
    YdTk2MySubjectItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;

    // Runs after this class's fields are nulled; the base then clears mTitle and its own target.
    super.unbind();
  }
}

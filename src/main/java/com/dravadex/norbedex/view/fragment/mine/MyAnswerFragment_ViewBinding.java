/*
 * Connects MyAnswerFragment's three view fields to views found by id in the inflated layout. The
 * constructor looks up each view, and a missing view or one of the wrong type fails at once.
 * unbind clears the fields before the base binding unbinds. The ids come from two resource
 * classes: the imported one for the refresh layout, and the app's own for the list and the empty
 * view.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MyAnswerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyAnswerFragment target;

  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind call throws instead of clearing fields that
    // are already null.
    MyAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.emptyView = null;
    target.recyclerView = null;

    // The base class unbinds last, after this class's own fields are set to null.
    super.unbind();
  }
}

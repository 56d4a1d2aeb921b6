/*
 * Binds the question fragment's refresh layout, empty hint and list into its fields, and nulls
 * them again on unbind before handing off to the base binding. A second unbind throws.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MyQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind. That is how a repeated unbind is detected.
   */
  private MyQuestionFragment target;

  public MyQuestionFragment_ViewBinding(MyQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    // This id is resolved through the imported R, while the other two come from the norbedex R. A
    // missing view or one of the wrong type throws.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure in the base unbind still leaves this binding marked
    // as cleared.
    this.target = null;

    target.mSwipeToLoadLayout = null;
    target.emptyView = null;
    target.recyclerView = null;

    super.unbind();
  }
}

/*
 * Connects MyWorkFragment to its layout. After the base binder runs, the constructor looks up the
 * list, refresh layout and empty-hint views by id, checks each type, and stores them in the
 * fragment's fields. unbind clears these fields and then the base bindings, and a second call
 * throws.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;

public class MyWorkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyWorkFragment target;

  public MyWorkFragment_ViewBinding(MyWorkFragment target, View source) {
    super(target, source);
    this.target = target;

    target.myWorkRv = Utils.findRequiredViewAsType(source, R.id.my_work_rv, "field 'myWorkRv'", RecyclerView.class);
    target.workLoadLayout = Utils.findRequiredViewAsType(source, R.id.workLoadLayout, "field 'workLoadLayout'", SmartRefreshLayout.class);
    target.myWorkEmpty = Utils.findRequiredViewAsType(source, R.id.my_work_empty, "field 'myWorkEmpty'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MyWorkFragment target = this.target;
    // target is set to null on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWorkRv = null;
    target.workLoadLayout = null;
    target.myWorkEmpty = null;

    super.unbind();
  }
}

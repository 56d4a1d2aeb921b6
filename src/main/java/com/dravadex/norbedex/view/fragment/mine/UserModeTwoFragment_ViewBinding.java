/*
 * Adds this fragment's list binding on top of BaseFragment_ViewBinding. The constructor lets the
 * base bind first and then requires user_my_list, and unbind clears that field before releasing
 * the base part. A second unbind throws because target is already null.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;

public class UserModeTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserModeTwoFragment target;

  public UserModeTwoFragment_ViewBinding(UserModeTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks user_my_list or if that view is not a RecyclerView.
    target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserModeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;

    super.unbind();
  }
}

/*
 * Binds a BaseFragment's title TextView from its view when constructed and clears it in unbind, as
 * a ButterKnife Unbinder; subclass bindings chain both steps through super.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * findRequiredViewAsType throws if R.id.title is missing from source or is not a TextView.
   */
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}

/*
 * Binds a VipAreaMoreFragmentAll's content pager and sliding tab strip from its layout view when
 * constructed, after the base-fragment binding has done its part. unbind clears both fields and
 * then hands over to the base unbind. The constructor needs the inflated view, and unbind may run
 * only once.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

public class VipAreaMoreFragmentAll_ViewBinding extends BaseFragment_ViewBinding {
  private VipAreaMoreFragmentAll target;

  public VipAreaMoreFragmentAll_ViewBinding(VipAreaMoreFragmentAll target, View source) {
    super(target, source);

    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    VipAreaMoreFragmentAll target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.slidingtablayout = null;

    super.unbind();
  }
}

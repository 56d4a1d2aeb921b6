/*
 * ButterKnife binding that looks up GuideActivity's pager and background frame from its layout,
 * throws if either id is missing, and nulls both fields on unbind.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'mPager'", ViewPager.class);
    target.ydFLayoutBg = Utils.findRequiredViewAsType(source, R.id.ydFLayoutBg, "field 'ydFLayoutBg'", FrameLayout.class);
  }

  /**
   * A second call to unbind throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.ydFLayoutBg = null;
  }
}

/*
 * ButterKnife binding that assigns MainActivity's bottom tab bar, the mode-4 sliding tab layout,
 * two linear containers and the content pager from its layout, and clears them on unbind.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.Home4SlidingTabLayout;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain both tab views, the common one and the
    // mode-4 one, or binding throws.
    target.tab_bottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tab_bottom'", CommonTabLayout.class);
    target.tabBottomMode4 = Utils.findRequiredViewAsType(source, R.id.tab_bottom_mode4, "field 'tabBottomMode4'", Home4SlidingTabLayout.class);
    target.tab_linear = Utils.findRequiredViewAsType(source, R.id.tab_linear, "field 'tab_linear'", LinearLayout.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", LinearLayout.class);
    // This id comes from com.gartaro.video.R rather than the app's R, but the view must still exist
    // in MainActivity's layout.
    target.viewPager = Utils.findRequiredViewAsType(source, com.gartaro.video.R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  /**
   * Only fields are nulled here because no listeners were attached. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_bottom = null;
    target.tabBottomMode4 = null;
    target.tab_linear = null;
    target.bottomTab = null;
    target.viewPager = null;
  }
}

/*
 * Binds a MyTimeTableActivity's viewPager to the vp_content view and clears it on unbind. The
 * one-argument constructor searches the activity's decor view. unbind drops the target first, so a
 * second call throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartaro.video.R;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

public class MyTimeTableActivity_ViewBinding implements Unbinder {
  private MyTimeTableActivity target;

  public MyTimeTableActivity_ViewBinding(MyTimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTimeTableActivity_ViewBinding(MyTimeTableActivity target, View source) {
    this.target = target;

    // A layout without vp_content, or one whose vp_content is not a NoScrollViewPager, makes this
    // throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyTimeTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

/*
 * ButterKnife binding that finds the image, the skip text and the root layout of ShowActivity by
 * id, and sends clicks on the root layout to onClickImage. Lookups throw if an id is absent from
 * the searched view tree or if the view has another class. unbind clears the three fields and the
 * listener, and may be called only once.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f09155d;

  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    target.show = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'show'", ImageView.class);
    target.showTxtSkip = Utils.findRequiredViewAsType(source, R.id.showTxtSkip, "field 'showTxtSkip'", TextView.class);
    // The root layout is both a field and the click target, so it is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onClickImage'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    view7f09155d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through a debouncing listener, so rapid repeat taps may not each reach
        // onClickImage.
        target.onClickImage();
      }
    });
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show = null;
    target.showTxtSkip = null;
    target.rl_all = null;

    view7f09155d.setOnClickListener(null);
    view7f09155d = null;
  }
}

/*
 * ButterKnife binding that fills DevelopSettingActivity's view fields from its layout and routes
 * the save click and the three switch changes to the activity's handlers. The constructor looks up
 * each view and throws if a required id is missing. unbind nulls those fields and detaches every
 * listener the constructor attached. The four view fields keep the views that got listeners, so
 * unbind can still remove the listeners after the target's fields are cleared. unbind may run only
 * once per binding.
 */
package com.dravadex.norbedex.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class DevelopSettingActivity_ViewBinding implements Unbinder {
  private DevelopSettingActivity target;

  private View view7f090385;

  private View view7f0917e3;

  private View view7f0917e1;

  private View view7f0917e0;

  /**
   * Binds against the window's decor view, so the content layout must be set before this
   * constructor runs.
   */
  public DevelopSettingActivity_ViewBinding(DevelopSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevelopSettingActivity_ViewBinding(final DevelopSettingActivity target, View source) {
    this.target = target;

    View view;
    // The navigation view's id comes from the library R class while the other ids use the app's R,
    // and both must resolve to views in this layout.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_save, "field 'btn_save' and method 'viewClick'");
    target.btn_save = Utils.castView(view, com.dravadex.norbedex.R.id.btn_save, "field 'btn_save'", Button.class);
    view7f090385 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap opens the confirm dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.sp_list = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sp_list, "field 'sp_list'", Spinner.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sw_xs_org, "method 'onTikuCheckedChanged'");
    view7f0917e3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTikuCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sw_com, "method 'onTikuCheckedChanged'");
    view7f0917e1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTikuCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.sw_cd_dev_s, "method 'onTikuCheckedChanged'");
    view7f0917e0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTikuCheckedChanged(p0, p1);
      }
    });
    // The list order here, dev_s, xs_org, com, is the order initSDKDevelop indexes as 0, 1 and 2.
    // Each lookup is required and throws instead of returning null, so the null filter never
    // shortens the list.
    target.swList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sw_cd_dev_s, "field 'swList'", SwitchButton.class),
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sw_xs_org, "field 'swList'", SwitchButton.class),
        Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.sw_com, "field 'swList'", SwitchButton.class));
  }

  @Override
  public void unbind() {
    DevelopSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.btn_save = null;
    target.sp_list = null;
    target.swList = null;

    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    ((CompoundButton) view7f0917e3).setOnCheckedChangeListener(null);
    view7f0917e3 = null;
    ((CompoundButton) view7f0917e1).setOnCheckedChangeListener(null);
    view7f0917e1 = null;
    ((CompoundButton) view7f0917e0).setOnCheckedChangeListener(null);
    view7f0917e0 = null;
  }
}

/*
 * Binds six views from a layout into fields of ReplayCourseDownLoadActivity, in the Butter Knife
 * style. The constructor finds each view by id under a root view, checks its type and assigns it.
 * unbind nulls the same fields and forgets the activity, so a binding can be released only once.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ReplayCourseDownLoadActivity_ViewBinding implements Unbinder {
  private ReplayCourseDownLoadActivity target;

  public ReplayCourseDownLoadActivity_ViewBinding(ReplayCourseDownLoadActivity target) {
    // The window's decor view is the root, so the layout must already be set. If any id is
    // missing, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReplayCourseDownLoadActivity_ViewBinding(ReplayCourseDownLoadActivity target,
      View source) {
    this.target = target;

    target.yddlRecyclelist = Utils.findRequiredViewAsType(source, R.id.yd_dl_recyclelist, "field 'yddlRecyclelist'", RecyclerView.class);
    // This id comes from a different R class than the other five, so the navigation view's
    // resource belongs to that package's id set.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.yd_dl_confirm_dialog_configm = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_configm, "field 'yd_dl_confirm_dialog_configm'", Button.class);
    target.yd_checkbox_view = Utils.findRequiredViewAsType(source, R.id.yd_checkbox_view, "field 'yd_checkbox_view'", YDCheckBoxView.class);
    target.yd_dl_tv_cache_hint = Utils.findRequiredViewAsType(source, R.id.yd_dl_tv_cache_hint, "field 'yd_dl_tv_cache_hint'", TextView.class);
    target.yd_dl_linear_cb = Utils.findRequiredViewAsType(source, R.id.yd_dl_linear_cb, "field 'yd_dl_linear_cb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplayCourseDownLoadActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yddlRecyclelist = null;
    target.ydcustomnavigationview = null;
    target.yd_dl_confirm_dialog_configm = null;
    target.yd_checkbox_view = null;
    target.yd_dl_tv_cache_hint = null;
    target.yd_dl_linear_cb = null;
  }
}

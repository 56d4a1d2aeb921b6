/*
 * Binds the download activity's six view fields to views found by id in its layout, and clears
 * them again on unbind. Each lookup is a required one, so a missing id or a view of another class
 * fails while the binding is being built.
 */
package com.dravadex.norbedex.view.activity.newCache;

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

public class CourseDownLoadActivity_ViewBinding implements Unbinder {
  private CourseDownLoadActivity target;

  /**
   * This form searches the activity's whole window decor view, so the layout must already be set
   * before the binding is created.
   */
  public CourseDownLoadActivity_ViewBinding(CourseDownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the given class. The quoted field
   * name is there to appear in that error message.
   */
  public CourseDownLoadActivity_ViewBinding(CourseDownLoadActivity target, View source) {
    this.target = target;

    target.yddlRecyclelist = Utils.findRequiredViewAsType(source, R.id.yd_dl_recyclelist, "field 'yddlRecyclelist'", RecyclerView.class);
    // This id comes from a different module's R class than the other five.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.yd_dl_confirm_dialog_configm = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_configm, "field 'yd_dl_confirm_dialog_configm'", Button.class);
    target.yd_checkbox_view = Utils.findRequiredViewAsType(source, R.id.yd_checkbox_view, "field 'yd_checkbox_view'", YDCheckBoxView.class);
    target.yd_dl_tv_cache_hint = Utils.findRequiredViewAsType(source, R.id.yd_dl_tv_cache_hint, "field 'yd_dl_tv_cache_hint'", TextView.class);
    target.yd_dl_linear_cb = Utils.findRequiredViewAsType(source, R.id.yd_dl_linear_cb, "field 'yd_dl_linear_cb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind call hits the null check and throws,
    // so a binding can be unbound only once.
    CourseDownLoadActivity target = this.target;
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

/*
 * Connects the views of a ReplayCacheManageActivity layout to the activity's fields and wires
 * three buttons to its stopAll, startAll and delete methods. The constructor looks each view up by
 * id under a source view (the window's decor view by default) and fails if a required view is
 * missing or of the wrong type. The three clickable views are also kept here so unbind can remove
 * their listeners; unbind then nulls every bound field and may run only once.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ReplayCacheManageActivity_ViewBinding implements Unbinder {
  private ReplayCacheManageActivity target;

  /**
   * Holds the download_all_stop view so unbind can remove its click listener; the next two fields
   * do the same for download_all_start and favorite_delete.
   */
  private View view7f09074a;

  private View view7f090749;

  private View view7f0907f9;

  public ReplayCacheManageActivity_ViewBinding(ReplayCacheManageActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ReplayCacheManageActivity_ViewBinding(ReplayCacheManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    View view;
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.download_all_stop, "field 'download_all_stop' and method 'stopAll'");
    target.download_all_stop = Utils.castView(view, com.dravadex.norbedex.R.id.download_all_stop, "field 'download_all_stop'", Button.class);
    view7f09074a = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // burst of taps does not call stopAll several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAll();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.download_all_start, "field 'download_all_start' and method 'startAll'");
    target.download_all_start = Utils.castView(view, com.dravadex.norbedex.R.id.download_all_start, "field 'download_all_start'", Button.class);
    view7f090749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAll();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete' and method 'delete'");
    target.favorite_delete = Utils.castView(view, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete'", Button.class);
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.yd_dl_tv_cache_manage_hint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_dl_tv_cache_manage_hint, "field 'yd_dl_tv_cache_manage_hint'", TextView.class);
    target.yd_checkbox_view = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_checkbox_view, "field 'yd_checkbox_view'", YDCheckBoxView.class);
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    target.download_option_layout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.download_option_layout, "field 'download_option_layout'", LinearLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplayCacheManageActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.empty = null;
    target.download_all_stop = null;
    target.download_all_start = null;
    target.favorite_delete = null;
    target.yd_dl_tv_cache_manage_hint = null;
    target.yd_checkbox_view = null;
    target.favorite_option_layout = null;
    target.download_option_layout = null;
    target.swipe_target = null;

    // The listeners capture target, so leaving them attached would keep the activity reachable
    // from its views.
    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
  }
}

/*
 * Wires CacheManageActivity2's layout to its fields and click handlers: the constructor looks up
 * each view under a root view, stores it on the activity, and hooks the three buttons to stopAll,
 * startAll and delete. unbind reverses that, nulling every field and detaching the listeners so
 * the activity's views and handlers can be released. The binding holds the target reference until
 * unbind clears it, and unbind may run only once.
 */
package com.dravadex.norbedex.view.activity.newCache;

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

public class CacheManageActivity2_ViewBinding implements Unbinder {
  private CacheManageActivity2 target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners later.
   */
  private View viewDownloadAllStop;

  private View viewDownloadAllStart;

  private View viewFavoriteDelete;

  public CacheManageActivity2_ViewBinding(CacheManageActivity2 target) {
    // Without an explicit root, the whole window's decor view is searched, so this needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CacheManageActivity2_ViewBinding(final CacheManageActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw at once instead of leaving the
    // field null; these first two ids resolve through the imported R class, the rest through
    // com.dravadex.norbedex.R.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.download_all_stop, "field 'download_all_stop' and method 'stopAll'");
    target.download_all_stop = Utils.castView(view, com.dravadex.norbedex.R.id.download_all_stop, "field 'download_all_stop'", Button.class);
    viewDownloadAllStop = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a quick double tap triggers stopAll only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopAll();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.download_all_start, "field 'download_all_start' and method 'startAll'");
    target.download_all_start = Utils.castView(view, com.dravadex.norbedex.R.id.download_all_start, "field 'download_all_start'", Button.class);
    viewDownloadAllStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAll();
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete' and method 'delete'");
    target.favorite_delete = Utils.castView(view, com.dravadex.norbedex.R.id.favorite_delete, "field 'favorite_delete'", Button.class);
    viewFavoriteDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    CacheManageActivity2 target = this.target;
    // A second unbind throws instead of silently running, because target is already null after the
    // first.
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

    // Removing the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable from its button.
    viewDownloadAllStop.setOnClickListener(null);
    viewDownloadAllStop = null;
    viewDownloadAllStart.setOnClickListener(null);
    viewDownloadAllStart = null;
    viewFavoriteDelete.setOnClickListener(null);
    viewFavoriteDelete = null;
  }
}

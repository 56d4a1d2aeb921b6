/*
 * Looks up every view field of YdTk2PaperTypeActivity in a view tree and wires the start button to
 * onViewClicked. Butter Knife's required lookups throw if an id is missing or the view has the
 * wrong type. unbind clears all fields, detaches the click listener and allows only one call.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2PaperTypeActivity_ViewBinding implements Unbinder {
  private YdTk2PaperTypeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the start button after the activity's
   * field has been cleared.
   */
  private View startDoneView;

  public YdTk2PaperTypeActivity_ViewBinding(YdTk2PaperTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2PaperTypeActivity_ViewBinding(final YdTk2PaperTypeActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
    View view;
    // The view is found once and then cast, so the same object both fills tvStartDone and receives
    // the click listener.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_start_done, "field 'tvStartDone' and method 'onViewClicked'");
    target.tvStartDone = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_id_start_done, "field 'tvStartDone'", TextView.class);
    startDoneView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click's post
    // is still pending, which stops a double tap from creating two papers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPaperName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_paper_name, "field 'tvPaperName'", TextView.class);
    target.tvPaperTime = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_paper_time, "field 'tvPaperTime'", TextView.class);
    target.tvPaperPassScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_paper_passscore, "field 'tvPaperPassScore'", TextView.class);
    target.viewPaperLine = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_paper_line, "field 'viewPaperLine'");
  }

  @Override
  public void unbind() {
    YdTk2PaperTypeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.swipeToLoadLayout = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.tvStartDone = null;
    target.tvPaperName = null;
    target.tvPaperTime = null;
    target.tvPaperPassScore = null;
    target.viewPaperLine = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // button no longer keeps the activity reachable.
    startDoneView.setOnClickListener(null);
    startDoneView = null;
  }
}

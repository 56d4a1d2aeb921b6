/*
 * Fills BaseSearchNewActivity's bound fields by looking up each id under a root view, and routes
 * clicks on the clear-history icon to clearHistory. unbind reverses this by nulling the fields and
 * removing the listener. It can run once per instance; a second call throws.
 */
package com.dravadex.norbedex.view.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

public class BaseSearchNewActivity_ViewBinding implements Unbinder {
  private BaseSearchNewActivity target;

  private View imgSearchClearView;

  /**
   * Uses the window's decor view as the lookup root, so it only works after setContentView has
   * inflated the layout.
   */
  public BaseSearchNewActivity_ViewBinding(BaseSearchNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSearchNewActivity_ViewBinding(final BaseSearchNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.mRecylerPart = Utils.findRequiredView(source, R.id.recylerview_part, "field 'mRecylerPart'");
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recylerview_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mHistoryPart = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mHistoryPart'", LinearLayout.class);
    target.li_empty = Utils.findRequiredViewAsType(source, R.id.li_empty, "field 'li_empty'", LinearLayout.class);
    target.ydsearchview = Utils.findRequiredViewAsType(source, R.id.ydsearchview, "field 'ydsearchview'", YDSearchView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintDefaultView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.img_search_clear, "method 'clearHistory'");
    imgSearchClearView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so rapid taps do not delete history twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSearchNewActivity target = this.target;
    // target is the marker for an already-unbound instance, so clearing it first makes any later
    // unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.mRecylerPart = null;
    target.mRecyclerViewHistory = null;
    target.mHistoryPart = null;
    target.li_empty = null;
    target.ydsearchview = null;
    target.emptyView = null;
    target.mHint = null;
    target.ydcustomnavigationview = null;

    // Detaching the listener stops the icon from holding the anonymous listener that references
    // the activity.
    imgSearchClearView.setOnClickListener(null);
    imgSearchClearView = null;
  }
}

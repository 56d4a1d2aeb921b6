/*
 * Wires the question detail screen's views and click handlers onto a QaDetailActivity, and later
 * detaches them. The constructor looks up each required view under the given root and stores six
 * of them in the activity's fields. It also attaches debounced click listeners to three more
 * views: the push button goes to reply(), and the cancel and send views go to onViewClicked. The
 * binder keeps those three clicked views in its own fields so unbind() can remove their listeners.
 * unbind() may be called only once, and afterwards the binder holds no reference to the activity.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class QaDetailActivity_ViewBinding implements Unbinder {
  private QaDetailActivity target;

  private View btnPushQaView;

  private View tvCancelView;

  private View tvSendView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs or the required lookups fail.
   */
  public QaDetailActivity_ViewBinding(QaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // The list is found under the swipe_target id from the other R class, not under an id named
    // after the list.
    target.rvList = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rl_bottom2, "field 'rlBottom2'", LinearLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_push_qa, "method 'reply'");
    btnPushQaView = view;
    // ButterKnife's debounced listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls reply() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply();
      }
    });
    // The cancel view's id comes from the live SDK's R class, so the inflated layout must contain
    // a view with that SDK id.
    view = Utils.findRequiredView(source, bokecc.livesdk.R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and send share one handler, and the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaDetailActivity target = this.target;
    // target is set to null on the first call, so a second call lands here and fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.rvList = null;
    target.mSwipeToLoadLayout = null;
    target.rlBottom = null;
    target.rlBottom2 = null;
    target.edContent = null;

    // Clearing the listeners stops the views from referencing this binder and, through it, the
    // activity.
    btnPushQaView.setOnClickListener(null);
    btnPushQaView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

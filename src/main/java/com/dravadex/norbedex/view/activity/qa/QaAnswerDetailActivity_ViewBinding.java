/*
 * Connects a QaAnswerDetailActivity to its layout. The constructor looks up six views under the
 * given root, stores them in the activity's fields, and attaches debouncing click listeners: the
 * push button calls reply, while cancel and send both call onViewClicked. unbind reverses this by
 * nulling the fields and detaching the three listeners, and it can run only once per binding.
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

public class QaAnswerDetailActivity_ViewBinding implements Unbinder {
  private QaAnswerDetailActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View view7f09037c;

  private View view7f091956;

  private View view7f091b3a;

  /**
   * Uses the window's decor view as the root, so it works only after setContentView, as in the
   * activity's onCreate.
   */
  public QaAnswerDetailActivity_ViewBinding(QaAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QaAnswerDetailActivity_ViewBinding(final QaAnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or has another type, so a layout mismatch
    // fails at bind time rather than at first use.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    // The ids come from two R classes, com.norbedex.edu.ysk.R and com.dravadex.norbedex.R.
    // Both must resolve to views in the same inflated layout.
    target.rvList = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rl_bottom2, "field 'rlBottom2'", LinearLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.btn_push_qa, "method 'reply'");
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply();
      }
    });
    // Cancel and send share one handler, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, bokecc.livesdk.R.id.tv_cancel, "method 'onViewClicked'");
    view7f091956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.tv_send, "method 'onViewClicked'");
    view7f091b3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaAnswerDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.rvList = null;
    target.mSwipeToLoadLayout = null;
    target.rlBottom = null;
    target.rlBottom2 = null;
    target.edContent = null;

    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f091956.setOnClickListener(null);
    view7f091956 = null;
    view7f091b3a.setOnClickListener(null);
    view7f091b3a = null;
  }
}

/*
 * Looks up the views of a MeetCourseDetailBottom2View layout, stores most of them in the target's
 * fields and sends clicks on four of them to target.viewClick. The two-argument constructor
 * searches under source by id and throws if a required view is missing or has the wrong type. Each
 * clickable view is also kept in a private field so that unbind can later detach its listener
 * after clearing the target's fields.
 */
package com.dravadex.norbedex.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class MeetCourseDetailBottom2View_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private MeetCourseDetailBottom2View target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvAppointmentView;

  private View liBuyView;

  private View ydMbLinearConsultingView;

  private View ydMbLinearCollectView;

  /**
   * Uses the target as its own search root, so the target's layout must already be inflated into
   * it.
   */
  public MeetCourseDetailBottom2View_ViewBinding(MeetCourseDetailBottom2View target) {
    this(target, target);
  }

  public MeetCourseDetailBottom2View_ViewBinding(final MeetCourseDetailBottom2View target,
      View source) {
    this.target = target;

    View view;
    target.img_collect_icon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'img_collect_icon'", ImageView.class);
    target.tv_collect_state = Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tv_collect_state'", TextView.class);
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'viewClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    tvAppointmentView = view;
    // The debouncing listener drops further clicks on any debounced view until it re-enables on
    // the next main-thread pass, so a fast double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_buy_hint = Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tv_buy_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_buy, "field 'li_buy' and method 'viewClick'");
    target.li_buy = view;
    liBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_mb_linear_consulting, "field 'ydMbLinearConsulting' and method 'viewClick'");
    target.ydMbLinearConsulting = Utils.castView(view, R.id.yd_mb_linear_consulting, "field 'ydMbLinearConsulting'", LinearLayout.class);
    ydMbLinearConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ydMbView = Utils.findRequiredView(source, R.id.yd_mb_view, "field 'ydMbView'");
    // This view has no target field; only its click is bound, so ydMbLinearCollectView is the sole
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.yd_mb_linear_collect, "method 'viewClick'");
    ydMbLinearCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetCourseDetailBottom2View target = this.target;
    // A second call to unbind lands here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_collect_icon = null;
    target.tv_collect_state = null;
    target.tv_buy_price = null;
    target.tv_appointment = null;
    target.tv_buy_hint = null;
    target.li_buy = null;
    target.ydMbLinearConsulting = null;
    target.ydMbView = null;

    // Removing the listeners drops their captured reference to target, so the views stop holding
    // it.
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    liBuyView.setOnClickListener(null);
    liBuyView = null;
    ydMbLinearConsultingView.setOnClickListener(null);
    ydMbLinearConsultingView = null;
    ydMbLinearCollectView.setOnClickListener(null);
    ydMbLinearCollectView = null;
  }
}

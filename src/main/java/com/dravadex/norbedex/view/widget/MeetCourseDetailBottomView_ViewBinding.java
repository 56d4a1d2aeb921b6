/*
 * Looks up the views of a MeetCourseDetailBottomView layout, stores them in the target's fields
 * and routes clicks on six of them to the single target.viewClick, which must tell them apart by
 * the view it receives. Lookups search under source by id and throw if a required view is missing
 * or has the wrong type. Each clickable view is also held in a private field so unbind can remove
 * its listener, and unbind may run only once: a second call throws IllegalStateException.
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

public class MeetCourseDetailBottomView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private MeetCourseDetailBottomView target;

  /**
   * These six fields exist only so unbind can detach the click listeners; five of the same views
   * are also stored on the target.
   */
  private View tvAppointmentView;

  private View tvBuyLessonView;

  private View liBuyView;

  private View liQaView;

  private View liConsultingView;

  private View liCollectView;

  /**
   * The target is its own search root, so its layout must already be inflated into it before this
   * runs.
   */
  public MeetCourseDetailBottomView_ViewBinding(MeetCourseDetailBottomView target) {
    this(target, target);
  }

  public MeetCourseDetailBottomView_ViewBinding(final MeetCourseDetailBottomView target,
      View source) {
    this.target = target;

    View view;
    // Display-only views are cast to their declared type during lookup, so a view of another class
    // fails here rather than at first use.
    target.img_collect_icon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'img_collect_icon'", ImageView.class);
    target.tv_collect_state = Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tv_collect_state'", TextView.class);
    target.tv_qa_state = Utils.findRequiredViewAsType(source, R.id.tv_qa_state, "field 'tv_qa_state'", TextView.class);
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'viewClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    tvAppointmentView = view;
    // Debouncing ignores further clicks on any debounced view until it re-enables on the next
    // main-thread pass, so a quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_lesson, "field 'tv_buy_lesson' and method 'viewClick'");
    target.tv_buy_lesson = Utils.castView(view, R.id.tv_buy_lesson, "field 'tv_buy_lesson'", TextView.class);
    tvBuyLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_buy_hint = Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tv_buy_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_buy, "field 'li_buy' and method 'viewClick'");
    // li_buy is held as a plain View, so no cast is made.
    target.li_buy = view;
    liBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_qa, "field 'li_qa' and method 'viewClick'");
    target.li_qa = Utils.castView(view, R.id.li_qa, "field 'li_qa'", LinearLayout.class);
    liQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // line0 and ydMbLine1 are bound without a type cast or a listener.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    view = Utils.findRequiredView(source, R.id.li_consulting, "field 'liConsulting' and method 'viewClick'");
    target.liConsulting = Utils.castView(view, R.id.li_consulting, "field 'liConsulting'", LinearLayout.class);
    liConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ydMbLine1 = Utils.findRequiredView(source, R.id.yd_mb_line1, "field 'ydMbLine1'");
    // li_collect gets no target field; its click handler and liCollectView are the only references
    // to it.
    view = Utils.findRequiredView(source, R.id.li_collect, "method 'viewClick'");
    liCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetCourseDetailBottomView target = this.target;
    // Reached on a repeat call, since the first call nulls the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_collect_icon = null;
    target.tv_collect_state = null;
    target.tv_qa_state = null;
    target.tv_buy_price = null;
    target.tv_appointment = null;
    target.tv_buy_lesson = null;
    target.tv_buy_hint = null;
    target.li_buy = null;
    target.li_qa = null;
    target.line0 = null;
    target.liConsulting = null;
    target.ydMbLine1 = null;

    // Clearing the listeners releases their captured target reference, so the views no longer keep
    // the target alive.
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    tvBuyLessonView.setOnClickListener(null);
    tvBuyLessonView = null;
    liBuyView.setOnClickListener(null);
    liBuyView = null;
    liQaView.setOnClickListener(null);
    liQaView = null;
    liConsultingView.setOnClickListener(null);
    liConsultingView = null;
    liCollectView.setOnClickListener(null);
    liCollectView = null;
  }
}

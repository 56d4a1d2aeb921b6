/*
 * Wires the views of YdTk2DataSetActivity's layout into its fields, and sends clicks on the next
 * and previous arrows to nextYear and preYear. The constructor looks up each view by id under one
 * root view, and Butter Knife's Utils throws if a view is missing or has the wrong type. unbind
 * later clears those fields and the two listeners. It may run only once per binding.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.tiku.GraphicView;
import com.dravadex.norbedex.view.widget.tiku.StatisticTabsView;

public class YdTk2DataSetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and then uses that null to detect a second call.
   */
  private YdTk2DataSetActivity target;

  /**
   * The views that received click listeners are kept here so unbind can detach them; the matching
   * fields on target are cleared separately.
   */
  private View staticsNextView;
  private View staticsPreView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or the required lookups throw.
   */
  public YdTk2DataSetActivity_ViewBinding(YdTk2DataSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2DataSetActivity_ViewBinding(final YdTk2DataSetActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views: each found view is cast for its field and also receives
    // the click listener.
    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.yd_tik2_id_contentView, "field 'contentView'", LinearLayout.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.tabs_time = Utils.findRequiredViewAsType(source, R.id.tabs_time, "field 'tabs_time'", SegmentTabLayout.class);
    target.tabs_statics = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_tabs_statics, "field 'tabs_statics'", StatisticTabsView.class);
    target.graphicView = Utils.findRequiredViewAsType(source, R.id.yd_tk2_gv, "field 'graphicView'", GraphicView.class);
    view = Utils.findRequiredView(source, R.id.yd_tiku2_id_statics_next, "field 'statics_next' and method 'nextYear'");
    target.statics_next = Utils.castView(view, R.id.yd_tiku2_id_statics_next, "field 'statics_next'", ImageView.class);
    staticsNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after a handled one, so a fast double tap calls nextYear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextYear();
      }
    });
    target.ydTkidStaticsTitle = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_statics_title, "field 'ydTkidStaticsTitle'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_year, "field 'year'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_tiku2_id_statics_pre, "field 'statics_pre' and method 'preYear'");
    target.statics_pre = Utils.castView(view, R.id.yd_tiku2_id_statics_pre, "field 'statics_pre'", ImageView.class);
    staticsPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preYear();
      }
    });
    target.unit = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_unit, "field 'unit'", TextView.class);
    target.null_view = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_null_view, "field 'null_view'", YdTk2NullView.class);
    target.yd_tk2_id_question_count = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_question_count, "field 'yd_tk2_id_question_count'", TextView.class);
    target.yd_tk2_id_question_count_title = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_question_count_title, "field 'yd_tk2_id_question_count_title'", TextView.class);
    target.yd_tk2_id_accuracy = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_accuracy, "field 'yd_tk2_id_accuracy'", TextView.class);
    target.yd_tk2_id_accuracy_title = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_accuracy_title, "field 'yd_tk2_id_accuracy_title'", TextView.class);
    // These two fields are bound to the views with the duration ids, so text written to
    // yd_tk2_id_kb_count and its title appears in those views.
    target.yd_tk2_id_kb_count = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_duration, "field 'yd_tk2_id_kb_count'", TextView.class);
    target.yd_tk2_id_kb_count_title = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_duration_title, "field 'yd_tk2_id_kb_count_title'", TextView.class);
  }

  @Override
  public void unbind() {
    YdTk2DataSetActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.ydcustomnavigationview = null;
    target.tabs_time = null;
    target.tabs_statics = null;
    target.graphicView = null;
    target.statics_next = null;
    target.ydTkidStaticsTitle = null;
    target.year = null;
    target.statics_pre = null;
    target.unit = null;
    target.null_view = null;
    target.yd_tk2_id_question_count = null;
    target.yd_tk2_id_question_count_title = null;
    target.yd_tk2_id_accuracy = null;
    target.yd_tk2_id_accuracy_title = null;
    target.yd_tk2_id_kb_count = null;
    target.yd_tk2_id_kb_count_title = null;

    // Removing the listeners drops the anonymous classes' references to target, which they
    // captured in the constructor.
    staticsNextView.setOnClickListener(null);
    staticsNextView = null;
    staticsPreView.setOnClickListener(null);
    staticsPreView = null;
  }
}

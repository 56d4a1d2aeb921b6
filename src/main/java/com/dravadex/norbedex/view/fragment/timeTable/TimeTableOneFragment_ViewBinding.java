/*
 * Assigns TimeTableOneFragment's six view fields from its layout after the base binding runs, and
 * clears them on unbind.
 */
package com.dravadex.norbedex.view.fragment.timeTable;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.WeekCalendar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class TimeTableOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TimeTableOneFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, naming the field in
   * the message.
   */
  public TimeTableOneFragment_ViewBinding(TimeTableOneFragment target, View source) {
    super(target, source);
    this.target = target;

    target.yd_tv_mon = Utils.findRequiredViewAsType(source, R.id.yd_tv_mon, "field 'yd_tv_mon'", TextView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.yd_adview = Utils.findRequiredViewAsType(source, R.id.yd_adview, "field 'yd_adview'", YDADView.class);
  }

  /**
   * Works once: a second call finds target null and throws IllegalStateException. This class's
   * fields are cleared before the base unbind runs.
   */
  @Override
  public void unbind() {
    TimeTableOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_tv_mon = null;
    target.weekCalendar = null;
    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.ydcustomnavigationview = null;
    target.yd_adview = null;

    super.unbind();
  }
}

/*
 * Connects the widget's layout to MyCalendarMeetView: each id is looked up under a source view and
 * stored in a field of the widget, and the previous and next arrow images are wired to its
 * viewClick method. The fields can be used once the constructor returns. unbind reverses the
 * binding once, clearing the fields and detaching both click listeners.
 */
package com.dravadex.norbedex.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.MonthCalendar;
import com.dravadex.norbedex.R;

public class MyCalendarMeetView_ViewBinding implements Unbinder {
  private MyCalendarMeetView target;

  /**
   * Held here as well as in the widget so unbind can still reach the view and remove its listener
   * after the widget's fields are nulled.
   */
  private View imgCalendarNextView;

  private View imgCalendarPreView;

  public MyCalendarMeetView_ViewBinding(MyCalendarMeetView target) {
    // The widget serves as its own view root, so every id is searched for inside it.
    this(target, target);
  }

  public MyCalendarMeetView_ViewBinding(final MyCalendarMeetView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
    target.li_time_content = Utils.findRequiredViewAsType(source, R.id.li_time_content, "field 'li_time_content'", LinearLayout.class);
    target.li_hint_empty = Utils.findRequiredViewAsType(source, R.id.li_hint_empty, "field 'li_hint_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_calendar_next, "field 'img_calendar_next' and method 'viewClick'");
    target.img_calendar_next = Utils.castView(view, R.id.img_calendar_next, "field 'img_calendar_next'", ImageView.class);
    imgCalendarNextView = view;
    // Both arrows call the same viewClick, so that method must tell them apart by the clicked
    // view's id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calendar_pre, "field 'img_calendar_pre' and method 'viewClick'");
    target.img_calendar_pre = Utils.castView(view, R.id.img_calendar_pre, "field 'img_calendar_pre'", ImageView.class);
    imgCalendarPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.li_times = Utils.findRequiredViewAsType(source, R.id.li_times, "field 'li_times'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCalendarMeetView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthcalendar = null;
    target.tv_date = null;
    target.tv_time_title = null;
    target.li_time_content = null;
    target.li_hint_empty = null;
    target.img_calendar_next = null;
    target.img_calendar_pre = null;
    target.li_times = null;

    imgCalendarNextView.setOnClickListener(null);
    imgCalendarNextView = null;
    imgCalendarPreView.setOnClickListener(null);
    imgCalendarPreView = null;
  }
}

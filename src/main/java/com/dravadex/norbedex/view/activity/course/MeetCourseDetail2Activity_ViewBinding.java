/*
 * Looks up ten views of MeetCourseDetail2Activity by id and stores them in its fields, then clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the content view is set.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.LaststudyView;
import com.dravadex.norbedex.view.widget.LockedScrollView;
import com.dravadex.norbedex.view.widget.MeetCourseDetailBottom2View;

public class MeetCourseDetail2Activity_ViewBinding implements Unbinder {
  private MeetCourseDetail2Activity target;

  public MeetCourseDetail2Activity_ViewBinding(MeetCourseDetail2Activity target) {
    // Uses the decor view as the search root, which covers the whole content view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MeetCourseDetail2Activity_ViewBinding(MeetCourseDetail2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error. Field names and ids do not always match: scroll_view
    // comes from scrollable_layout.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scroll_view'", LockedScrollView.class);
    target.topNavTabLayout = Utils.findRequiredViewAsType(source, R.id.yd_detail_tabs, "field 'topNavTabLayout'", CommonTabLayout.class);
    // Kept as a plain View, so no type check is made.
    target.yd_stu_bar_view = Utils.findRequiredView(source, R.id.yd_stu_bar_view, "field 'yd_stu_bar_view'");
    target.li_laststudycoursedetail = Utils.findRequiredViewAsType(source, R.id.li_laststudycoursedetail, "field 'li_laststudycoursedetail'", LaststudyView.class);
    target.yd_app_bar_layout = Utils.findRequiredViewAsType(source, R.id.yd_app_bar_layout, "field 'yd_app_bar_layout'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.yd_iv_tab_back = Utils.findRequiredViewAsType(source, R.id.yd_iv_tab_back, "field 'yd_iv_tab_back'", ImageView.class);
    target.yd_tv_move_top = Utils.findRequiredViewAsType(source, R.id.yd_tv_move_top, "field 'yd_tv_move_top'", TextView.class);
    target.yd_detail_more_butt_top = Utils.findRequiredViewAsType(source, R.id.yd_detail_more_butt_top, "field 'yd_detail_more_butt_top'", ImageView.class);
    // The field meetbottomview is bound to the id yd_detail_bottom_view.
    target.meetbottomview = Utils.findRequiredViewAsType(source, R.id.yd_detail_bottom_view, "field 'meetbottomview'", MeetCourseDetailBottom2View.class);
  }

  @Override
  public void unbind() {
    MeetCourseDetail2Activity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before nulling its view fields, so this binding no
    // longer keeps the activity or its views reachable.
    this.target = null;

    target.scroll_view = null;
    target.topNavTabLayout = null;
    target.yd_stu_bar_view = null;
    target.li_laststudycoursedetail = null;
    target.yd_app_bar_layout = null;
    target.ll_list = null;
    target.yd_iv_tab_back = null;
    target.yd_tv_move_top = null;
    target.yd_detail_more_butt_top = null;
    target.meetbottomview = null;
  }
}

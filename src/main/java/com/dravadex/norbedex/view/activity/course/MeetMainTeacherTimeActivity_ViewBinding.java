/*
 * Binds the teacher-time activity's fields to views found under a root view, and routes clicks on
 * view_bg and the li_jiatou row to viewClick. The constructor looks up every required view by id
 * and casts it to the field's type. The two clickable views are also kept here so their listeners
 * can be removed later. unbind works once: it nulls every bound field on the activity, then
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.MyCalendarMeetView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

public class MeetMainTeacherTimeActivity_ViewBinding implements Unbinder {
  private MeetMainTeacherTimeActivity target;

  private View mViewBgView;

  private View mLiJiatouView;

  public MeetMainTeacherTimeActivity_ViewBinding(MeetMainTeacherTimeActivity target) {
    // The decor view is the search root, so the content view must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MeetMainTeacherTimeActivity_ViewBinding(final MeetMainTeacherTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // The navigation view's id comes from this file's imported R, matching the @BindView on that
    // field. Every other id comes from com.dravadex.norbedex.R.
    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.mycalendarmeetview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.mycalendarmeetview, "field 'mycalendarmeetview'", MyCalendarMeetView.class);
    target.img_teacher_icon = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_teacher_icon, "field 'img_teacher_icon'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_score = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_teacher_score, "field 'tv_teacher_score'", TextView.class);
    target.tv_teacher_finishedmeetlesson = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_teacher_finishedmeetlesson, "field 'tv_teacher_finishedmeetlesson'", TextView.class);
    target.tv_teacher_canmeetcount = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_teacher_canmeetcount, "field 'tv_teacher_canmeetcount'", TextView.class);
    target.tv_teacher_desc = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.tv_teacher_desc, "field 'tv_teacher_desc'", TextView.class);
    target.img_desc_icon = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.img_desc_icon, "field 'img_desc_icon'", ImageView.class);
    target.drawer = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.drawer, "field 'drawer'", SlidingDrawer.class);
    // If the layout lacks this view the lookup throws, and this description names the field and
    // the method it was needed for.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.view_bg, "field 'view_bg' and method 'viewClick'");
    target.view_bg = view;
    mViewBgView = view;
    // Clicks go through a debouncing listener before reaching viewClick, which tells the two
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.handle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.handle, "field 'handle'", MeetShopCartHeadView.class);
    target.content = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.content, "field 'content'", MeetShopCartContentView.class);
    // li_jiatou has no field on the activity. It is looked up only to attach the click listener,
    // so this object holds the only reference to it.
    view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.li_jiatou, "method 'viewClick'");
    mLiJiatouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetMainTeacherTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.ydcustomnavigationview = null;
    target.mycalendarmeetview = null;
    target.img_teacher_icon = null;
    target.tv_teacher_name = null;
    target.tv_teacher_score = null;
    target.tv_teacher_finishedmeetlesson = null;
    target.tv_teacher_canmeetcount = null;
    target.tv_teacher_desc = null;
    target.img_desc_icon = null;
    target.drawer = null;
    target.view_bg = null;
    target.scrollview = null;
    target.handle = null;
    target.content = null;

    // Listeners are removed through this object's own references, because the activity's view_bg
    // field is already null at this point.
    mViewBgView.setOnClickListener(null);
    mViewBgView = null;
    mLiJiatouView.setOnClickListener(null);
    mLiJiatouView = null;
  }
}

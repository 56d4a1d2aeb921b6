/*
 * Binds YdTk2DailyPractivce's views by id into its fields. Clicks on the left and right toolbar
 * buttons and the begin-study control all go to the activity's single onViewClicked, which has to
 * tell them apart by the view passed in. unbind reverses this: it nulls every bound field and
 * detaches the three click listeners, and it can run only once. The one-argument constructor binds
 * against the window's decor view.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2DailyPractivce_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind then finds it null and throws.
   */
  private YdTk2DailyPractivce target;

  /**
   * Kept only so unbind can remove the click listeners set on them after the target's fields are
   * gone.
   */
  private View viewtoolbarleft;
  private View viewydtk2btnbeginstudy;
  private View viewtoolbarright;

  public YdTk2DailyPractivce_ViewBinding(YdTk2DailyPractivce target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2DailyPractivce_ViewBinding(final YdTk2DailyPractivce target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    viewtoolbarleft = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous debounced
    // tap has been re-enabled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tk2_btn_begin_study, "field 'ydTk2BtnBeginStudy' and method 'onViewClicked'");
    // The begin-study control is cast to TextView, not Button, yet shares the same click handler
    // as the two toolbar buttons.
    target.ydTk2BtnBeginStudy = Utils.castView(view, R.id.yd_tk2_btn_begin_study, "field 'ydTk2BtnBeginStudy'", TextView.class);
    viewydtk2btnbeginstudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", Button.class);
    viewtoolbarright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields below have no click handling, so no reference to their views is kept for unbind.
    target.ydTk2IdNullView = Utils.findRequiredViewAsType(source, R.id.yd_tk2_id_null_view, "field 'ydTk2IdNullView'", YdTk2NullView.class);
    target.ydTk2RlRank = Utils.findRequiredViewAsType(source, R.id.yd_tk2_rl_rank, "field 'ydTk2RlRank'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolBarDoubleLayout = Utils.findRequiredViewAsType(source, R.id.tool_bar_double_layout, "field 'toolBarDoubleLayout'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type under this id fits.
    target.toolbar_bottom = Utils.findRequiredView(source, R.id.toolbar_bottom, "field 'toolbar_bottom'");
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ydTk2DetailDaogou = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_detail_daogou, "field 'ydTk2DetailDaogou'", RelativeLayout.class);
    target.ydTk2TextStudyNumber = Utils.findRequiredViewAsType(source, R.id.yd_tk2_text_study_number, "field 'ydTk2TextStudyNumber'", TextView.class);
    target.ydTk2TextStudyPeople = Utils.findRequiredViewAsType(source, R.id.yd_tk2_text_study_people, "field 'ydTk2TextStudyPeople'", TextView.class);
    target.ydTk2ExamNumber = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_number, "field 'ydTk2ExamNumber'", TextView.class);
    target.ydTk2ExamNumberName = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_number_name, "field 'ydTk2ExamNumberName'", TextView.class);
    target.ydTk2ExamScore = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_score, "field 'ydTk2ExamScore'", TextView.class);
    target.ydTk2ExamScoreName = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_score_name, "field 'ydTk2ExamScoreName'", TextView.class);
    // ydTk2DailyRankNumber is filled from R.id.yd_tk2_exam_time_name. The field and id names
    // differ, so look up the id when changing the layout.
    target.ydTk2DailyRankNumber = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_time_name, "field 'ydTk2DailyRankNumber'", TextView.class);
    target.ydTk2ExamTime = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_time, "field 'ydTk2ExamTime'", TextView.class);
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_view, "field 'tvTopView'", TextView.class);
  }

  @Override
  public void unbind() {
    YdTk2DailyPractivce target = this.target;
    // Guards against a second unbind. Clearing this.target right after the check marks the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds its views after
    // unbind.
    target.ydTk2IdNullView = null;
    target.ydTk2RlRank = null;
    target.title = null;
    target.toolBarDoubleLayout = null;
    target.toolbarLeft = null;
    target.toolbarRight = null;
    target.toolbar_bottom = null;
    target.ydTk2BtnBeginStudy = null;
    target.swipeTarget = null;
    target.ydTk2DetailDaogou = null;
    target.ydTk2TextStudyNumber = null;
    target.ydTk2TextStudyPeople = null;
    target.ydTk2ExamNumber = null;
    target.ydTk2ExamNumberName = null;
    target.ydTk2ExamScore = null;
    target.ydTk2ExamScoreName = null;
    target.ydTk2DailyRankNumber = null;
    target.ydTk2ExamTime = null;
    target.tvTopView = null;

    // Listeners are removed through the saved views, since the matching target fields were nulled
    // above.
    viewtoolbarleft.setOnClickListener(null);
    viewtoolbarleft = null;
    viewydtk2btnbeginstudy.setOnClickListener(null);
    viewydtk2btnbeginstudy = null;
    viewtoolbarright.setOnClickListener(null);
    viewtoolbarright = null;
  }
}

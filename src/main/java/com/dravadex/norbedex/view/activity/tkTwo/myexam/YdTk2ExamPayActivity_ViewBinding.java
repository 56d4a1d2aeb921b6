/*
 * Binds the views of YdTk2ExamPayActivity by resource id into the activity's fields and wires
 * three click handlers: back, markClick and toAnalysis. All lookups and listener setup happen in
 * the two-argument constructor. unbind reverses this by nulling every bound field and detaching
 * the listeners from the three clickable views kept in this object. A binding is meant to be
 * constructed once and unbound once, and a second unbind throws. Butterknife's required lookups
 * throw if a view is missing or has the wrong type, so the layout must contain every id used here.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.norbedex.R;

public class YdTk2ExamPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind nulls it, and that null is how a repeated unbind is
   * detected.
   */
  private YdTk2ExamPayActivity target;

  /**
   * The three View fields keep the raw clickable views so unbind can remove their listeners after
   * the activity's fields are already null.
   */
  private View toolbarLeftView;

  private View ydTiku2IdExamMarkView;

  private View ydTk2ExamAnalysisView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs or the required lookups fail.
   */
  public YdTk2ExamPayActivity_ViewBinding(YdTk2ExamPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdTk2ExamPayActivity_ViewBinding(final YdTk2ExamPayActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same uncast view can be stored for listener removal and
    // also cast into the field. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'back'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    toolbarLeftView = view;
    // Butterknife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", Button.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.toolbarBottom = Utils.findRequiredView(source, R.id.toolbar_bottom, "field 'toolbarBottom'");
    target.yd_tk2_exam_ranking = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_ranking, "field 'yd_tk2_exam_ranking'", TextView.class);
    target.ydTk2ExamScoreName = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_score_name, "field 'ydTk2ExamScoreName'", TextView.class);
    target.yd_tk2_exam_score = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_score, "field 'yd_tk2_exam_score'", TextView.class);
    target.ydTk2ExamNumberName = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_number_name, "field 'ydTk2ExamNumberName'", TextView.class);
    target.yd_tk2_exam_time = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_time, "field 'yd_tk2_exam_time'", TextView.class);
    target.ydTk2ExamTimeName = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_time_name, "field 'ydTk2ExamTimeName'", TextView.class);
    target.yd_tk2_exam_type = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_type, "field 'yd_tk2_exam_type'", TextView.class);
    target.yd_tk2_exam_tips = Utils.findRequiredViewAsType(source, R.id.yd_tk2_exam_tips, "field 'yd_tk2_exam_tips'", TextView.class);
    // Same pattern as the toolbar button: keep the raw view, cast into the field, then attach a
    // debounced listener calling markClick.
    view = Utils.findRequiredView(source, R.id.yd_tiku2_id_exam_mark, "field 'yd_tiku2_id_exam_mark' and method 'markClick'");
    target.yd_tiku2_id_exam_mark = Utils.castView(view, R.id.yd_tiku2_id_exam_mark, "field 'yd_tiku2_id_exam_mark'", TextView.class);
    ydTiku2IdExamMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tk2_exam_analysis, "field 'yd_tk2_exam_analysis' and method 'toAnalysis'");
    target.yd_tk2_exam_analysis = Utils.castView(view, R.id.yd_tk2_exam_analysis, "field 'yd_tk2_exam_analysis'", TextView.class);
    ydTk2ExamAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAnalysis();
      }
    });
    // The remaining views are field-only bindings with no listeners, so unbind only needs to null
    // them.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.tv_top_view = Utils.findRequiredViewAsType(source, R.id.tv_top_view, "field 'tv_top_view'", TextView.class);
    target.yd_tiku2_id_desc = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_desc, "field 'yd_tiku2_id_desc'", WebView.class);
    target.yd_tiku2_id_ic1 = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_ic1, "field 'yd_tiku2_id_ic1'", ImageView.class);
    target.yd_tiku2_id_ic2 = Utils.findRequiredViewAsType(source, R.id.yd_tiku2_id_ic2, "field 'yd_tiku2_id_ic2'", ImageView.class);
    target.scrollview = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.ll_rankingPart = Utils.findRequiredViewAsType(source, R.id.ll_rankingPart, "field 'll_rankingPart'", LinearLayout.class);
    target.line_ranking = Utils.findRequiredView(source, R.id.line_ranking, "field 'line_ranking'");
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled below.
    YdTk2ExamPayActivity target = this.target;
    // Guards against unbinding twice; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding onto views after they are
    // discarded.
    target.toolbarLeft = null;
    target.title = null;
    target.toolbarRight = null;
    target.toolbarBottom = null;
    target.yd_tk2_exam_ranking = null;
    target.ydTk2ExamScoreName = null;
    target.yd_tk2_exam_score = null;
    target.ydTk2ExamNumberName = null;
    target.yd_tk2_exam_time = null;
    target.ydTk2ExamTimeName = null;
    target.yd_tk2_exam_type = null;
    target.yd_tk2_exam_tips = null;
    target.yd_tiku2_id_exam_mark = null;
    target.yd_tk2_exam_analysis = null;
    target.swipeTarget = null;
    target.top = null;
    target.tvReview = null;
    target.bottom = null;
    target.tv_top_view = null;
    target.yd_tiku2_id_desc = null;
    target.yd_tiku2_id_ic1 = null;
    target.yd_tiku2_id_ic2 = null;
    target.scrollview = null;
    target.ll_rankingPart = null;
    target.line_ranking = null;

    // Each listener is an anonymous class that captures the activity, so removing it breaks the
    // view-to-activity reference before the stored view is forgotten.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    ydTiku2IdExamMarkView.setOnClickListener(null);
    ydTiku2IdExamMarkView = null;
    ydTk2ExamAnalysisView.setOnClickListener(null);
    ydTk2ExamAnalysisView = null;
  }
}

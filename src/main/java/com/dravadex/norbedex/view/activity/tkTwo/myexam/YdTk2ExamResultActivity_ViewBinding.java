/*
 * Wires the exam result screen's views into a YdTk2ExamResultActivity: the constructor resolves
 * thirty-seven views from a root view into the activity's fields, and unbind clears every one of
 * them. Two of those views, the left and right action buttons, also get click listeners that
 * forward to the activity's onViewClicked, and the binding keeps its own reference to each so
 * unbind can detach the listener. Lookups fail fast with a message naming the field when an id is
 * missing or a view has the wrong class. Construct once, then unbind once; a second unbind throws.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2ExamResultActivity_ViewBinding implements Unbinder {
    private YdTk2ExamResultActivity target;

    /**
     * Held apart from the activity's button fields so unbind can still reach the clickable views
     * and remove their listeners after it has nulled those fields.
     */
    private View leftActionView;
    private View rightActionView;

    public YdTk2ExamResultActivity_ViewBinding(YdTk2ExamResultActivity target) {
        // Uses the window's decor view as the search root, which needs the activity's content view
        // to be in place already.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the two anonymous click listeners below capture it.
     */
    public YdTk2ExamResultActivity_ViewBinding(final YdTk2ExamResultActivity target, View source) {
        this.target = target;

        // Only this id resolves against the imported R; every other lookup uses
        // com.dravadex.norbedex.R, so moving a layout id means checking which R it lives in.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
        target.ydTk2TextExamResult = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_exam_result, "field 'ydTk2TextExamResult'", TextView.class);
        target.ydTk2ImageExamResult = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_image_exam_result, "field 'ydTk2ImageExamResult'", ImageView.class);
        // findRequiredView checks only that the id exists and returns a plain View, so no class
        // check is made for this and the other untyped fields such as ydTk2BottomBtn and
        // ydTk2LlExamRemark.
        target.ydTk2LLExamScore = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_ll_exam_score, "field 'ydTk2LLExamScore'");
        target.ydTk2LLExamScoreZero = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_ll_exam_score_zero, "field 'ydTk2LLExamScoreZero'");
        target.ydTk2ExamScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_score, "field 'ydTk2ExamScore'", TextView.class);
        target.ydTk2ExamScoreName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_score_name, "field 'ydTk2ExamScoreName'", TextView.class);
        target.ydTk2ExamScoreInfo = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_score_info, "field 'ydTk2ExamScoreInfo'", TextView.class);
        target.ydTk2ExamNumber = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_number, "field 'ydTk2ExamNumber'", TextView.class);
        target.ydTk2ExamNumberName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_number_name, "field 'ydTk2ExamNumberName'", TextView.class);
        target.ydTk2ExamNumberInfo = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_number_info, "field 'ydTk2ExamNumberInfo'", TextView.class);
        target.ydTk2ExamTime = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_time, "field 'ydTk2ExamTime'", TextView.class);
        target.ydTk2ExamTimeName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_time_name, "field 'ydTk2ExamTimeName'", TextView.class);
        target.ydTk2ExamTimeInfo = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_time_info, "field 'ydTk2ExamTimeInfo'", TextView.class);
        target.ydTk2ExamType = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_type, "field 'ydTk2ExamType'", TextView.class);
        target.ydTk2ExamTrue = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_true, "field 'ydTk2ExamTrue'", TextView.class);
        target.ydTk2ExamFalse = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_false, "field 'ydTk2ExamFalse'", TextView.class);
        // The list is found under swipe_target, the same id the exam record screen uses for its
        // list, so each of those layouts needs a view with that id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.ydTk2TextExamRemarkTiShi = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_exam_remark_tishi, "field 'ydTk2TextExamRemarkTiShi'", LinearLayout.class);
        target.ydTk2TextExamRemark = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_text_exam_remark, "field 'ydTk2TextExamRemark'", TextView.class);
        // ydTk2BottomBtn is bound untyped and gets no listener here; only the left and right
        // action views are made clickable by this binding.
        target.ydTk2BottomBtn = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_bottom_btn, "field 'ydTk2BottomBtn'");
        // The message names both the field and the click method, since this one view serves both;
        // the view is fetched untyped first so it can take a listener whatever cast follows.
        leftActionView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_btn_left_action, "field 'ydTk2BtnLeftAction' and method 'onViewClicked'");
        // castView then checks that the found view is a TextView; the id is passed only so the
        // error message can name it.
        target.ydTk2BtnLeftAction = Utils.castView(leftActionView, com.dravadex.norbedex.R.id.yd_tk2_btn_left_action, "field 'ydTk2BtnLeftAction'", TextView.class);
        // Butterknife's debouncing listener shares one enabled flag across all its instances, so
        // after a click on either button any further click is ignored until the main thread has
        // run the re-enabling post.
        leftActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons call the same handler with the clicked view, so the activity must
                // tell them apart from that view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        rightActionView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_btn_right_action, "field 'ydTk2BtnRightAction' and method 'onViewClicked'");
        target.ydTk2BtnRightAction = Utils.castView(rightActionView, com.dravadex.norbedex.R.id.yd_tk2_btn_right_action, "field 'ydTk2BtnRightAction'", TextView.class);
        rightActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ydTk2ExamResultScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_result_score, "field 'ydTk2ExamResultScore'", TextView.class);
        target.ydTk2ExamLine = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_exam_line, "field 'ydTk2ExamLine'");
        target.yd_tk2_exam_rank_line = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_exam_rank_line, "field 'yd_tk2_exam_rank_line'");
        target.imag_yx = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.imag_yx, "field 'imag_yx'", ImageView.class);
        target.li_pm = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.li_pm, "field 'li_pm'", LinearLayout.class);
        target.li_exam_type = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.li_exam_type, "field 'li_exam_type'", LinearLayout.class);
        target.ydTk2LlExamRemark = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_ll_exam_remark, "field 'ydTk2LlExamRemark'");
        target.yd_tk2_py = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_py, "field 'yd_tk2_py'", LinearLayout.class);
        target.yd_tk2_exam_type_scroe = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_type_scroe, "field 'yd_tk2_exam_type_scroe'", TextView.class);
        target.yd_tk2_exam_tips = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_exam_tips, "field 'yd_tk2_exam_tips'", TextView.class);
        target.yd_tiku2_id_exam_mark = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku2_id_exam_mark, "field 'yd_tiku2_id_exam_mark'", TextView.class);
        target.yd_tk2_ll_exam_rank = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_ll_exam_rank, "field 'yd_tk2_ll_exam_rank'", LinearLayout.class);
        // rv_rank is a second RecyclerView besides recyclerView, found under its own id.
        target.rv_rank = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YdTk2ExamResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind stops at the guard rather than
        // running over an already cleared activity.
        this.target = null;

        // After this the activity's view fields are all null, so any activity code that runs after
        // unbind must not touch them.
        target.ydcustomnavigationview = null;
        target.emptyView = null;
        target.ydTk2TextExamResult = null;
        target.ydTk2ImageExamResult = null;
        target.ydTk2LLExamScore = null;
        target.ydTk2LLExamScoreZero = null;
        target.ydTk2ExamScore = null;
        target.ydTk2ExamScoreName = null;
        target.ydTk2ExamScoreInfo = null;
        target.ydTk2ExamNumber = null;
        target.ydTk2ExamNumberName = null;
        target.ydTk2ExamNumberInfo = null;
        target.ydTk2ExamTime = null;
        target.ydTk2ExamTimeName = null;
        target.ydTk2ExamTimeInfo = null;
        target.ydTk2ExamType = null;
        target.ydTk2ExamTrue = null;
        target.ydTk2ExamFalse = null;
        target.recyclerView = null;
        target.ydTk2TextExamRemarkTiShi = null;
        target.ydTk2TextExamRemark = null;
        target.ydTk2BottomBtn = null;
        target.ydTk2BtnLeftAction = null;
        target.ydTk2BtnRightAction = null;
        target.ydTk2ExamResultScore = null;
        target.ydTk2ExamLine = null;
        target.yd_tk2_exam_rank_line = null;
        target.imag_yx = null;
        target.li_pm = null;
        target.li_exam_type = null;
        target.ydTk2LlExamRemark = null;
        target.yd_tk2_py = null;
        target.yd_tk2_exam_type_scroe = null;
        target.yd_tk2_exam_tips = null;
        target.yd_tiku2_id_exam_mark = null;
        target.yd_tk2_ll_exam_rank = null;
        target.rv_rank = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer hold a path back to the activity; this has to run before the held view is nulled
        // on the next line.
        leftActionView.setOnClickListener(null);
        leftActionView = null;
        rightActionView.setOnClickListener(null);
        rightActionView = null;
    }
}

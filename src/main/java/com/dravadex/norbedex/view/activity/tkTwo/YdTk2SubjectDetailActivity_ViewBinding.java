/*
 * Connects the view fields of YdTk2SubjectDetailActivity to layout views by id. It also sends
 * clicks on three views to the activity's one onViewClicked method: today's practice button and
 * the last-record cancel and continue views. The constructor does all lookups and listener setup;
 * unbind nulls every field and removes the three listeners. Unbind must therefore run once and
 * only after construction. The handler's only argument is the clicked view, which is all it gets
 * to tell the three sources apart.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2SubjectDetailActivity_ViewBinding implements Unbinder {
    private YdTk2SubjectDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners. The activity has no fields for the cancel and
     * continue views, so these are the only references to them.
     */
    private View todayPracticeBtnView;
    private View lastCancelView;
    private View lastContinueView;

    public YdTk2SubjectDetailActivity_ViewBinding(YdTk2SubjectDetailActivity target) {
        // Views are searched under the window's decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners below can reach it.
     */
    public YdTk2SubjectDetailActivity_ViewBinding(final YdTk2SubjectDetailActivity target, View source) {
        this.target = target;

        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        // Each required lookup throws if the id is missing from the layout or the view is not the
        // expected type. The quoted text names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
        target.ydTk2Name = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku2_tk_name, "field 'ydTk2Name'", TextView.class);
        target.subjectChangeFra = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_subject_change_fra, "field 'subjectChangeFra'", FrameLayout.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both the field and the method.
        View view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_today_practice_btn, "field 'todayPracticeBtn' and method 'onViewClicked'");
        target.todayPracticeBtn = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_id_today_practice_btn, "field 'todayPracticeBtn'", TextView.class);
        todayPracticeBtnView = view;
        // ButterKnife's debouncing listener drops clicks on any debounced view until the main
        // thread runs its re-enable step, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.todayPracticeHint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_today_practice_hint, "field 'todayPracticeHint'", TextView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvQuestionCountTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_question_count_title, "field 'tvQuestionCountTitle'", TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_accuracy, "field 'tvAccuracy'", TextView.class);
        target.tvAccuracyTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_accuracy_title, "field 'tvAccuracyTitle'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_duration, "field 'tvDuration'", TextView.class);
        target.tvDurationTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_duration_title, "field 'tvDurationTitle'", TextView.class);
        // These two are bound as plain View with no type check, so any view type in the layout is
        // accepted.
        target.todayPracticeView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_today_practice_view, "field 'todayPracticeView'");
        target.statisticsView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_statistics_view, "field 'statisticsView'");
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_people_num, "field 'tvPeopleNum'", TextView.class);
        target.tvDayPracticeTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_day_practice_title, "field 'tvDayPracticeTitle'", TextView.class);
        target.tvDayPracticeRank = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_day_practice_rank, "field 'tvDayPracticeRank'", TextView.class);
        target.tvDayPracticeScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_day_practice_score, "field 'tvDayPracticeScore'", TextView.class);
        target.tvChapterName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_chapter_name, "field 'tvChapterName'", TextView.class);
        target.tvPaperName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_paper_name, "field 'tvPaperName'", TextView.class);
        target.tvQuickName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_quick_name, "field 'tvQuickName'", TextView.class);
        target.viewLastRecord = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_record, "field 'viewLastRecord'");
        target.lastRecordName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_name, "field 'lastRecordName'", TextView.class);
        target.lastRecordNum = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_num, "field 'lastRecordNum'", TextView.class);
        // Must be a RoundCornerProgressBar from the round-corner progress bar library, or the
        // lookup throws.
        target.lastRecordPb = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_pb, "field 'lastRecordPb'", RoundCornerProgressBar.class);
        target.ydProblemRecord = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_problem_record, "field 'ydProblemRecord'", LinearLayout.class);
        target.ydTvDataSet = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku2_tv_dataSet, "field 'ydTvDataSet'", TextView.class);
        target.collectionWrongLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku2_to_collectionsWrong, "field 'collectionWrongLayout'", LinearLayout.class);
        target.collectionFavorLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tiku2_to_collectionsFavor, "field 'collectionFavorLayout'", LinearLayout.class);
        target.chapterItemLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_chapter_item, "field 'chapterItemLayout'", LinearLayout.class);
        target.paperItemLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_paper_item, "field 'paperItemLayout'", LinearLayout.class);
        target.quickItemLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_quick_item, "field 'quickItemLayout'", LinearLayout.class);
        // Reusing the local view variable loses nothing, because the earlier view was already
        // saved in todayPracticeBtnView.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_cancle, "method 'onViewClicked'");
        lastCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Continue shares the same handler as cancel and the practice button.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_last_continue, "method 'onViewClicked'");
        lastContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YdTk2SubjectDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity sees null.
        target.ydcustomnavigationview = null;
        target.emptyView = null;
        target.ydTk2Name = null;
        target.subjectChangeFra = null;
        target.todayPracticeBtn = null;
        target.todayPracticeHint = null;
        target.tvQuestionCount = null;
        target.tvQuestionCountTitle = null;
        target.tvAccuracy = null;
        target.tvAccuracyTitle = null;
        target.tvDuration = null;
        target.tvDurationTitle = null;
        target.todayPracticeView = null;
        target.statisticsView = null;
        target.tvPeopleNum = null;
        target.tvDayPracticeTitle = null;
        target.tvDayPracticeRank = null;
        target.tvDayPracticeScore = null;
        target.tvChapterName = null;
        target.tvPaperName = null;
        target.tvQuickName = null;
        target.viewLastRecord = null;
        target.lastRecordName = null;
        target.lastRecordNum = null;
        target.lastRecordPb = null;
        target.ydProblemRecord = null;
        target.ydTvDataSet = null;
        target.collectionWrongLayout = null;
        target.collectionFavorLayout = null;
        target.chapterItemLayout = null;
        target.paperItemLayout = null;
        target.quickItemLayout = null;

        // Clearing each listener drops the anonymous listener's hold on target, and nulling the
        // saved view drops this binder's hold on the view.
        todayPracticeBtnView.setOnClickListener(null);
        todayPracticeBtnView = null;
        lastCancelView.setOnClickListener(null);
        lastCancelView = null;
        lastContinueView.setOnClickListener(null);
        lastContinueView = null;
    }
}

/*
 * Binds the exercise-result screen's views into the activity's fields and connects its two
 * analysis views to the activity's click handler. The two-argument constructor does every lookup
 * against a source view and fails as soon as a required id is missing or has the wrong type. The
 * one-argument form uses the window's decor view, so the content view must already be set. The two
 * clickable views are kept in fields because unbind must later detach their listeners. unbind may
 * run only once, and afterwards the target's view fields are null.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.tk.YdTk2SemicircleView;

public class YdTk2ExerciseResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private YdTk2ExerciseResultActivity target;

    /**
     * These are the same views stored in tvAllAnalyzing and tvErrorAnalyzing. They are kept here
     * only so unbind can remove their click listeners.
     */
    private View allAnalyzingView;
    private View errorAnalyzingView;

    public YdTk2ExerciseResultActivity_ViewBinding(YdTk2ExerciseResultActivity target) {
        // The decor view is the lookup root, so setContentView must have run first or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2ExerciseResultActivity_ViewBinding(final YdTk2ExerciseResultActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent from the layout or the view is not of the given class. This id comes from
        // com.norbedex.edu.ysk.R, while the others come from com.dravadex.norbedex.R.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_null_view, "field 'emptyView'", YdTk2NullView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_name, "field 'tvName'", TextView.class);
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_submit_time, "field 'tvSubmitTime'", TextView.class);
        target.semicircleView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_semicircle_view, "field 'semicircleView'", YdTk2SemicircleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        // Untyped lookups like this one only check that the view exists, not its class.
        target.viewAnalyzingButton = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_analyzing_button, "field 'viewAnalyzingButton'");
        View view;
        // The view is found once as a plain View so that the same instance can be cast into the
        // field and also given a listener.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_all_analyzing, "field 'tvAllAnalyzing' and method 'onViewClicked'");
        target.tvAllAnalyzing = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_id_all_analyzing, "field 'tvAllAnalyzing'", TextView.class);
        allAnalyzingView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Both analysis views share onViewClicked, so the activity must tell them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_error_analyzing, "field 'tvErrorAnalyzing' and method 'onViewClicked'");
        target.tvErrorAnalyzing = Utils.castView(view, com.dravadex.norbedex.R.id.yd_tk2_id_error_analyzing, "field 'tvErrorAnalyzing'", TextView.class);
        errorAnalyzingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.idHalfVnv = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_half_cnv, "field 'idHalfVnv'");
        target.tvDatika = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_datika, "field 'tvDatika'", TextView.class);
        target.ydTk2IdScore = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_score, "field 'ydTk2IdScore'", TextView.class);
        target.tvHalf = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_tv_half, "field 'tvHalf'");
    }

    @Override
    public void unbind() {
        YdTk2ExerciseResultActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity's views be released. The activity must not touch
        // these fields after unbinding.
        target.ydcustomnavigationview = null;
        target.emptyView = null;
        target.scrollView = null;
        target.tvName = null;
        target.tvSubmitTime = null;
        target.semicircleView = null;
        target.recyclerView = null;
        target.viewAnalyzingButton = null;
        target.tvAllAnalyzing = null;
        target.tvErrorAnalyzing = null;
        target.idHalfVnv = null;
        target.tvDatika = null;
        target.ydTk2IdScore = null;
        target.tvHalf = null;

        // The listeners hold the activity through target, so they are removed to stop the views
        // from keeping it reachable.
        allAnalyzingView.setOnClickListener(null);
        allAnalyzingView = null;
        errorAnalyzingView.setOnClickListener(null);
        errorAnalyzingView = null;
    }
}

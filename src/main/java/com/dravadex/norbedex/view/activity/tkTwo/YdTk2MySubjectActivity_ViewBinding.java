/*
 * Binds the my-subject screen's views into the activity's fields and connects the trial banner's
 * close button to onViewClicked. Lookups run against a source view, by default the window's decor
 * view, and throw if a required id is missing or of the wrong type. Only the close button gets a
 * listener, so it is the only view stored here for unbind to detach. unbind may run once, and it
 * clears both the target reference and every bound field.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class YdTk2MySubjectActivity_ViewBinding implements Unbinder {
    private YdTk2MySubjectActivity target;

    /**
     * The trial banner's close button has no field in the activity. It is kept here only so unbind
     * can remove its listener.
     */
    private View deleteView;

    public YdTk2MySubjectActivity_ViewBinding(YdTk2MySubjectActivity target) {
        // The decor view works as a lookup root only after setContentView, which the activity
        // calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2MySubjectActivity_ViewBinding(final YdTk2MySubjectActivity target, View source) {
        this.target = target;

        // This id comes from com.norbedex.edu.ysk.R, matching the activity's annotation, while the
        // rest come from com.dravadex.norbedex.R.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.segmentTabLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tik2_stl, "field 'segmentTabLayout'", SegmentTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_nvp, "field 'viewPager'", NoScrollViewPager.class);
        target.tvRank = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_rank, "field 'tvRank'", TextView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_accuracy, "field 'tvAccuracy'", TextView.class);
        target.tvKbCount = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_duration, "field 'tvKbCount'", TextView.class);
        target.tvKbCountTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_duration_title, "field 'tvKbCountTitle'", TextView.class);
        // Untyped lookups check only that the view is present.
        target.tiyanDayView = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_id_tiyan_day, "field 'tiyanDayView'");
        target.tvTiyanDayHint = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_tiyan_day_hint, "field 'tvTiyanDayHint'", TextView.class);
        target.yd_adview = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_adview, "field 'yd_adview'", YDADView.class);
        target.yd_view_space = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_view_space, "field 'yd_view_space'");
        View view;
        // The close button is looked up only to attach the listener.
        view = Utils.findRequiredView(source, com.dravadex.norbedex.R.id.yd_tk2_tiyan_day_delete, "method 'onViewClicked'");
        deleteView = view;
        // The listener is debounced, so a burst of taps dismisses the banner once. The activity's
        // switch on the view id handles the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        YdTk2MySubjectActivity target = this.target;
        // A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ydcustomnavigationview = null;
        target.segmentTabLayout = null;
        target.viewPager = null;
        target.tvRank = null;
        target.tvQuestionCount = null;
        target.tvAccuracy = null;
        target.tvKbCount = null;
        target.tvKbCountTitle = null;
        target.tiyanDayView = null;
        target.tvTiyanDayHint = null;
        target.yd_adview = null;
        target.yd_view_space = null;

        // Removing the listener drops the reference to the activity that it holds through target.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

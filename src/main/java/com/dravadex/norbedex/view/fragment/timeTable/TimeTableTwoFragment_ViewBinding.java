/*
 * Connects the fragment's view fields to views in the inflated layout and sends clicks on the two
 * calendar arrows to onViewClick, the pattern ButterKnife binding classes follow. The constructor
 * binds everything at once, and unbind reverses it by clearing the fields and detaching the arrow
 * listeners. After that, the arrows no longer call into the fragment.
 */
package com.dravadex.norbedex.view.fragment.timeTable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.Miui9Calendar;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class TimeTableTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Cleared by unbind; a second unbind call then throws.
     */
    private TimeTableTwoFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View preClickView;
    private View nextClickView;

    public TimeTableTwoFragment_ViewBinding(final TimeTableTwoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws here with a message naming the field,
        // so a layout change fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
        target.miui9calendar = Utils.findRequiredViewAsType(source, R.id.miui9calendar, "field 'miui9calendar'", Miui9Calendar.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_calendar_pre, "field 'img_calendar_pre' and method 'onViewClick'");
        target.img_calendar_pre = Utils.castView(view, R.id.img_calendar_pre, "field 'img_calendar_pre'", ImageView.class);
        preClickView = view;
        // The debouncing listener lets ButterKnife ignore rapid repeated taps, so one burst of
        // taps pages the calendar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_calendar_next, "field 'img_calendar_next' and method 'onViewClick'");
        target.img_calendar_next = Utils.castView(view, R.id.img_calendar_next, "field 'img_calendar_next'", ImageView.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.img_shouqi = Utils.findRequiredViewAsType(source, R.id.img_shouqi, "field 'img_shouqi'", ImageView.class);
        target.img_zhankai = Utils.findRequiredViewAsType(source, R.id.img_zhankai, "field 'img_zhankai'", ImageView.class);
        target.yd_adview = Utils.findRequiredViewAsType(source, R.id.yd_adview, "field 'yd_adview'", YDADView.class);
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, com.norbedex.edu.ysk.R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    }

    @Override
    public void unbind() {
        TimeTableTwoFragment target = this.target;
        // Guards against a double unbind, since the target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.miui9calendar = null;
        target.tv_date = null;
        target.img_calendar_pre = null;
        target.img_calendar_next = null;
        target.img_shouqi = null;
        target.img_zhankai = null;
        target.yd_adview = null;
        target.ydcustomnavigationview = null;

        // Detaching the listeners keeps the arrow views from calling onViewClick on a fragment
        // whose views are gone.
        preClickView.setOnClickListener(null);
        preClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}

/*
 * Fills the activity's view fields by id from a source view and routes clicks on the back-to-top
 * text and the tab-bar back button to toTop and back through debouncing listeners.
 * findRequiredView fails when an id is missing from the source, so every listed id must exist in
 * the layout. unbind reverses the work: it nulls the fields, detaches both listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.CoursePackageBottomView;

public class CoursePackageDetailActivityModeTwo_ViewBinding implements Unbinder {
    private CoursePackageDetailActivityModeTwo target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View moveTopView;
    private View tabBackView;

    public CoursePackageDetailActivityModeTwo_ViewBinding(CoursePackageDetailActivityModeTwo target) {
        // Uses the window's decor view as the source, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CoursePackageDetailActivityModeTwo_ViewBinding(final CoursePackageDetailActivityModeTwo target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.linearView = Utils.findRequiredViewAsType(source, R.id.linearView, "field 'linearView'", LinearLayout.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", CoursePackageBottomView.class);
        target.ll_tab = Utils.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
        // This text view is both a field and a click target, so it is fetched once and then cast.
        view = Utils.findRequiredView(source, R.id.yd_tv_move_top, "field 'yd_tv_move_top' and method 'toTop'");
        target.yd_tv_move_top = Utils.castView(view, R.id.yd_tv_move_top, "field 'yd_tv_move_top'", TextView.class);
        moveTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toTop();
            }
        });
        target.activityScroll = Utils.findRequiredViewAsType(source, R.id.activityScroll, "field 'activityScroll'", ScrollView.class);
        // The back button has no field; only its listener is wired.
        view = Utils.findRequiredView(source, R.id.btn_tab_back, "method 'back'");
        tabBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        CoursePackageDetailActivityModeTwo target = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.linearView = null;
        target.bottomView = null;
        target.ll_tab = null;
        target.yd_tv_move_top = null;
        target.activityScroll = null;

        moveTopView.setOnClickListener(null);
        moveTopView = null;
        tabBackView.setOnClickListener(null);
        tabBackView = null;
    }
}

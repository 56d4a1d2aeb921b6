/*
 * Connects the three view fields of YdTk2ProblemRecordActivity to the layout views with matching
 * ids, and nulls them again on unbind.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class YdTk2ProblemRecordActivity_ViewBinding implements Unbinder {
    private YdTk2ProblemRecordActivity target;

    public YdTk2ProblemRecordActivity_ViewBinding(YdTk2ProblemRecordActivity target) {
        // Views are searched under the window's decor view, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public YdTk2ProblemRecordActivity_ViewBinding(YdTk2ProblemRecordActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, and names the field in the
        // message.
        target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
        target.segmentTabLayout = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tik2_stl, "field 'segmentTabLayout'", SegmentTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.yd_tk2_id_chapter_nvp, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        YdTk2ProblemRecordActivity target = this.target;
        // Clearing target first marks this binder as spent, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ydcustomnavigationview = null;
        target.segmentTabLayout = null;
        target.viewPager = null;
    }
}

/*
 * Binds the views of a MeetLiveFragment layout to that fragment's fields and later releases them.
 * The constructor first lets the BaseFragment_ViewBinding parent bind its own part. It then looks
 * up each required view in source by id, casts it to the field's type, and gives five fields lists
 * of three views each. unbind must be called once, after binding; it clears every field here and
 * then hands off to the parent.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDVerLineHeadView;

public class MeetLiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment only while bound; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MeetLiveFragment target;

  public MeetLiveFragment_ViewBinding(MeetLiveFragment target, View source) {
    // The parent binds first, so its fields are in place before this class assigns its own.
    super(target, source);

    this.target = target;

    // Every lookup is required: findRequiredViewAsType fails if the id is absent from source or
    // the view is not of the given class, so the layout must contain each id listed here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tv_hint_msg'", EmptyHintView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_meet_course_live_content, "field 'contentLayout'", LinearLayout.class);
    target.sortImg = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'sortImg'", ImageView.class);
    target.todaySortImg = Utils.findRequiredViewAsType(source, R.id.todaySortImg, "field 'todaySortImg'", ImageView.class);
    target.futureSortImg = Utils.findRequiredViewAsType(source, R.id.futureSortImg, "field 'futureSortImg'", ImageView.class);
    // Each list keeps a fixed order, with index 0 to 2 matching the ids ending in 0 to 2;
    // listFilteringNull drops null entries, although required lookups throw rather than return
    // null.
    target.tv_empty_hints = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_empty_hint0, "field 'tv_empty_hints'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_empty_hint1, "field 'tv_empty_hints'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_empty_hint2, "field 'tv_empty_hints'", TextView.class));
    target.tv_load_mores = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_load_more0, "field 'tv_load_mores'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_load_more1, "field 'tv_load_mores'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_load_more2, "field 'tv_load_mores'", TextView.class));
    target.tv_head_titles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.yd_verline_title0, "field 'tv_head_titles'", YDVerLineHeadView.class),
        Utils.findRequiredViewAsType(source, R.id.yd_verline_title1, "field 'tv_head_titles'", YDVerLineHeadView.class),
        Utils.findRequiredViewAsType(source, R.id.yd_verline_title2, "field 'tv_head_titles'", YDVerLineHeadView.class));
    target.recyclerViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recyclerview0, "field 'recyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerViews'", RecyclerView.class));
    // By id, the order here is today, follow, history, so index 0 is the today title layout.
    target.linearLayoutTitles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.yd_meet_course_live_today_title_layout, "field 'linearLayoutTitles'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.yd_meet_course_live_follow_title_layout, "field 'linearLayoutTitles'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.yd_meet_course_live_history_title_layout, "field 'linearLayoutTitles'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    MeetLiveFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The binding drops its own reference before clearing the fragment's fields.
    this.target = null;

    target.mScrollView = null;
    target.tv_hint_msg = null;
    target.contentLayout = null;
    target.sortImg = null;
    target.todaySortImg = null;
    target.futureSortImg = null;
    target.tv_empty_hints = null;
    target.tv_load_mores = null;
    target.tv_head_titles = null;
    target.recyclerViews = null;
    target.linearLayoutTitles = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}

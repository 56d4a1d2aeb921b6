/*
 * Wires a CoursePackageDetailFragment to its layout by looking up sixteen views in the given
 * source view and storing them in the fragment's fields. The constructor binds the base class's
 * views first and then this class's views. unbind reverses this: it releases the fragment
 * reference, nulls the same sixteen fields, and then lets the base class release its own bindings.
 * Each instance can be unbound only once.
 */
package com.dravadex.norbedex.view.fragment.coursePackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDVerLineHeadView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;

public final class CoursePackageDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment's fields; it is set to null in unbind, which marks
   * this binding as already cleared.
   */
  private CoursePackageDetailFragment target;

  public CoursePackageDetailFragment_ViewBinding(CoursePackageDetailFragment target, View source) {
    // The base binding runs first, so the fields it owns are populated before this class fills the
    // fragment's own view fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class, so the layout must contain all sixteen ids with matching view types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ydvl_pkg_info = Utils.findRequiredViewAsType(source, R.id.ydvl_pkg_info, "field 'ydvl_pkg_info'", YDVerLineHeadView.class);
    target.yd_verline_vip = Utils.findRequiredViewAsType(source, R.id.yd_verline_vip, "field 'yd_verline_vip'", YDVerLineHeadView.class);
    target.liDesc = Utils.findRequiredViewAsType(source, R.id.li_desc, "field 'liDesc'", LinearLayout.class);
    // This id comes from the com.gensee.demo R class rather than the app's own R, so the inflated
    // layout must use that package's recyclerview id.
    target.recyclerview = Utils.findRequiredViewAsType(source, com.gensee.demo.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.liTeacher = Utils.findRequiredViewAsType(source, R.id.li_teacher, "field 'liTeacher'", LinearLayout.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", BridgeWebView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyHintView.class);
    target.tv_valide_time_title = Utils.findRequiredViewAsType(source, R.id.tv_valide_time_title, "field 'tv_valide_time_title'", TextView.class);
    target.tv_valide_time = Utils.findRequiredViewAsType(source, R.id.tv_valide_time, "field 'tv_valide_time'", TextView.class);
    target.tv_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);
    target.tv_gd_num = Utils.findRequiredViewAsType(source, R.id.tv_gd_num, "field 'tv_gd_num'", TextView.class);
    target.mi_recyclerview = Utils.findRequiredViewAsType(source, R.id.membership_interests_recyclerview, "field 'mi_recyclerview'", RecyclerView.class);
    target.mi_member = Utils.findRequiredViewAsType(source, R.id.membership_interests_li_member, "field 'mi_member'", LinearLayout.class);
    target.courseExamAndTestView = Utils.findRequiredViewAsType(source, R.id.yd_view_exam_test, "field 'courseExamAndTestView'", CourseExamAndTestView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePackageDetailFragment target = this.target;
    // Calling unbind a second time fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled means any later unbind hits the check
    // above.
    this.target = null;

    target.tvName = null;
    target.ydvl_pkg_info = null;
    target.yd_verline_vip = null;
    target.liDesc = null;
    target.recyclerview = null;
    target.liTeacher = null;
    target.mDescribe = null;
    target.empty_view = null;
    target.tv_valide_time_title = null;
    target.tv_valide_time = null;
    target.tv_buy_num = null;
    target.tv_gd_num = null;
    target.mi_recyclerview = null;
    target.mi_member = null;
    target.courseExamAndTestView = null;
    target.tv_price = null;

    // The base class is unbound last, after this class has released its own references.
    super.unbind();
  }
}

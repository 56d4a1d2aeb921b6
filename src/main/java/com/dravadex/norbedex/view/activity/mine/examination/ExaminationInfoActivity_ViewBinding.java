/*
 * Binds five views of ExaminationInfoActivity to its fields and releases them on unbind. The
 * constructor looks up each id under the given root, checks the view's type and assigns it to the
 * field. unbind nulls the same five fields and can run only once.
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ExaminationInfoActivity_ViewBinding implements Unbinder {
  private ExaminationInfoActivity target;

  public ExaminationInfoActivity_ViewBinding(ExaminationInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The navigation bar id comes from the ysk R class and the other four from the norbedex R
   * class. All five must be in the inflated layout or binding throws.
   */
  public ExaminationInfoActivity_ViewBinding(ExaminationInfoActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.exeTvTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exe_tv_title, "field 'exeTvTitle'", TextView.class);
    target.examInfoTitleContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_info_title_content, "field 'examInfoTitleContent'", TextView.class);
    target.examInfoTvSignFlag = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_info_tv_sign_info_flag, "field 'examInfoTvSignFlag'", TextView.class);
    // This screen's list is bound as examInfoEdRecycle from exam_info_ed_recycle, while the detail
    // screen binds its list under a different id.
    target.examInfoEdRecycle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_info_ed_recycle, "field 'examInfoEdRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExaminationInfoActivity target = this.target;
    // The target is captured and cleared before the fields are nulled, so a repeated unbind throws
    // at once rather than touching a released screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.exeTvTitle = null;
    target.examInfoTitleContent = null;
    target.examInfoTvSignFlag = null;
    target.examInfoEdRecycle = null;
  }
}

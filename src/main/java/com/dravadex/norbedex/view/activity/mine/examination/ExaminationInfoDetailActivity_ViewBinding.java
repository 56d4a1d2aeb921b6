/*
 * Binds the header views and the detail list of ExaminationInfoDetailActivity to its fields, using
 * the ids named in its BindView annotations, and nulls them again on unbind. Each lookup throws if
 * the id is missing from the layout or the view has another type.
 */
package com.dravadex.norbedex.view.activity.mine.examination;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

public class ExaminationInfoDetailActivity_ViewBinding implements Unbinder {
  private ExaminationInfoDetailActivity target;

  public ExaminationInfoDetailActivity_ViewBinding(ExaminationInfoDetailActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationInfoDetailActivity_ViewBinding(ExaminationInfoDetailActivity target, View source) {
    this.target = target;

    target.ydcustomnavigationview = Utils.findRequiredViewAsType(source, R.id.ydcustomnavigationview, "field 'ydcustomnavigationview'", YDCustomNavigationView.class);
    target.exeTvTitle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exe_tv_title, "field 'exeTvTitle'", TextView.class);
    target.examInfoTitleContent = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_info_title_content, "field 'examInfoTitleContent'", TextView.class);
    target.examInfoTvSignFlag = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.exam_info_tv_sign_info_flag, "field 'examInfoTvSignFlag'", TextView.class);
    // The list is found under detail_recycle, the view that initRecycle later configures, so
    // binding must finish before initViewsAndData runs.
    target.detail_recycle = Utils.findRequiredViewAsType(source, com.dravadex.norbedex.R.id.detail_recycle, "field 'detail_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExaminationInfoDetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ydcustomnavigationview = null;
    target.exeTvTitle = null;
    target.examInfoTitleContent = null;
    target.examInfoTvSignFlag = null;
    target.detail_recycle = null;
  }
}

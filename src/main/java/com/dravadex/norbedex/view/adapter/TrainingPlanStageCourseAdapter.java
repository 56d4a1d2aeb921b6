/*
 * Lists CourseBean rows in the course layout with no stage headers, passing all binding to
 * TrainingPlanStageTypesAdapter.initItemInfo.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.dravadex.norbedex.R;

/**
 * 2级目录课程item
 */
public class TrainingPlanStageCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
 static String YDHXSTRING = "示例企业集团";
 public TrainingPlanStageCourseAdapter() {
  super(R.layout.item_tp_stage_type_lv1);
 }

 @Override
 protected void convert(BaseViewHolder helper, CourseBean item) {
  // With isMutil false, initItemInfo also sets the top connector line, hiding it on the first row.
  TrainingPlanStageTypesAdapter.initItemInfo(this, helper, helper.getAbsoluteAdapterPosition(), mContext,false);
 }
}

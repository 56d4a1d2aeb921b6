/*
 * Binds each TrainingPlanBean to one row of the training camp list. convert fills in the name, a
 * "stages | courses | learners" line, the validity time and two price spans from the private
 * helpers. It then looks up the serialize code in TrainingPlanSerializeEnum to label, colour or
 * hide the status tag, and sets the top margin of the li_name block to match.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.TrainingPlanBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.typeEnum.TrainingPlanSerializeEnum;
import com.dravadex.norbedex.R;

/**
 * 特训营列表
 */
public class TrainingPlanListAdapter extends BaseQuickAdapter<TrainingPlanBean, BaseViewHolder> {
 static String YDHXSTRING = "示例企业集团";
 public TrainingPlanListAdapter() {
  super(R.layout.item_training_plan_list);
 }

 @Override
 protected void convert(BaseViewHolder helper, TrainingPlanBean item) {
  TextView tv_name = helper.getView(R.id.item_name);
  TextView item_jd = helper.getView(R.id.item_jd);
  TextView item_valide_time = helper.getView(R.id.item_valide_time);
  TextView item_course_free = helper.getView(R.id.item_course_free);
  TextView item_course_old_price = helper.getView(R.id.item_course_old_price);
  SuperButton tv_type = helper.getView(R.id.item_type);
  // Margins are written into li_name's existing params object, so every case of the switch below
  // sets them; otherwise a recycled row would keep the previous row's margin.
  LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)((LinearLayout)helper.getView(R.id.li_name)).getLayoutParams();
  tv_name.setText(item.getName());
  item_jd.setText(item.getStageCount()+"个阶段 | "+item.getCourseCount()+"课程 | "+item.getSignUp()+"人学习");
  item_valide_time.setText(item.getValidityTime());
  item_course_free.setText(getRealPriceContent(item).create());
  item_course_old_price.setText(getOriginalPriceContent(item).create());
  TrainingPlanSerializeEnum trainingPlanSerializeEnum= TrainingPlanSerializeEnum.getTypeEnumByCode(item.getSerialize());
  tv_type.setText(trainingPlanSerializeEnum.getDesc());
  switch (trainingPlanSerializeEnum){
   //隐藏标签
   case STATE_NO:
   {
    // With the tag hidden, the name block sits 7dp from the top; both visible-tag cases use 15dp.
    tv_type.setVisibility(View.GONE);
    layoutParams.setMargins(0, CommonUtil.dip2px(YunApplation.getYunApplation(),7),0,0);
    break;
   }
   //更新中
   case STATE_UPDATEING:
   {
    tv_type.setVisibility(View.VISIBLE);
    tv_type.setShapeSolidColor(CommonUtil.getSysColor(R.color.red_third)).setUseShape();
    layoutParams.setMargins(0, CommonUtil.dip2px(YunApplation.getYunApplation(),15),0,0);
    break;
   }
   //已完结
   case STATE_COMPLETE:
   {
    tv_type.setVisibility(View.VISIBLE);
    tv_type.setShapeSolidColor(CommonUtil.getThemeColor()).setUseShape();
    layoutParams.setMargins(0, CommonUtil.dip2px(YunApplation.getYunApplation(),15),0,0);
    break;
   }
  }
 }
 /**
  * For any sellType other than 0 the span stays empty, so the view shows nothing. For sellType 0,
  * a real price of exactly 0.00 gives 免费, and any other value gives the yuan sign plus
  * covertYuanToString of the price.
  */
 private SpanUtils getRealPriceContent(TrainingPlanBean bean) {
  SpanUtils spanUtils = new SpanUtils();
  if (bean.getSellType() == 0) {
   if(bean.getRealPrice()==0.00d){
    spanUtils.append("免费");
   }else {
    spanUtils.append(
            "￥" + CommonUtil.covertYuanToString(bean.getRealPrice()));
   }
  }
  return spanUtils;
 }
 private SpanUtils getOriginalPriceContent(TrainingPlanBean bean) {
  SpanUtils spanUtils = new SpanUtils();
  // The original price is shown struck through only for sellType 0 with a non-zero price, so a
  // free plan with no list price leaves this view empty.
  if (bean.getSellType() == 0 && bean.getOriginalPrice()!=0.0) {
   spanUtils.append(
           "￥" + CommonUtil.covertYuanToString(bean.getOriginalPrice())).setStrikethrough();
  }
  return spanUtils;
 }
}

/*
 * Shows a training camp's stages as expandable headers (view type 0, TrainingPlanStageTypesBean)
 * with their courses (view type 1, CourseBean) inserted below when expanded. Header rows show the
 * title, the number of sub items and an arrow that follows the expanded state; tapping a header
 * calls expand or collapse and then redraws the arrow. Course rows are bound by the static
 * initItemInfo, which TrainingPlanStageCourseAdapter also uses. A left connector line runs through
 * the rows, with its top part hidden on the first row and its bottom part removed on the last row
 * of the whole list.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.TrainingPlanStageTypesBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.List;

/**
 * 特训营上部分 多层目录adapter
 */
public class TrainingPlanStageTypesAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
 static String YDHXSTRING = "示例企业集团";
 BaseActivity activity;

 /**
  * convert casts items by view type, so data of type 0 must be TrainingPlanStageTypesBean and data
  * of type 1 must be CourseBean.
  */
 public TrainingPlanStageTypesAdapter(List<MultiItemEntity> data, BaseActivity activity) {
  super(data);
  addItemType(0, R.layout.item_tp_stage_type_lv0);
  addItemType(1, R.layout.item_tp_stage_type_lv1);
  this.activity=activity;
 }
 @Override
 protected void convert(BaseViewHolder helper, MultiItemEntity item) {
  int position=helper.getAbsoluteAdapterPosition();
  switch (helper.getItemViewType()) {
   case 0:
    TrainingPlanStageTypesBean tptb = (TrainingPlanStageTypesBean) item;
    View view_left_line = helper.getView(R.id.view_left_line);
    View view_left_bottom_line = helper.getView(R.id.view_left_bottom_line);
    TextView tv_name = helper.getView(R.id.tv_name);
    TextView tv_course_num = helper.getView(R.id.tv_course_num);
    ImageView image_arrow = helper.getView(R.id.image_arrow);
    tv_name.setText(tptb.getTitle());
    initHeadExpandImage(tptb,image_arrow);
    // If getSubItems returns null, size() throws, the count stays 0 and the header shows zero
    // courses.
    int childsize=0;
    try {
     childsize=tptb.getSubItems().size();
    }catch (Exception e){

    }
    tv_course_num.setText(mContext.getString(R.string.sps_course_name,childsize));
    // INVISIBLE keeps the space of the top line on the first row, while GONE on the last row
    // removes the bottom line entirely.
    if (position == 0) {
     view_left_line.setVisibility(View.INVISIBLE);
    } else {
     view_left_line.setVisibility(View.VISIBLE);
    }
    if (position == getItemCount() - 1) {
     view_left_bottom_line.setVisibility(View.GONE);
    } else {
     view_left_bottom_line.setVisibility(View.VISIBLE);
    }
    helper.getView(R.id.li_all).setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      // The position is read when the click happens rather than taken from bind time, because
      // expanding or collapsing a header above shifts this row.
      int pos = helper.getAdapterPosition();
      if (tptb.isExpanded()) {
       collapse(pos);
      } else {
       expand(pos);
      }
      initHeadExpandImage(tptb,image_arrow);
     }
    });
    break;
   case 1:
    // isMutil true leaves the top line untouched and only the bottom line is toggled.
    // li_course_all clicks are passed to the adapter's child click listener.
    initItemInfo(this, helper, position, mContext, true);
    helper.addOnClickListener(R.id.li_course_all);
    break;
  }
 }

 private void initHeadExpandImage(TrainingPlanStageTypesBean bean, ImageView imageView) {
  imageView.setImageResource(bean.isExpanded() ? R.drawable.arrow_up_course_selected : R.drawable.arrow_down_course_unselected);
 }

 /**
  * position must index the adapter's data: it is used to fetch the item, which is cast to
  * CourseBean, and it is compared with getItemCount for the last-row check.
  */
 public static void initItemInfo(BaseQuickAdapter baseQuickAdapter,BaseViewHolder helper, int position, Context mContext,boolean isMutil) {
  CourseBean item = (CourseBean) baseQuickAdapter.getItem(position);
  TextView tv_name = helper.getView(R.id.tv_name);
  SuperButton item_course_type = helper.getView(R.id.item_course_type);
  RoundedImageView item_course_image = helper.getView(R.id.item_course_image);
  TextView tv_price = helper.getView(R.id.tv_price);
  TextView tv_course_num = helper.getView(R.id.tv_course_num);
  TextView item_course_buy_num = helper.getView(R.id.item_course_buy_num);
  View view_left_line = helper.getView(R.id.view_left_line);
  View view_left_bottom_line = helper.getView(R.id.view_left_bottom_line);

  if(!isMutil){
   if (position == 0) {
    view_left_line.setVisibility(View.INVISIBLE);
   } else {
    view_left_line.setVisibility(View.VISIBLE);
   }
  }

  if (position == baseQuickAdapter.getItemCount() - 1) {
   view_left_bottom_line.setVisibility(View.GONE);
  } else {
   view_left_bottom_line.setVisibility(View.VISIBLE);
  }

  tv_name.setText(item.getName());

  //设置课程封面
  GlideApp.with(mContext)
          .load(CommonUtil.getImageUrl(item.getCover()))
          .error(R.mipmap.img_default).into(item_course_image);


  item_course_buy_num.setText(item.getBaseNum() + item.getPayNum() + "人学习");

  // 限制学习时显示未解锁
  if(item.isLimitLearn()){
   tv_course_num.setText("未解锁");
  }else {
   // Cleared explicitly so that a recycled row does not keep 未解锁 from a locked course.
   tv_course_num.setText("");
  }
  item_course_type.setText(item.getTypeName());

  double realPrice = item.getRealPrice();

  // Price text, colour and size are set only for sellType 0; otherwise tv_price is cleared.
  if (item.getSellType() == 0) {
   if(realPrice==0.00d){
    tv_price.setText("免费");
    tv_price.setTextColor(CommonUtil.getColor(R.color.free_color));
    tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
   }else {
    // The price is split at the dot so the integer part can be bold. For example, if
    // covertYuanToString returns "12.50", the row shows bold "￥12", then "." and "50", all in
    // price_color at 14sp.
    String realPriceStr = CommonUtil.covertYuanToString(realPrice);
    String desPrice = "";
    if (realPriceStr.contains(".")) {
     String[] arr = realPriceStr.split("\\.");
     if (arr.length > 1) {
      realPriceStr = arr[0];
      desPrice = arr[1];
     }
    }
    SpanUtils sp = new SpanUtils();
    sp.append("￥" + realPriceStr)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
            .setFontSize(YDAutoSizeUtils.sp2px(14))
            .setBold()
            .append(".")
            .append(desPrice)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
            .setFontSize(YDAutoSizeUtils.sp2px(14));
    tv_price.setText(sp.create());
   }
  } else {
   tv_price.setText("");
  }
 }
}

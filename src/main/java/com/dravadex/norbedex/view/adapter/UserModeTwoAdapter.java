/*
 * Binds UserHold entries into list rows whose icon size follows the ThemeModeEnum passed in:
 * MODE_THREE uses the mode3 width and every other mode uses the mode2 width. Each row shows an
 * icon, a title with an unread badge, an optional top space and a divider indented past the icon.
 * A throttled click builds an ARouter postcard from the entry's router path, adds its bundle and
 * the displayed title, then navigates. The download page first asks for storage permission.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.view.bean.UserHold;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserModeTwoAdapter extends BaseQuickAdapter<UserHold, BaseViewHolder> {
 static String YDHXSTRING = "示例企业集团";
 Context mContext;
 Map<Integer, QBadgeView> qBadgeViewMap = new HashMap<>();
 ThemeModeEnum themeModeEnum;
 /**
  * These four dimensions are read once in the constructor and truncated to whole pixels by the int
  * cast.
  */
 int set_space;
 int set_item_icon_width_mode2;
 int set_item_icon_width_mode3;
 int set_item_icon_right_margin;
 public UserModeTwoAdapter(Context mContext, ThemeModeEnum themeModeEnum) {
  super(R.layout.item_user_mode2);
  this.mContext = mContext;
  this.themeModeEnum=themeModeEnum;
  set_item_icon_width_mode2 =(int)mContext.getResources().getDimension(R.dimen.set_item_icon_width_mode2);
  set_item_icon_width_mode3 =(int)mContext.getResources().getDimension(R.dimen.set_item_icon_width_mode3);
  set_item_icon_right_margin =(int)mContext.getResources().getDimension(R.dimen.set_item_icon_right_margin);
  set_space=(int)mContext.getResources().getDimension(R.dimen.set_space);

 }

 /**
  * Unlike the grid adapter, this only changes counts and calls notifyDataSetChanged; badges
  * already in qBadgeViewMap are not hidden or reset.
  */
 public void reSetQBadgeViewCount(String routerPath, int count) {
  if (CheckUtil.isEmpty(getData())) {
   return;
  }
  for (UserHold userHold : getData()) {
   if (userHold.getRouterPath().equalsIgnoreCase(routerPath)) {
    userHold.setMsgUnReadCount(count);
   }
  }
  notifyDataSetChanged();
 }

 @Override
 protected void convert(BaseViewHolder helper, UserHold item) {
  ImageView img_icon = helper.getView(R.id.img_icon);
  TextView tv_title = helper.getView(com.gartaro.video.R.id.tv_title);
  View view_top_space = helper.getView(R.id.view_top_space);
  View view_driver = helper.getView(R.id.view_driver);
  RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)img_icon.getLayoutParams();
  int width = 0;
  switch (themeModeEnum){
   case MODE_THREE:{
    width= set_item_icon_width_mode3;
    break;
   }
   default:
    width= set_item_icon_width_mode2;
  }
  // Width and height use the same value, so the icon stays square.
  layoutParams.width=width;
  layoutParams.height=width;
  LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) view_driver.getLayoutParams();
  // The divider starts where the title starts. For example, with set_space 16px, a right margin of
  // 12px and a 24px icon, the left margin is 52px.
  dividerParams.setMargins(set_space+set_item_icon_right_margin+width,0,0,0);
  img_icon.setImageResource(item.getId());
  if(CheckUtil.isNotEmpty(item.getHoleName())) {
   tv_title.setText(item.getHoleName());
  }else {
   tv_title.setText(item.getName());
  }
  QBadgeView qBadgeView = new QBadgeView(mContext);
  qBadgeView.bindTarget(tv_title)
          .setBadgeNumber(item.getMsgUnReadCount())
          .setBadgeGravity(Gravity.TOP|Gravity.END)// 设置角标的重心位置
          .setBadgeTextSize(8, true)// 设置角标(文本/数字)的尺寸，默认单位为dp，isSpOrDp：true为sp，false为dp
          .setBadgePadding(2, true)// 设置角标的内间距，默认单位为dp，isSpOrDp：true为sp,false为dp。
          .setBadgeBackgroundColor(Color.RED)// 设置角标的背景颜色,参数成color类型
          .setGravityOffset(0, 0, true)// 设置角标的偏移量，默认单位为dp，isSpOrDp：true为sp，false为dp。
          .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
           @Override
           public void onDragStateChanged(int dragState, Badge badge, View targetView) {
            //拖拽状态(移动，回弹取消，拖拽消失),目标view,只有当设置了setShowShadow(true)才支持状态拖拽消失回调.
           }
          });
  // Keyed by adapter position, so rebinding the same row replaces its earlier entry.
  qBadgeViewMap.put(helper.getAdapterPosition(), qBadgeView);
  view_top_space.setVisibility(item.isShowTopSpace()?View.VISIBLE:View.GONE);
  try {
   // The divider shows only when the entry asks for it and the row is not the last item of the
   // data.
   view_driver.setVisibility(item.isShowDivider()&&helper.getAdapterPosition() != getData().size() - 1 ?
           View.VISIBLE : View.GONE);
  } catch (Exception e) {
   e.printStackTrace();
  }
  // throttleFirst keeps only the first click in each 500 ms window, so a double tap navigates
  // once.
  RxView.clicks(helper.getView(R.id.item_layout)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
   @Override
   public void accept(Object o) throws Exception {
    if (item.getRouterPath().equals("/yd/MyWorkActivity")) {
     item.setMsgUnReadCount(0);
     notifyDataSetChanged();
    }
    if (CheckUtil.isEmpty(item)) return;
    if (CheckUtil.isNotEmpty(item.getRouterPath())) {
     Postcard postcard = ARouterUtils.getARouterPostcardInstance(item.getRouterPath());
     // The entry's bundle is passed under KEY_BUNDLE only when it is non-empty.
     if (CheckUtil.isNotEmpty(item.getBd())) {
      postcard.withBundle("KEY_BUNDLE", item.getBd());
     }
     // holdName carries the title as displayed, which is holeName when that is set and the name
     // otherwise.
     postcard.withString("holdName", ((TextView) helper.getView(com.gartaro.video.R.id.tv_title)).getText().toString());
     if (!item.isRequireLogin()) {
      postcard.setExtra(65537);
     }
     //获取需要申请的权限
     if (item.getRouterPath().equals("/yd/MyDownloadActivity")) {
      YDPermission.requestStorage(new YDPermission.Callback() {
       @Override
       public void onAllGranted() {
        postcard.navigation();
       }

       @Override
       public void onDenidePermission(List<String> permissions) {
        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("下载视频文件", permissions);
       }
      });
     } else {
      postcard.navigation();
     }

    }
   }
  });
 }
}

/*
 * Shows user-page entries (UserHold) as a grid of icons, names and unread-count badges. Clicks are
 * throttled to one per 500 ms and passed to the owning fragment's toNextPage. Each bind creates a
 * new QBadgeView and records it in qBadgeViewMap. setNewData hides, resets and forgets every
 * recorded badge before rebinding, and reSetQBadgeViewCount goes through setNewData so that
 * changed counts get fresh badges.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.UserHold;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 模版一适配器
 */
public class UserGridAdapter extends BaseQuickAdapter<UserHold, BaseViewHolder> {
 static String YDHXSTRING = "示例企业集团";
 /**
  * Keyed by UserHold.getId, which is also the icon resource, so a later bind of the same entry
  * replaces the earlier map entry.
  */
 Map<Integer, QBadgeView> qBadgeViewMap = new HashMap<>();
 private UserBaseFragment mUserFragment;

 @Inject
 public UserGridAdapter(UserBaseFragment fragment) {
  super(R.layout.item_user_grid);
  mUserFragment = fragment;
 }

 /**
  * Matches routerPath case-insensitively and updates every matching entry; with empty data it
  * returns without touching the badges.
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
  setNewData(getData());
 }

 // 刷新的时候调用这个方法
 @Override
 public void setNewData(List<UserHold> data) {
  // Each badge from earlier binds is hidden without animation and reset, then the map is emptied,
  // before super rebinds rows that create new badges.
  if (CheckUtil.isNotEmpty(qBadgeViewMap)) {
   Collection<QBadgeView> collection = qBadgeViewMap.values();
   for (QBadgeView QBadgeView : collection) {
    QBadgeView.hide(false);
    QBadgeView.reset();
   }
   qBadgeViewMap.clear();
  }
  super.setNewData(data);
 }

 @Override
 protected void convert(BaseViewHolder helper, UserHold item) {
  TextView mName = helper.getView(R.id.item_user_grid_name);
  ImageView mImg = helper.getView(R.id.item_user_grid_image);

  View mRoot = helper.getView(R.id.item_user_grid_root);
  View flImage = helper.getView(R.id.fl_image);
  // A non-empty holeName overrides the default name.
  if (CheckUtil.isNotEmpty(item.getHoleName())) {
   mName.setText(item.getHoleName());
  } else {
   mName.setText(item.getName());
  }
  mImg.setImageResource(item.getId());
  RxView.clicks(mRoot).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
   // Opening the work page first clears its unread count and refreshes the list, so its badge is
   // rebound with 0.
   if (item.getRouterPath().equals("/yd/MyWorkActivity")) {
    item.setMsgUnReadCount(0);
    notifyDataSetChanged();
   }
   mUserFragment.toNextPage(item);
  });
  QBadgeView qBadgeView = new QBadgeView(mUserFragment.getActivity());
  qBadgeView.bindTarget(flImage)
          .setBadgeNumber(item.getMsgUnReadCount())
          .setBadgeGravity(Gravity.TOP | Gravity.END)// 设置角标的重心位置
          .setBadgeTextSize(8, true)// 设置角标(文本/数字)的尺寸，默认单位为dp，isSpOrDp：true为sp，false为dp
          .setBadgePadding(2f, true)// 设置角标的内间距，默认单位为dp，isSpOrDp：true为sp,false为dp。
          .setBadgeBackgroundColor(Color.RED)// 设置角标的背景颜色,参数成color类型
          .setGravityOffset(5, 5, true)// 设置角标的偏移量，默认单位为dp，isSpOrDp：true为sp，false为dp。
          .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
           @Override
           public void onDragStateChanged(int dragState, Badge badge, View targetView) {
            //拖拽状态(移动，回弹取消，拖拽消失),目标view,只有当设置了setShowShadow(true)才支持状态拖拽消失回调.
           }
          });
  qBadgeViewMap.put(item.getId(), qBadgeView);
 }
}

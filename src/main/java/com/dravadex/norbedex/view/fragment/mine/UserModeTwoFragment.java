/*
 * Shows the user-centre screen as a RecyclerView whose first row is an inflated header, with the
 * header's views held by the inner HeadHolder. The list rows come from the presenter through
 * UserModeTwoAdapter. initView builds the adapter, the header and HeadHolder in that order. Every
 * later hook (login, logout, VIP and JH info, dot events, setHoldDatas) writes into headHolder,
 * and only the dot handlers check it for null first. initLogin fills the header from the first
 * stored UserInfo row, and initLogout resets it to defaults. A subclass changes the header layout
 * by overriding getHeadViewId.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.norbedex.edu.view.typeEnum.UserCenterItemEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.HomeWorkNotifyBean;
import com.dravadex.norbedex.database.bean.UserCenterItemBean;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.view.adapter.UserModeTwoAdapter;
import com.dravadex.norbedex.view.bean.UserHold;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.widget.YDADView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserModeTwoFragment extends UserBaseFragment {


  /**
   * Created in initView from the inflated header; the dot handlers check it before use, while the
   * other hooks assume it is set.
   */
  HeadHolder headHolder;

  private UserModeTwoAdapter mUserGridAdapter;

  @BindView(R.id.user_my_list)
  RecyclerView mUserList;

  /**
   * These two are not bound by annotation because they live in the header, not the fragment
   * layout, so initView looks them up on the header view.
   */
  YDADView yd_adview;
  View yd_view_space;

  @Override
  protected void setListener() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The layout is set before super.initView, and mUserList is used only after that call returns.
    setContentView(R.layout.fragment_user_mode2);
    super.initView(savedInstanceState);

    mUserGridAdapter = new UserModeTwoAdapter(context, themeModeEnum);
    // Inflated with no parent so the adapter can attach it as its header row; getHeadViewId lets a
    // subclass supply another layout.
    View header = View.inflate(context, getHeadViewId(), null);
    mUserGridAdapter.setHeaderView(header);
    // HeadHolder must exist before the setHoldDatas call below, which toggles header entries
    // through it.
    headHolder = new HeadHolder(header);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    mUserList.setLayoutManager(layoutManager);

    mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mUserList.setAdapter(mUserGridAdapter);
    setHoldDatas(mUserPresenter.getItemDatas(themeModeEnum));

    yd_adview = header.findViewById(R.id.yd_adview);
    yd_view_space = header.findViewById(R.id.yd_view_space);

     // Registering the ad view as a lifecycle observer lets it receive the fragment's lifecycle
     // events.
     getLifecycle().addObserver(yd_adview);

     // The spacer next to the ad follows what fillData reports: it is gone when there is no data
     // and visible otherwise.
     yd_adview.fillData( 1, new YDADView.YdAdViewListener() {
       @Override
       public void onDataIsEmpty() {
         yd_view_space.setVisibility(View.GONE);
      
       }
 
       @Override
       public void onDataIsNotEmpty() {
         yd_view_space.setVisibility(View.VISIBLE);
     
       }
     });

  }
  @Override
  public void onDestroyView() {

    super.onDestroyView();
  }

  @Override
  protected void showHomeWorkDot(HomeWorkNotifyBean homeWorkNotifyBean) {
    if (CheckUtil.isNotEmpty(mUserGridAdapter) && CheckUtil.isNotEmpty(homeWorkNotifyBean)) {

      // The adapter gets -1 whenever any homework notification is pending and 0 otherwise, so the
      // count itself is not passed on. For example, 3 pending gives -1 and none gives 0.
      int size = homeWorkNotifyBean.getHomeworkNotifyCount()>0?-1:0;
      mUserGridAdapter.reSetQBadgeViewCount("/yd/MyWorkActivity", size);

    }
  }

  @Override
  protected void goneDot(EventGoneDotEvent event) {
    if (CheckUtil.isNotEmpty(headHolder)) {
      headHolder.hide();
    }
  }

  @Override
  protected void showDot(EventShowDotEvent event) {
    if (CheckUtil.isNotEmpty(headHolder)) {
      headHolder.setDot(event.getCount());
    }
  }

  /**
   * The VIP icon shows only when isShowVip allows it, memberId is positive, memberStatus is
   * non-zero and vipIsOverdue is anything but "0". For example, memberId 12, status 1 and overdue
   * "1" show it, while overdue "0" hides it. Any exception, such as from a null bean or a null
   * vipIsOverdue, lands in the catch and hides the icon.
   */
  @Override
  protected void initLvInfo(UserInfoBean userInfoBean) {
    //会员标识
    boolean showVip = isShowVip();

    try {
      if (showVip
              && userInfoBean.getMemberId() > 0
              && userInfoBean.getMemberStatus() != 0
              && !userInfoBean.getVipIsOverdue().equals("0")) {
        //会员
        headHolder.user_vip.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(userInfoBean.getUserVipConfigIco()))
                .into(headHolder.user_vip);
      } else {
        headHolder.user_vip.setVisibility(View.GONE);
      }
    } catch (Exception e) {

      headHolder.user_vip.setVisibility(View.GONE);
    }


  }

  /**
   * Fills up to four header text slots from getJHInfoContent, where slot i gets entry i and slots
   * with no entry are hidden. With two entries, slots 0 and 1 show text and slots 2 and 3 are
   * hidden. Entries past the fourth are not displayed. An empty result hides the whole cl_tp
   * block.
   */
  @Override
  protected void initJHInfo(UserInfoBean userInfoBean) {

    List<String> infoContent = getJHInfoContent(userInfoBean);
    if (CheckUtil.isEmpty(infoContent)){
      headHolder.cl_tp.setVisibility(View.GONE);
    }else {
      headHolder.cl_tp.setVisibility(View.VISIBLE);
      for (int i = 0; i <headHolder.itemsList.size() ; i++) {
        // i + 1 greater than the size means index i has no matching entry.
        if (i + 1 > infoContent.size()) {
          headHolder.itemsList.get(i).setVisibility(View.GONE);
        } else {
          headHolder.itemsList.get(i).setVisibility(View.VISIBLE);
          headHolder.itemsList.get(i).setText(infoContent.get(i));
        }
      }
    }
  }

  /**
   * The adapter's data is replaced before the try, so the list updates even if reading the stored
   * items fails.
   */
  @Override
  public void setHoldDatas(ArrayList<UserHold> holds) {
    mUserGridAdapter.setNewData(holds);

    try {
      // Each of the three header entries shows only when its stored item exists and its status is
      // true; a missing row hides the entry.
      List<UserCenterItemBean> userCenterItemBeanList = mDaoSession.getUserCenterItemBeanDao().loadAll();
      UserCenterItemBean bean = UserCenterItemEnum.getUserCenterItemBeanByCode(userCenterItemBeanList,
              UserCenterItemEnum.MY_MESSAGE.getCode());
      if (CheckUtil.isNotEmpty(bean) && bean.getStatus()) {
        headHolder.myMessageLayout.setVisibility(View.VISIBLE);
      } else {
        headHolder.myMessageLayout.setVisibility(View.GONE);
      }
      bean = UserCenterItemEnum.getUserCenterItemBeanByCode(userCenterItemBeanList,
              UserCenterItemEnum.MY_COLLECT.getCode());
      if (CheckUtil.isNotEmpty(bean) && bean.getStatus()) {
        headHolder.myFavoriteLayout.setVisibility(View.VISIBLE);
      } else {
        headHolder.myFavoriteLayout.setVisibility(View.GONE);
      }
      bean = UserCenterItemEnum.getUserCenterItemBeanByCode(userCenterItemBeanList,
              UserCenterItemEnum.MY_ORDER.getCode());
      if (CheckUtil.isNotEmpty(bean) && bean.getStatus()) {
        headHolder.myOrderLayout.setVisibility(View.VISIBLE);
      } else {
        headHolder.myOrderLayout.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Header data comes from the first UserInfo row. With no rows, a new empty UserInfo stands in,
   * so the same display code still runs.
   */
  @Override
  protected void initLogin() {
    try {
      List<UserInfo> infoList = mDaoSession.getUserInfoDao().loadAll();
      UserInfo userInfo;
      if (infoList.size() > 0) {
        userInfo = infoList.get(0);
      } else {
        userInfo = new UserInfo();
      }
      // The placeholder shows while the image loads and the error image shows if loading fails;
      // both are the default head picture.
      GlideApp.with(getActivity()).load(userInfo.getHeadPicMax())
              .placeholder(R.mipmap.head_big)
              .error(R.mipmap.head_big)
              .into(headHolder.mLoginPicture);
      headHolder.mUserName.setText(CommonUtil.getUserNickName(userInfo));
      if (CheckUtil.isEmpty(userInfo.getUserSign())) {
        headHolder.mUserSign.setText(R.string.sign_not_exist);
      } else {
        headHolder.mUserSign.setText(userInfo.getUserSign());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The item list is reloaded outside the try, so it refreshes even when reading the user row
    // fails.
    mUserGridAdapter.setNewData(mUserPresenter.getItemDatas(themeModeEnum));
  }


  /**
   * Resets the header to its logged-out text and picture and hides the JH info block. The VIP icon
   * and the list rows are not touched here.
   */
  @Override
  protected void initLogout() {
    headHolder.mLoginPicture.setImageResource(R.mipmap.head_big);
    headHolder.mUserName.setText(R.string.registerOrLogin);
    headHolder.mUserSign.setText(R.string.clickLogingetmoreinfo);
    headHolder.cl_tp.setVisibility(View.GONE);

  }

  /**
   * The header layout for this mode; UserModeThreeFragment overrides it.
   */
  protected int getHeadViewId() {
    return R.layout.fragment_user_mode2_head;
  }

  /**
   * Inner rather than static because its click handlers call the fragment's navigation and login
   * check and read the fragment's context. Its annotated fields are filled by
   * UserModeTwoFragment$HeadHolder_ViewBinding.
   */
  public class HeadHolder {
    @BindView(R.id.user_login_picture)
    CircleImageView mLoginPicture;
    @BindView(R.id.user_vip)
    ImageView user_vip;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sign)
    TextView mUserSign;
    @BindView(R.id.toolbar_setting)
    View toolbar_setting;
    @BindView(R.id.tv_mymsg)
    TextView tv_mymsg;
    @BindView(R.id.user_login_layout)
    LinearLayout userLoginLayout;
    @BindView(R.id.li_mymsg)
    LinearLayout myMessageLayout;
    @BindView(R.id.li_myfavorite)
    LinearLayout myFavoriteLayout;
    @BindView(R.id.li_myorder)
    LinearLayout myOrderLayout;

    @BindView(R.id.cl_tp)
    ConstraintLayout cl_tp;

    @BindViews({ R.id.tv_jh_info_item1, R.id.tv_jh_info_item2,R.id.tv_jh_info_item3
            ,R.id.tv_jh_info_item4})
    List<TextView> itemsList;

    /**
     * Created once in the constructor and re-attached to tv_mymsg on every setDot call.
     */
    private QBadgeView qBadgeView;

    public HeadHolder(View header) {
      // Must run first, because every field used below is null until binding.
      ButterKnife.bind(this, header);
      // toolbar_setting is bound without a required lookup and may be absent from the header
      // layout.
      if (CheckUtil.isNotEmpty(toolbar_setting)) {
        // throttleFirst lets the first click through and drops further clicks for the next 500 ms,
        // so a double tap opens one screen.
        RxView.clicks(toolbar_setting)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) throws Exception {
                    toSetting();
                  }
                });
      }

      qBadgeView = new QBadgeView(getContext());
      RxView.clicks(userLoginLayout)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                  // A logged-out user goes to login, and a logged-in user goes to editing their
                  // profile.
                  if (!isLogin()) {
                    toLogin();
                  } else {
                    toModifyUserInfo();
                  }
                }
              });
      RxView.clicks(myMessageLayout)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                  ModeController.startActivityNoBundle("/yd/MyMsgActivity");
                }
              });
      RxView.clicks(myFavoriteLayout)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                  ModeController.startActivityNoBundle("/yd/FavoriteActivity");
                }
              });
      RxView.clicks(myOrderLayout)
              .throttleFirst(500, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                  ModeController.startActivityNoBundle("/yd/MyNewOrderActivity");
                }
              });
    }

    /**
     * Re-binds the badge to tv_mymsg and sets its number and look on each call. hide relies on
     * QBadgeView hiding the badge when the number is 0.
     */
    public void setDot(int i) {
      if (qBadgeView != null) {
        qBadgeView.bindTarget(tv_mymsg)
                .setBadgeNumber(i)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgeTextSize(8, true)
                .setBadgeBackgroundColor(0xffff0000)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, true)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                  @Override
                  public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                  }
                });


      }
    }

    public void hide() {
      setDot(0);
    }
  }

}
